/*
 * Click handler that closes the dialog and reports 0 to the callback, the counterpart of the
 * handlers that report 1.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.view.View;

import dev.imaster.mcpe.util.McCallback;

final class ExecuteZeroClickListener implements View.OnClickListener {
    final McCallback mcCallback;
    final Dialog showTipDialog;

    ExecuteZeroClickListener(McCallback mcCallback, Dialog showTipDialog) {
        this.mcCallback = mcCallback;
        this.showTipDialog = showTipDialog;
    }

    @Override
    public void onClick(View v) {
        // When no callback was given nothing happens, not even the dismiss.
        if (mcCallback != null) {
            showTipDialog.dismiss();
            mcCallback.execute(0);
        }
    }
}
