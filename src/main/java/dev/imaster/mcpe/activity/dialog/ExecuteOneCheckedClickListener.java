/*
 * Click handler that closes the dialog and reports 1 to a callback, but only when a callback was
 * supplied.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.view.View;

import dev.imaster.mcpe.util.McCallback;

final class ExecuteOneCheckedClickListener implements View.OnClickListener {

    final McCallback mcCallback;
    final Dialog showTipDialog;

    ExecuteOneCheckedClickListener(McCallback mcCallback, Dialog showTipDialog) {
        this.mcCallback = mcCallback;
        this.showTipDialog = showTipDialog;
    }

    @Override
    public void onClick(View v) {
        // With a null callback the click does nothing and the dialog stays open.
        if (mcCallback != null) {
            showTipDialog.dismiss();
            mcCallback.execute(1);
        }
    }
}
