/*
 * Confirm button of a name-input dialog. It reads the typed name; an empty one gets a toast, and
 * any other is passed to the callback before the dialog closes.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.McCallback;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.mcpe.util.ToastUtils;

final class NameInputConfirmClickListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;
    final EditText editText;
    final McCallback mcCallback;

    NameInputConfirmClickListener(EditText editText, Context context, McCallback mcCallback, Dialog dialog) {
        this.editText = editText;
        this.context = context;
        this.mcCallback = mcCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = this.editText.getText().toString();
        if (StringUtils.isNull(name)) {
            ToastUtils.showCustomToast(this.context, this.context.getString(R.string.dialogfactory_nameisnull));
            // Returning here keeps the dialog open so the user can enter a name.
            return;
        }
        // A null callback is allowed, and the dialog still closes. The callback runs before
        // dismiss, while the dialog's views are still in place.
        if (this.mcCallback != null) {
            this.mcCallback.execute(name);
        }
        this.dialog.dismiss();
    }
}
