/*
 * Runs on the UI thread, posted at the start of a screenshot save, and shows the screenshot toast
 * in the saving activity.
 */
package dev.imaster.mcpe.activity.dialog;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.ToastUtils;

class ScreenShotToastRunnable implements Runnable {
    final ScreenShotSaveRunnable saveRunnable;

    ScreenShotToastRunnable(ScreenShotSaveRunnable outer) {
        this.saveRunnable = outer;
    }

    @Override
    public void run() {
        ToastUtils.showCustomToast(this.saveRunnable.listener.context, this.saveRunnable.listener.context.getString(R.string.mcfloat_screenshot_toast));
    }
}
