package dev.imaster.mcpe.activity.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageView;

import dev.imaster.mcpe.util.DrawableUtils;
import dev.imaster.pesdk.launcher.LauncherRuntime;

final class ScreenShotBackKeyListener implements DialogInterface.OnKeyListener {
    final LauncherRuntime val$launcherRuntime;
    final ImageView val$img;

    ScreenShotBackKeyListener(LauncherRuntime launcherRuntime, ImageView imageView) {
        this.val$launcherRuntime = launcherRuntime;
        this.val$img = imageView;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK: back restores a hidden game GUI, frees the preview and
        // closes the screenshot dialog.
        if (keyCode == 4) {
            if (this.val$launcherRuntime != null && this.val$launcherRuntime.isHideGameGui()) {
                this.val$launcherRuntime.changeGameGuiStatus();
            }
            if (this.val$img.getDrawable() != null) {
                DrawableUtils.recycleDrawable(this.val$img.getDrawable());
                this.val$img.setImageBitmap(null);
            }
            if (DialogFactory.showScreenShortDialog != null) {
                DialogFactory.showScreenShortDialog.dismiss();
            }
        }
        // Every key is reported as handled, so the dialog's own back handling never runs and
        // closing happens only here.
        return true;
    }
}
