/*
 * Flips whether the enchantment list is expanded, then calls setEnchantData so the list is rebuilt
 * in the new state.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

class EnchantExpandToggleClickListener implements View.OnClickListener {
    final FloatMainView mainView;

    EnchantExpandToggleClickListener(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        mainView.enchantExpandList = !mainView.enchantExpandList;
        mainView.setEnchantData();
    }
}
