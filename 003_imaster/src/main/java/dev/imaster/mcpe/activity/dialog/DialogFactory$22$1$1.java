package dev.imaster.mcpe.activity.dialog;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.ToastUtils;

/**
 * Shows the screenshot toast; it is posted from the worker so the toast runs on the UI thread.
 */
class DialogFactory$22$1$1 implements Runnable {
    final DialogFactory$22$1 this$2;

    DialogFactory$22$1$1(DialogFactory$22$1 outer) {
        this.this$2 = outer;
    }

    @Override
    public void run() {
        ToastUtils.showCustomToast(this.this$2.this$1.val$context, this.this$2.this$1.val$context.getString(R.string.mcfloat_screenshot_toast));
    }
}
