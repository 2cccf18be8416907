/*
 * Closes the floating panel when the frame view itself is pressed: a down event on that view hides
 * the owner and reports a frame click.
 */
package dev.imaster.mcpe.mcfloat;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class MainFrameTouchListener implements View.OnTouchListener {
    private final FloatMainRemoteView owner;
    MainFrameTouchListener(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        if(v.equals(owner.mFrameView) && event.getAction()==MotionEvent.ACTION_DOWN){
            Log.d("mydebug","view.getId():"+v.getId());
            owner.hide();
            owner.mMainClickListener.onClick(owner.mFrameView);
        }
        // Down events are consumed for any view using this listener, so the rest of the gesture is
        // delivered to it; other actions return false.
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            return true;
        }
        return false;
    }
}
