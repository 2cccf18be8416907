package dev.imaster.mcpe.mcfloat;

import android.view.View;

class FloatMainView$21 implements View.OnClickListener {
    final FloatMainView mainView;

    FloatMainView$21(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        // Flips between the expanded and collapsed enchant list, then rebuilds its data.
        mainView.enchantExpandList = !mainView.enchantExpandList;
        mainView.setEnchantData();
    }
}
