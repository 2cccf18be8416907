package dev.imaster.mcpe.activity.dialog;

import dev.imaster.mcpe.util.DrawableUtils;
import dev.imaster.pesdk.launcher.LauncherEventDispatcher;

/**
 * Runs on the UI thread after the screenshot has been cached, then frees the preview and fires the
 * screenshot event.
 */
class GoLocationSucceedRunnable implements Runnable {
    final GoLocationSaveRunnable this$2;

    GoLocationSucceedRunnable(GoLocationSaveRunnable outer) {
        this.this$2 = outer;
    }

    @Override
    public void run() {
        // The ImageView is touched here rather than in the worker because views belong to the UI
        // thread.
        DrawableUtils.recycleDrawable(this.this$2.this$1.val$img.getDrawable());
        this.this$2.this$1.val$img.setImageBitmap(null);
        LauncherEventDispatcher.getInstance().screenShotSucceed(null, "reflash");
    }
}
