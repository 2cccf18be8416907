/*
 * Selects an enchantable item in the grid; each cell gets its own listener holding that cell's
 * position.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

class EnchantGridItemClickListener implements View.OnClickListener {

    private final FloatMainRemoteView.EnchantGridViewAdapter adapter;
    private final int position;

    EnchantGridItemClickListener(FloatMainRemoteView.EnchantGridViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicking the already chosen cell does nothing. A new choice stores the position,
        // collapses the list and rebuilds the panel for that item.
        if (this.adapter.owner.enchantChoicePosition != position) {
            this.adapter.owner.enchantChoicePosition = position;
            // 非展开状态下需要刷新面板
            this.adapter.owner.enchantExpandList = false;
            this.adapter.owner.setEnchantData();
        }
    }
}
