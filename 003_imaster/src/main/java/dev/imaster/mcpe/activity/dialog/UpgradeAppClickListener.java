package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class UpgradeAppClickListener implements View.OnClickListener {
    final Activity val$context;
    final Dialog val$dialog;

    UpgradeAppClickListener(Dialog dialog, Activity activity) {
        this.val$dialog = dialog;
        this.val$context = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before ShowMarketForUpdate runs, so it is closed even if that
        // call throws.
        this.val$dialog.dismiss();
        DialogFactory.ShowMarketForUpdate(this.val$context);
    }
}
