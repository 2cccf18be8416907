package dev.imaster.mcpe.activity.dialog;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.ToastUtils;

/**
 * Shows the screenshot toast; it is posted from the worker so the toast runs on the UI thread.
 */
class ScreenShotToastRunnable implements Runnable {
    final ScreenShotSaveRunnable this$2;

    ScreenShotToastRunnable(ScreenShotSaveRunnable outer) {
        this.this$2 = outer;
    }

    @Override
    public void run() {
        ToastUtils.showCustomToast(this.this$2.this$1.val$context, this.this$2.this$1.val$context.getString(R.string.mcfloat_screenshot_toast));
    }
}
