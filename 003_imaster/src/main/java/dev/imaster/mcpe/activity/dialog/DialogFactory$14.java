package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogFactory$14 implements View.OnClickListener {
    final View.OnClickListener val$clickListener;
    final Dialog val$dialog;

    DialogFactory$14(Dialog dialog, View.OnClickListener onClickListener) {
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
