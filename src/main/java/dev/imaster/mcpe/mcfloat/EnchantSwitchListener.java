/*
 * Switches between normal and high enchant levels. Turning it off clears the choice; turning it on
 * selects every enchantment in the owner's current list. Either way the mode flag is stored and
 * the list redrawn, so later make or collect clicks read the matching level map.
 */
package dev.imaster.mcpe.mcfloat;

import android.widget.CompoundButton;

import dev.imaster.pesdk.mcfloat.model.EnchantItem;

class EnchantSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final FloatMainRemoteView owner;
    EnchantSwitchListener(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            owner.enchantChoice.clear();
        } else {
            if (owner.enchantItems != null) {
                for (EnchantItem item : owner.enchantItems) {
                    owner.enchantChoice.add(item.id);
                }
            }
        }
        owner.enchantSwitch = isChecked;
        owner.mEnchantListAdapter.notifyDataSetChanged();
    }
}
