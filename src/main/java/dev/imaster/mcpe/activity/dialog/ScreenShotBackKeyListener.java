/*
 * Key handler of the screenshot dialog. It returns true for every key, so no key reaches the
 * dialog's default handling. launcherRuntime may be null; img holds the preview.
 */
package dev.imaster.mcpe.activity.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageView;

import dev.imaster.mcpe.util.DrawableUtils;
import dev.imaster.pesdk.launcher.LauncherRuntime;

final class ScreenShotBackKeyListener implements DialogInterface.OnKeyListener {
    final LauncherRuntime launcherRuntime;
    final ImageView img;

    ScreenShotBackKeyListener(LauncherRuntime launcherRuntime, ImageView imageView) {
        this.launcherRuntime = launcherRuntime;
        this.img = imageView;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back restores a hidden game GUI, frees the preview and
        // closes the screenshot dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The GUI is toggled only when it is hidden, so Back leaves the game GUI shown.
            if (this.launcherRuntime != null && this.launcherRuntime.isHideGameGui()) {
                this.launcherRuntime.changeGameGuiStatus();
            }
            if (this.img.getDrawable() != null) {
                DrawableUtils.recycleDrawable(this.img.getDrawable());
                this.img.setImageBitmap(null);
            }
            // The static dialog field may be unset, hence the check before dismissing.
            if (DialogFactory.showScreenShortDialog != null) {
                DialogFactory.showScreenShortDialog.dismiss();
            }
        }
        // Back fires for key-down and key-up, so these steps run twice. The second pass finds the
        // GUI already shown and no drawable left.
        return true;
    }
}
