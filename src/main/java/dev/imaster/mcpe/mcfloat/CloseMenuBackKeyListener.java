/*
 * Key listener that closes the float menu 200 ms after the back key is released, by posting
 * BackKeyCloseMenuRunnable on the frame view.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.KeyEvent;
import android.view.View;

class CloseMenuBackKeyListener implements View.OnKeyListener {
    final FloatMainView mainView;

    CloseMenuBackKeyListener(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            mainView.mFrameView.postDelayed(new BackKeyCloseMenuRunnable(this), 200);
        }
        // Every key is reported as handled.
        return true;
    }
}
