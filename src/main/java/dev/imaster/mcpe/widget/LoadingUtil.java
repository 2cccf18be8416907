/*
 * Holds at most one dialog in mDialog. Each call to loadingDialog closes and replaces the previous
 * dialog, and dismissDialog closes it and forgets it.
 */
package dev.imaster.mcpe.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal "working..." dialog: a spinner and a message.
 */
public class LoadingUtil {

    private Activity mActivity;
    private Dialog mDialog;

    public LoadingUtil(Activity activity) {
        mActivity = activity;
    }

    public void loadingDialog(String msg) {
        // Closes any earlier dialog first, so none is left showing without a reference.
        dismissDialog();
        // Sixteen dp in pixels, truncated; for example, a density of 2.0 gives 32.
        int pad = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(mActivity));
        TextView text = new TextView(mActivity);
        text.setPadding(pad, 0, 0, 0);
        text.setText(msg);
        layout.addView(text);
        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key does not close it; only dismissDialog does.
        mDialog.setCancelable(false);
        mDialog.setContentView(layout);
        // When the activity is finishing the dialog is not shown but is still kept, so
        // dismissDialog still clears it.
        if (!mActivity.isFinishing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
}
