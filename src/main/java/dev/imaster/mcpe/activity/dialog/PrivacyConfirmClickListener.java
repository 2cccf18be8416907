/*
 * Click handler that records the privacy confirmation in preferences, closes the dialog if there
 * is one and reports 1 to the callback.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.view.View;

import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.util.McCallback;

final class PrivacyConfirmClickListener implements View.OnClickListener {
    final Dialog mDialog;
    final McCallback callback;
    PrivacyConfirmClickListener(Dialog dialog, McCallback callback) {
        mDialog = dialog;
        this.callback = callback;
    }
        public void onClick(View v) {
            PrefUtil.setIsConfirmPrivacy();
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // The dialog may be null, but the callback may not.
            callback.execute(1);
        }
}
