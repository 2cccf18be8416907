/*
 * Swallows every touch on the view it is attached to by returning true, so views beneath it never
 * receive the event.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.MotionEvent;
import android.view.View;

class ConsumeFrameTouchListener implements View.OnTouchListener {

    private final FloatMainRemoteView owner;
    ConsumeFrameTouchListener(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //阻止事件传递给下层view
        return true;
    }
}
