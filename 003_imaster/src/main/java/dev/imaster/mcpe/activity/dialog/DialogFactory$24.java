package dev.imaster.mcpe.activity.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogFactory$24 implements DialogInterface.OnKeyListener {
    DialogFactory$24() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes back so this dialog cannot be closed with it; other keys pass through.
        if (event.getKeyCode() == 4) {
            return true;
        }
        return false;
    }
}
