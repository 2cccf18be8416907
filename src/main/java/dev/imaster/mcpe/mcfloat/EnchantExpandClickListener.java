/*
 * Toggles whether the owner's enchant list is expanded, then rebuilds the enchant panel so the new
 * state shows.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

class EnchantExpandClickListener implements View.OnClickListener {

    private final FloatMainRemoteView owner;
    EnchantExpandClickListener(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.enchantExpandList = !owner.enchantExpandList;
        owner.setEnchantData();
    }
}
