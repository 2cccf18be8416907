/*
 * Click handler that dismisses the dialog and then reports the integer 1 to the callback.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.view.View;

import dev.imaster.mcpe.util.McCallback;

final class ExecuteOneClickListener implements View.OnClickListener {
    final Dialog showTipDialog;
    final McCallback mcCallback;
    ExecuteOneClickListener(Dialog showTipDialog, McCallback mcCallback) {
        this.showTipDialog = showTipDialog;
        this.mcCallback = mcCallback;
    }

    @Override
    public void onClick(View v) {
        showTipDialog.dismiss();
        // The callback is not null-checked here, so it must be supplied.
        mcCallback.execute(1);
    }
}
