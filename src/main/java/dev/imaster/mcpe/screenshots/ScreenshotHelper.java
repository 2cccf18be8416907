/*
 * Renders a view, or its root view when isRoot is set, into a bitmap through the drawing cache and
 * writes it as a PNG to targetFile.
 */
package dev.imaster.mcpe.screenshots;

import android.graphics.Bitmap;
import android.view.View;

import java.io.FileOutputStream;

public class ScreenshotHelper {
    public static void saveScreenshot(View view, String targetFile, boolean isRoot) {
        if (isRoot)
            view = view.getRootView(); // example: if you give a button let's
                                       // get its rootview.
        view.destroyDrawingCache();
        // Destroying the cache first forces a fresh bitmap. A null cache writes no file.
        view.buildDrawingCache();
        Bitmap screenshot = view.getDrawingCache();
        if (screenshot != null) {
            try (FileOutputStream fos = new FileOutputStream(targetFile)) {

                screenshot.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
