/*
 * Finishes the given activity when its dialog is cancelled (by Back or an outside touch), so
 * cancelling the dialog also leaves the screen.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishActivityOnCancelListener implements DialogInterface.OnCancelListener {
    final Activity context;

    FinishActivityOnCancelListener(Activity activity) {
        this.context = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.context.finish();
    }
}
