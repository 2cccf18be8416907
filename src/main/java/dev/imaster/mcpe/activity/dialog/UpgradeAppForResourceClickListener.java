/*
 * When its button is clicked, it dismisses the held dialog, then calls
 * DialogFactory.ShowMarketForUpdate with the held activity, exactly as UpgradeAppClickListener
 * does.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class UpgradeAppForResourceClickListener implements View.OnClickListener {
    final Activity context;
    final Dialog dialog;

    UpgradeAppForResourceClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.context = activity;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        DialogFactory.ShowMarketForUpdate(this.context);
    }
}
