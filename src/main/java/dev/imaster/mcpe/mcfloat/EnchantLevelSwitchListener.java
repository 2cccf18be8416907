/*
 * Handles the switch that picks or clears every enchantment at once.
 */
package dev.imaster.mcpe.mcfloat;

import android.widget.CompoundButton;

import dev.imaster.pesdk.mcfloat.model.EnchantItem;

class EnchantLevelSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final FloatMainView mainView;

    EnchantLevelSwitchListener(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            mainView.enchantChoice.clear();
        } else if (mainView.enchantItems != null) {
            for (EnchantItem item : mainView.enchantItems) {
                // Ids that isEnchantMutex reports are skipped, so turning the switch on leaves
                // them unchosen.
                if (!mainView.isEnchantMutex(item.id)) {
                    mainView.enchantChoice.add(item.id);
                }
            }
        }
        mainView.enchantSwitch = isChecked;
        // The list is redrawn after the choice changes, so its rows can reflect the new selection
        // and switch state.
        mainView.mEnchantListAdapter.notifyDataSetChanged();

    }
}
