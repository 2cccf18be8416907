package dev.imaster.mcpe.mcfloat;

import android.view.MotionEvent;
import android.view.View;

class FloatMainView$18 implements View.OnTouchListener {
    final FloatMainView mainView;

    FloatMainView$18(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Swallows every touch event, so none reach the view's own handling.
        return true;
    }
}
