/*
 * Binds one ColorItem to a swatch button, so a click forwards that item to the adapter's
 * OnItemClick callback.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ColorAdapter adapter;
    final ColorAdapter.ColorItem item;

    ItemClickListener(ColorAdapter adapter, ColorAdapter.ColorItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClick.click(item);
    }
}
