package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import dev.imaster.pesdk.launcher.LauncherRuntime;

final class ScreenShotSaveClickListener implements View.OnClickListener {
    final Activity val$context;
    final ImageView val$img;
    final LauncherRuntime val$launcherRuntime;

    ScreenShotSaveClickListener(ImageView imageView, LauncherRuntime launcherRuntime, Activity activity) {
        this.val$img = imageView;
        this.val$launcherRuntime = launcherRuntime;
        this.val$context = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes whether or not there is a usable image.
        DialogFactory.showScreenShortDialog.dismiss();
        // Saving starts only for a drawable with positive width and height; otherwise nothing is
        // saved.
        if (this.val$img.getDrawable() != null && this.val$img.getDrawable().getIntrinsicWidth() > 0 && this.val$img.getDrawable().getIntrinsicHeight() > 0) {
            // The game GUI is restored on the UI thread before the worker starts.
            if (this.val$launcherRuntime.isHideGameGui()) {
                this.val$launcherRuntime.changeGameGuiStatus();
            }
            new Thread(new ScreenShotSaveRunnable(this)).start();
        }
    }
}
