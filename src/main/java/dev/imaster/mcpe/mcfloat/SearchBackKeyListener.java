/*
 * On the back key, moves focus from the search field to mFrameView. Returning false leaves the key
 * event unconsumed, so other handlers still receive it.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.KeyEvent;
import android.view.View;

class SearchBackKeyListener implements View.OnKeyListener {
    final FloatMainView mainView;

    SearchBackKeyListener(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mainView.mFrameView.requestFocus();
        }
        return false;
    }
}
