package dev.imaster.mcpe.mcfloat;

import android.view.KeyEvent;
import android.view.View;

class FloatMainView$2 implements View.OnKeyListener {
    final FloatMainView mainView;

    FloatMainView$2(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back is handled after a 200 ms delay. Returning true consumes every key, not only Back.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            mainView.mFrameView.postDelayed(new FloatMainView$2$1(this), 200);
        }
        return true;
    }
}
