/*
 * Forward button of the no-launcher tip: it closes the dialog and then runs the caller's click
 * listener.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.view.View;

final class NoLauncherTipForwardClickListener implements View.OnClickListener {
    final View.OnClickListener clickListener;
    final Dialog dialog;

    NoLauncherTipForwardClickListener(Dialog dialog, View.OnClickListener onClickListener) {
        this.dialog = dialog;
        this.clickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The wrapped listener gets null as its View, so it must not rely on that argument.
        this.clickListener.onClick(null);
    }
}
