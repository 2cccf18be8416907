/*
 * Exit button of a dialog: it closes the dialog and then, on newer devices, ends every activity in
 * the task and the whole process.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.view.View;

final class ExitAppClickListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;

    ExitAppClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) this.context;
        // finishAffinity exists from API 16 (JELLY_BEAN) on. Below that level the click only
        // dismisses the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.finishAffinity();
            System.exit(0);
            Process.killProcess(Process.myPid());
        }
    }
}
