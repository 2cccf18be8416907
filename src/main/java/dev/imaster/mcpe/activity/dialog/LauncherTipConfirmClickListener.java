/*
 * Confirm button of the launcher tip dialog: it stores the checkbox state through
 * PrefUtil.setTipDialog and then closes the dialog.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import dev.imaster.mcpe.pref.PrefUtil;

final class LauncherTipConfirmClickListener implements View.OnClickListener {
    final CheckBox checkBox;
    final Context context;
    final Dialog dialog;

    LauncherTipConfirmClickListener(CheckBox checkBox, Context context, Dialog dialog) {
        this.checkBox = checkBox;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The checkbox is read when the click happens, so the stored value is the state the user
        // last left it in.
        boolean isChecked = this.checkBox.isChecked();
        PrefUtil.setTipDialog(this.context, isChecked);
        this.dialog.dismiss();
    }
}
