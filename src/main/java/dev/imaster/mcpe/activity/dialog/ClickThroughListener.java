/*
 * Click handler that closes a dialog and then forwards the click to another listener.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.view.View;

final class ClickThroughListener implements View.OnClickListener {

    final Dialog showTipDialog;
    final View.OnClickListener clickListener;

    ClickThroughListener(Dialog showTipDialog, View.OnClickListener clickListener) {
        this.showTipDialog = showTipDialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        this.showTipDialog.dismiss();
        // The wrapped listener gets null instead of the clicked view, so it must not use its
        // argument.
        this.clickListener.onClick(null);
    }
}
