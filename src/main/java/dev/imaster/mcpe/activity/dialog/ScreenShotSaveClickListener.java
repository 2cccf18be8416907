/*
 * Save button of the screenshot dialog. It closes the dialog and, when the preview holds an image
 * of non-zero size, shows the game GUI again and starts ScreenShotSaveRunnable on a worker thread.
 */
package dev.imaster.mcpe.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import dev.imaster.pesdk.launcher.LauncherRuntime;

final class ScreenShotSaveClickListener implements View.OnClickListener {
    final Activity context;
    final ImageView img;
    final LauncherRuntime launcherRuntime;

    ScreenShotSaveClickListener(ImageView imageView, LauncherRuntime launcherRuntime, Activity activity) {
        this.img = imageView;
        this.launcherRuntime = launcherRuntime;
        this.context = activity;
    }

    @Override
    public void onClick(View v) {
        DialogFactory.showScreenShortDialog.dismiss();
        if (this.img.getDrawable() != null && this.img.getDrawable().getIntrinsicWidth() > 0 && this.img.getDrawable().getIntrinsicHeight() > 0) {
            if (this.launcherRuntime.isHideGameGui()) {
                this.launcherRuntime.changeGameGuiStatus();
            }
            // The preview drawable stays in img, because the worker reads it from this listener
            // and frees it afterwards.
            new Thread(new ScreenShotSaveRunnable(this)).start();
        }
    }
}
