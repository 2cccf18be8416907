/*
 * Helpers for blank-string checks, summing the sizes of the files under a folder, and formatting
 * byte counts with Android's Formatter.
 */
package dev.imaster.mcpe.util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

public class LauncherMiscUtil {
    public static boolean isNullStr(String str) {
        // A string of only whitespace counts as empty.
        if (str == null || str.trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }


    public static long getFolderSize(File file) {

        long size = 0;
        try {
            // listFiles gives null for a plain file or an unreadable folder. The resulting
            // exception is caught, so such input yields 0, and a failing subfolder adds only what
            // it had summed.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // If it is a directory,recursively
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String getFileSizeWithByte(Context context, int size) {
        String formatedSize = "";
        try {
            // Negative sizes give an empty string.
            if (size >= 0)
                formatedSize = Formatter.formatFileSize(context, size);
        } catch (Exception e) {
        }
        return formatedSize;
    }

    public static String getFileSizeWithByte(Context context, String size) {
        String formatedSize = "未知";
        try {
            // Every run of non-digits is removed, so "1,024 B" becomes "1024". No digits, or more
            // than an int can hold, make Integer.valueOf throw, and the fixed label is returned.
            size = size.replaceAll("\\D+", "").replaceAll("\r", "").replaceAll("\n", "").trim();
            int intSize = Integer.valueOf(size);
            if (intSize >= 0)
                formatedSize = Formatter.formatFileSize(context, intSize);
        } catch (Exception e) {
        }

        return formatedSize;
    }
}
