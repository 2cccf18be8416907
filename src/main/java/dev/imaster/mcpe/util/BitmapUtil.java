/*
 * Loads bitmaps from files, re-encodes them as JPEG in memory, and writes them to folders as JPEG
 * files. A missing file or a null or recycled bitmap gives null or false.
 */
package dev.imaster.mcpe.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具: 读取、压缩、保存
 */
public class BitmapUtil {

    /**
     * Decodes the file, or returns null when it is missing or not an image.
     */
    public static Bitmap getBitmap(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            // decodeFile itself returns null when the file is not a decodable image. Only an
            // OutOfMemoryError from a large image is caught here.
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Re-encodes the bitmap as JPEG at the given quality (0-100) and decodes it again.
     */
    public static Bitmap compressImage(Bitmap image, int quality) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so this round trip drops transparency. A quality outside 0 to
        // 100 makes compress throw IllegalArgumentException. The original bitmap is left
        // unchanged.
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * Writes the bitmap as dir/name.jpg, creating dir when needed.
     */
    public static boolean saveBitmap(File dir, String name, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // ".jpg" is always appended, so a name of "a.jpg" becomes "a.jpg.jpg". An existing
            // file is overwritten. If mkdirs could not create the folder, the failure surfaces
            // here as an IOException and the method returns false.
            out = new FileOutputStream(new File(dir, name + ".jpg"));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean saveBitmap(String dir, String name, Bitmap bitmap) {
        return saveBitmap(new File(dir), name, bitmap);
    }
}
