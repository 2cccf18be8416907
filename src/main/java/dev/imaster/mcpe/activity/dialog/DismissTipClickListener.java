/*
 * Click handler that dismisses its dialog and does nothing else, whatever view was clicked.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.view.View;

final class DismissTipClickListener implements View.OnClickListener {
    final Dialog showTipDialog;

    DismissTipClickListener(Dialog showTipDialog) {
        this.showTipDialog = showTipDialog;
    }

    @Override
    public void onClick(View v) {
        showTipDialog.dismiss();
    }
}
