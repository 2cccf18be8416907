/*
 * Dismiss button of the no-launcher tip dialog: it only closes the dialog.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.view.View;

final class NoLauncherTipDismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    NoLauncherTipDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
