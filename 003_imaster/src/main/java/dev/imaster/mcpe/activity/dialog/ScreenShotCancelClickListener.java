package dev.imaster.mcpe.activity.dialog;

import android.view.View;
import android.widget.ImageView;

import dev.imaster.mcpe.util.DrawableUtils;
import dev.imaster.pesdk.launcher.LauncherRuntime;

final class ScreenShotCancelClickListener implements View.OnClickListener {
    final ImageView val$img;
    final LauncherRuntime val$launcherRuntime;

    ScreenShotCancelClickListener(ImageView imageView, LauncherRuntime launcherRuntime) {
        this.val$img = imageView;
        this.val$launcherRuntime = launcherRuntime;
    }

    @Override
    public void onClick(View v) {
        // Cancel path: a game GUI hidden for the screenshot is shown again, then the static
        // screenshot dialog closes.
        if (this.val$img.getDrawable() != null) {
            DrawableUtils.drawable2Bitmap(this.val$img.getDrawable()).recycle();
        }
        if (this.val$launcherRuntime.isHideGameGui()) {
            this.val$launcherRuntime.changeGameGuiStatus();
        }
        DialogFactory.showScreenShortDialog.dismiss();
    }
}
