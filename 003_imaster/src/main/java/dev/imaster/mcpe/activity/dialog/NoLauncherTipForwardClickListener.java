package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.view.View;

final class NoLauncherTipForwardClickListener implements View.OnClickListener {
    final View.OnClickListener val$clickListener;
    final Dialog val$dialog;

    NoLauncherTipForwardClickListener(Dialog dialog, View.OnClickListener onClickListener) {
        this.val$dialog = dialog;
        this.val$clickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        this.val$dialog.dismiss();
        // The wrapped listener gets a null view, so it must not use its argument; it runs after
        // the dialog is gone.
        this.val$clickListener.onClick(null);
    }
}
