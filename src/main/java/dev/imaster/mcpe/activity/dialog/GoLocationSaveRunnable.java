/*
 * Worker-thread half of adding a go-location. It compresses the preview screenshot, stores the
 * result in the go-location view's bitmap map under keyName, asks the UI thread to clear the
 * preview, and then writes the bitmap to the screenshot-location folder.
 */
package dev.imaster.mcpe.activity.dialog;

import android.graphics.Bitmap;

import dev.imaster.mcpe.Constant;
import dev.imaster.mcpe.mcfloat.FloatMainView;
import dev.imaster.mcpe.util.BitmapUtil;
import dev.imaster.mcpe.util.DrawableUtils;

class GoLocationSaveRunnable implements Runnable {
    final GoLocationAddClickListener listener;

    GoLocationSaveRunnable(GoLocationAddClickListener outer) {
        this.listener = outer;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapUtil.compressImage(DrawableUtils.drawable2Bitmap(this.listener.img.getDrawable()), 20);
        FloatMainView.getmGoLoctionView().mGoDrawableMap.put(this.listener.keyName, bitmap);
        // The map entry exists before the UI refresh is posted. The file write comes after it and
        // may still be running when the refresh happens.
        this.listener.context.runOnUiThread(new GoLocationSucceedRunnable(this));
        BitmapUtil.saveBitmap(Constant.getScreenShortLocationPath(), this.listener.keyName, bitmap);
    }
}
