/*
 * Cancel handler for the screenshot preview dialog: it recycles the bitmap obtained from the
 * preview's drawable, switches the game GUI back when the runtime reports it hidden, and dismisses
 * the dialog held in the static DialogFactory.showScreenShortDialog field.
 */
package dev.imaster.mcpe.activity.dialog;

import android.view.View;
import android.widget.ImageView;

import dev.imaster.mcpe.util.DrawableUtils;
import dev.imaster.pesdk.launcher.LauncherRuntime;

final class ScreenShotCancelClickListener implements View.OnClickListener {
    final ImageView img;
    final LauncherRuntime launcherRuntime;

    ScreenShotCancelClickListener(ImageView imageView, LauncherRuntime launcherRuntime) {
        this.img = imageView;
        this.launcherRuntime = launcherRuntime;
    }

    @Override
    public void onClick(View v) {
        // Cancel path: a game GUI hidden for the screenshot is shown again, then the static
        // screenshot dialog closes.
        if (this.img.getDrawable() != null) {
            // Runs only when the preview holds a drawable, so an empty preview goes straight to
            // the GUI check.
            DrawableUtils.drawable2Bitmap(this.img.getDrawable()).recycle();
        }
        if (this.launcherRuntime.isHideGameGui()) {
            this.launcherRuntime.changeGameGuiStatus();
        }
        DialogFactory.showScreenShortDialog.dismiss();
    }
}
