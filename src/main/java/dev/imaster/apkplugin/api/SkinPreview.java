/*
 * Declares the operations a dynamically loaded plugin supplies for building and showing skin
 * preview images.
 */
package dev.imaster.apkplugin.api;

import android.app.Activity;
import android.graphics.Bitmap;

public interface SkinPreview {

    Bitmap createPreviewBitmap(String filePath);

    void showPreview(Activity activity, String uri, int width);

    void showPreviewFromPath(Activity activity, String path, String name, int width);

}
