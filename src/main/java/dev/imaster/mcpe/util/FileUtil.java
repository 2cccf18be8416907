package dev.imaster.mcpe.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import dev.imaster.mcpe.activity.list.texture.TextureImportTask;

/**
 * File helpers of the app: the log and text helpers of com.util.FileUtil, plus recursive copy and
 * delete.
 */
public class FileUtil extends com.util.FileUtil {

    /**
     * Deletes a file, or a folder with everything below it. A missing file is ignored.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    public static void deleteFile(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    /**
     * Copies one file, creating the target's folder; an existing target is overwritten.
     */
    public static void copyFile(File src, File dest) {
        copyTextureFile(src, dest, null);
    }

    /**
     * Same as copyFile, but stops between 8 KB chunks once task (if not null) is cancelled, leaving
     * the target partly written.
     */
    public static void copyTextureFile(File src, File dest, TextureImportTask task) {
        InputStream in = null;
        OutputStream out = null;
        try {
            if (dest.getParentFile() != null && !dest.getParentFile().exists()) {
                dest.getParentFile().mkdirs();
            }
            in = new BufferedInputStream(new FileInputStream(src));
            out = new BufferedOutputStream(new FileOutputStream(dest));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                if (task != null && task.isCancelled()) {
                    break;
                }
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Copies srcDir's content into destDir (created when missing), sub folders included. A plain
     * file as srcDir is copied to destDir.
     */
    public static void copyFolder(File srcDir, File destDir) {
        if (srcDir == null || !srcDir.exists()) {
            return;
        }
        if (!srcDir.isDirectory()) {
            copyFile(srcDir, destDir);
            return;
        }
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        File[] children = srcDir.listFiles();
        if (children != null) {
            for (File child : children) {
                copyFolder(child, new File(destDir, child.getName()));
            }
        }
    }

    /**
     * The whole file as UTF-8 text, or null when it can't be read.
     */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            byte[] data = readFileAllByByte(path);
            return data == null ? null : new String(data, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
