/*
 * Swallows the Back key so that Back neither cancels nor dismisses the dialog. Every other key
 * returns false and gets the default handling.
 */
package dev.imaster.mcpe.activity.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ConsumeBackKeyListener implements DialogInterface.OnKeyListener {
    ConsumeBackKeyListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
