package dev.imaster.mcpe.mcfloat;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    final FloatMainRemoteView owner;
    BackKeyListener(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consume = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Closing waits 200 ms, but the key is consumed at once. Only the Back up event
            // posts a runnable, so each press closes once.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                owner.mFrameView.postDelayed(new BackKeyRunnable(this), 200);
            }
            consume = true;
        }
        return consume;
    }
}
