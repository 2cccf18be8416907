/*
 * Background job that turns the dialog's screenshot into a compressed bitmap, caches it in the
 * save-map view under the backup key and writes it to the save path.
 */
package dev.imaster.mcpe.activity.dialog;

import android.graphics.Bitmap;

import dev.imaster.mcpe.util.BitmapUtil;
import dev.imaster.mcpe.util.DrawableUtils;

class MapBackupSaveTask implements Runnable {

    final MapBackupClickListener outer;

    MapBackupSaveTask(MapBackupClickListener outer){
        this.outer = outer;
    }

    @Override
        public void run() {
            try {
                Bitmap bitmap = BitmapUtil
                        .compressImage(
                                DrawableUtils.drawable2Bitmap(outer.img
                                        .getDrawable()), 20);
                // The key loses its mapbackup text, e.g. "mapbackup3" becomes "3"; that shorter
                // name is both the cache key and the file name.
                String name = outer.keyName.replace(
                        "mapbackup", "");
                outer.mainView.mSaveMapView.imgMap.put(name, bitmap);
                outer.mContext.runOnUiThread(new MapBackupSucceedTask(this));
                BitmapUtil.saveBitmap(outer.mainView.mSaveMapView
                        .getSavePath(), name, bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                // Runs after success or failure, releasing the screenshot and clearing the image
                // view.
                DrawableUtils
                        .recycleDrawable(outer.img.getDrawable());
                outer.img.setImageBitmap(null);
            }
        }
}
