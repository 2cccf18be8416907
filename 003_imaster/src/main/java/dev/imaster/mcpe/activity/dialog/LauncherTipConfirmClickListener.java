package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import dev.imaster.mcpe.pref.PrefUtil;

/**
 * Click handler for the tip dialog that saves the checkbox state as the tip preference and then
 * closes the dialog.
 */
final class LauncherTipConfirmClickListener implements View.OnClickListener {
    final CheckBox val$checkBox;
    final Context val$context;
    final Dialog val$dialog;

    LauncherTipConfirmClickListener(CheckBox checkBox, Context context, Dialog dialog) {
        this.val$checkBox = checkBox;
        this.val$context = context;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = this.val$checkBox.isChecked();
        // The state is saved on every click, ticked or not, so unticking overwrites a value saved
        // earlier.
        PrefUtil.setTipDialog(this.val$context, isChecked);
        this.val$dialog.dismiss();
    }
}
