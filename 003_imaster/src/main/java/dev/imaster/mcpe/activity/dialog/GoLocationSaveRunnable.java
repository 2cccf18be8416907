package dev.imaster.mcpe.activity.dialog;

import android.graphics.Bitmap;

import dev.imaster.mcpe.Constant;
import dev.imaster.mcpe.mcfloat.FloatMainView;
import dev.imaster.mcpe.util.BitmapUtil;
import dev.imaster.mcpe.util.DrawableUtils;

class GoLocationSaveRunnable implements Runnable {
    final GoLocationAddClickListener this$1;

    GoLocationSaveRunnable(GoLocationAddClickListener outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        // Runs on a worker thread and compresses at quality 20 before caching the bitmap under
        // keyName.
        Bitmap bitmap = BitmapUtil.compressImage(DrawableUtils.drawable2Bitmap(this.this$1.val$img.getDrawable()), 20);
        FloatMainView.getmGoLoctionView().mGoDrawableMap.put(this.this$1.val$keyName, bitmap);
        // The recycle is posted only after the drawable has been converted, so the worker never
        // reads a recycled bitmap; saving the file then runs without blocking the UI.
        this.this$1.val$context.runOnUiThread(new GoLocationSucceedRunnable(this));
        BitmapUtil.saveBitmap(Constant.getScreenShortLocationPath(), this.this$1.val$keyName, bitmap);
    }
}
