/*
 * Runs on the UI thread once the go-location bitmap is stored. It frees and clears the preview
 * image, then tells LauncherEventDispatcher through screenShotSucceed with "reflash".
 */
package dev.imaster.mcpe.activity.dialog;

import dev.imaster.mcpe.util.DrawableUtils;
import dev.imaster.pesdk.launcher.LauncherEventDispatcher;

class GoLocationSucceedRunnable implements Runnable {
    final GoLocationSaveRunnable saveRunnable;

    GoLocationSucceedRunnable(GoLocationSaveRunnable outer) {
        this.saveRunnable = outer;
    }

    @Override
    public void run() {
        DrawableUtils.recycleDrawable(this.saveRunnable.listener.img.getDrawable());
        this.saveRunnable.listener.img.setImageBitmap(null);
        LauncherEventDispatcher.getInstance().screenShotSucceed(null, "reflash");
    }
}
