/*
 * Worker-thread save of the screenshot preview. It posts a toast to the UI thread, compresses the
 * preview, hands a mutable ARGB_8888 copy to the launcher runtime with "mcpemaster", and in
 * finally frees the compressed bitmap and the preview's drawable.
 */
package dev.imaster.mcpe.activity.dialog;

import android.graphics.Bitmap;

import dev.imaster.mcpe.mcfloat.ScreenShortView;
import dev.imaster.mcpe.util.BitmapUtil;
import dev.imaster.mcpe.util.DrawableUtils;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.LauncherRuntime;

class ScreenShotSaveRunnable implements Runnable {
    final ScreenShotSaveClickListener listener;

    ScreenShotSaveRunnable(ScreenShotSaveClickListener outer) {
        this.listener = outer;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            this.listener.context.runOnUiThread(new ScreenShotToastRunnable(this));
            bitmap = BitmapUtil.compressImage(DrawableUtils.drawable2Bitmap(this.listener.img.getDrawable()), 40);
            // The runtime receives the copy, because the compressed bitmap is recycled in finally
            // once the save ends.
            Bitmap bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            LauncherRuntime launcherRuntime = LauncherManager.getInstance().getLauncherRuntime();
            // Whatever hideMcboxIcon holds, the copy goes to the runtime whenever one exists.
            if (!ScreenShortView.hideMcboxIcon) {
                if (launcherRuntime != null) {
                    launcherRuntime.saveScreenShotBitmap(bitmapCopy, "mcpemaster");
                }
            } else if (launcherRuntime != null) {
                launcherRuntime.saveScreenShotBitmap(bitmapCopy, "mcpemaster");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (this.listener.img.getDrawable() != null) {
                DrawableUtils.recycleDrawable(this.listener.img.getDrawable());
            }
        }
    }
}
