/*
 * Click handler that restarts the app by launching MainActivity in a new task and then killing the
 * current process.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import dev.imaster.mcpe.activity.MainActivity;

final class RestartAppClickListener implements View.OnClickListener {
    final Context mContext;
    final Dialog mDialog;
    RestartAppClickListener(Context context, Dialog dialog) {
        mContext = context;
        mDialog = dialog;
    }
        public void onClick(View v) {
            Intent intent = new Intent(mContext,MainActivity.class);
            // NEW_TASK lets the launch work when the given context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            // startActivity hands the launch to the system, so the new MainActivity still starts
            // after this process is killed.
            android.os.Process.killProcess(android.os.Process.myPid());
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
}
