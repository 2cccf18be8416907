/*
 * Click handler that only dismisses the dialog given at construction and ignores the clicked view.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener  {
    final Dialog showTipDialog;
    DismissClickListener(Dialog showTipDialog) {
        this.showTipDialog = showTipDialog;
    }

    @Override
    public void onClick(View v) {
        showTipDialog.dismiss();
    }

}
