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
    final Context val$context;
    final Dialog val$dialog;
    final EditText val$edittext;
    final McCallback val$mcCallback;

    NameInputConfirmClickListener(EditText editText, Context context, McCallback mcCallback, Dialog dialog) {
        this.val$edittext = editText;
        this.val$context = context;
        this.val$mcCallback = mcCallback;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        String name = this.val$edittext.getText().toString();
        // A name that StringUtils.isNull rejects shows a toast and keeps the dialog open so the
        // user can retry.
        if (StringUtils.isNull(name)) {
            ToastUtils.showCustomToast(this.val$context, this.val$context.getString(R.string.dialogfactory_nameisnull));
            return;
        }
        // The callback is optional; without one the name is dropped, but the dialog still closes.
        if (this.val$mcCallback != null) {
            this.val$mcCallback.execute(name);
        }
        this.val$dialog.dismiss();
    }
}
