/*
 * On a Back key event, moves focus to the owner's frame view; returning false lets the key's
 * normal handling still run.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.KeyEvent;
import android.view.View;

class KeyFocusListener implements View.OnKeyListener {

    private final FloatMainRemoteView owner;
    KeyFocusListener(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.mFrameView.requestFocus();
        }
        return false;
    }
}
