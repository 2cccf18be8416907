/*
 * Drives the on-screen jump button: a touch-down swaps in the pressed drawable and triggers one
 * player jump through the launcher runtime, and lifting the finger restores the normal drawable.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.MotionEvent;
import android.view.View;

import dev.imaster.mcpe.R;
import dev.imaster.pesdk.launcher.LauncherManager;

class EntryTouchListener implements View.OnTouchListener {
    private final FloatRightButton floatRightButton;

    EntryTouchListener(FloatRightButton floatRightButton) {
        this.floatRightButton = floatRightButton;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                floatRightButton.mButtonImageView.setBackgroundResource(R.drawable.float_right_button_press);
                LauncherManager.getInstance().getLauncherRuntime().playerJump();
                break;
            case MotionEvent.ACTION_UP:
                floatRightButton.mButtonImageView.setBackgroundResource(R.drawable.float_right_button_normal);
                break;
        }
        // Consuming every event keeps this view receiving the rest of the gesture, so the
        // ACTION_UP that restores the drawable arrives.
        return true;
    }
}
