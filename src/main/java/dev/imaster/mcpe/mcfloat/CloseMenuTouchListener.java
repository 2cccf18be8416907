/*
 * Touch listener that closes the float menu when the touched view is the frame view. It hides the
 * main view, then fires the main click listener, and does this for every action.
 */
package dev.imaster.mcpe.mcfloat;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class CloseMenuTouchListener implements View.OnTouchListener {
    final FloatMainView mainView;

    CloseMenuTouchListener(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.equals(mainView.mFrameView)) {
            Log.d("maserdebug", "view.getId():" + v.getId());
            mainView.hide();
            mainView.mMainClickListener.onClick(mainView.mFrameView);
        }
        // Only a down event counts as consumed.
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }
}
