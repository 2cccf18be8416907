/*
 * Consumes each touch on an item view by returning true, which keeps the event from reaching views
 * underneath.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.MotionEvent;
import android.view.View;

class ConsumeItemTouchListener implements View.OnTouchListener {
    private final FloatMainRemoteView owner;
    ConsumeItemTouchListener(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    //阻止事件传递给下层view
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
