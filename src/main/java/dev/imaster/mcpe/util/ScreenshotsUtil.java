/*
 * Queries the MediaStore external images table for file paths: all images, those in one bucket, or
 * one row per bucket with an image count, plus two string helpers for time and newline formatting.
 * Each query method builds a pick Intent only to get the images content URI, copies the cursor
 * rows into a list and closes the cursor in finally. An exception while reading returns the items
 * gathered so far instead of throwing.
 */
package dev.imaster.mcpe.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import dev.imaster.mcpe.activity.item.ImageFileItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScreenshotsUtil {
    /**
     * Context whose content resolver runs every query; set once by the constructor.
     */
    Context context;

    public ScreenshotsUtil(Context context) {
        this.context = context;
    }

    public ArrayList<String> getAllImageList() {
        // The Intent only carries the images URI; nothing is started.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri uri = intent.getData();
        ArrayList<String> imageList = new ArrayList<String>();
        String[] columns = {MediaStore.Images.Media.DATA};
        // A null cursor makes moveToNext throw inside the try, and the catch then returns the
        // empty list.
        Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(0);
                imageList.add(new File(filePath).getAbsolutePath());
            }
        } catch (Exception e) {
            return imageList;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return imageList;
    }

    public ArrayList<String> getDirImageList(String dirName) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri uri = intent.getData();
        ArrayList<String> imageList = new ArrayList<String>();
        String[] columns = {MediaStore.Images.Media.DATA};
        // Matches images whose bucket display name equals dirName exactly; the value is bound as
        // an argument rather than written into the SQL.
        String selection = "bucket_display_name=?";
        String[] selectionArgs = {String.valueOf(dirName)};
        Cursor cursor = context.getContentResolver().query(uri, columns, selection, selectionArgs, null);
        try {
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(0);
                imageList.add(new File(filePath).getAbsolutePath());
            }
        } catch (Exception e) {
            return imageList;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return imageList;
    }

    public ArrayList<ImageFileItem> getAllImageFilesList() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri uri = intent.getData();
        ArrayList<ImageFileItem> fileList = new ArrayList<ImageFileItem>();
        String[] columns = {"bucket_display_name", MediaStore.Images.Media.DATA,
                "COUNT(*) AS count"};
        // The selection closes the provider's WHERE parenthesis and opens one around
        // bucket_display_name, so once wrapped it reads as a GROUP BY, giving one row per bucket
        // with COUNT(*); only images larger than 10 bytes are counted.
        String selection = MediaStore.Images.Media.SIZE + "> 10 and 1 = 1) GROUP BY (bucket_display_name";
        Cursor cursor = context.getContentResolver().query(uri, columns, selection, null, null);
        try {
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(0);
                String cover = new File(filePath).getAbsolutePath();
                String dir = cursor.getString(1);
                String count = cursor.getString(2);
                // Each item gets column 1 (the data path) as dir, column 0 (the bucket name) made
                // absolute with its first character dropped as cover, and the count as a string.
                fileList.add(new ImageFileItem(dir, cover.substring(1), count));
            }
        } catch (Exception e) {
            return fileList;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return fileList;
    }

    /**
     * Formats as month-day hour:minute, with no year, in the default time zone; a new formatter
     * per call keeps SimpleDateFormat, which is not thread-safe, from being shared.
     */
    public static String formatTime(long timeStamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        return formatter.format(new Date(timeStamp));
    }

    /**
     * Collapses each run of newlines to one, so a\n\n\nb becomes a\nb; null or empty input is
     * returned unchanged.
     */
    public static String getStringNoEnter(String str) {
        String orgStr = str;

        if (!TextUtils.isEmpty(str)) {
            if (str.contains("\n")) {
                String regEx = "\n+";//表示多个连续的\n
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(str);
                orgStr = m.replaceAll("\n");//把str里面所有连续多个\n的全部用\n来替换
            }
        }

        return orgStr;
    }
}
