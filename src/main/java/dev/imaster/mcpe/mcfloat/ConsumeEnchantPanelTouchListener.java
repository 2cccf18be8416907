/*
 * Touch listener that answers true to every event, so the view it is set on takes every touch and
 * its own touch handling never runs.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.MotionEvent;
import android.view.View;

class ConsumeEnchantPanelTouchListener implements View.OnTouchListener {
    final FloatMainView mainView;

    ConsumeEnchantPanelTouchListener(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
