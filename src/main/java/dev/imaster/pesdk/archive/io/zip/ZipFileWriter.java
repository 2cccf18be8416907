/*
 * Builds zip archives with java.util.zip. The array form of write opens the target file behind a
 * 32 KiB buffer and a deflating stream, adds each input as a top-level entry named after the file,
 * then closes everything. zipFile walks a directory tree recursively on a caller-owned stream,
 * using each file's relative path as its entry name. Both routes end in the private write, which
 * copies one file into one entry.
 */
package dev.imaster.pesdk.archive.io.zip;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩
 */
public class ZipFileWriter {
    /**
     * The entry name is the bare file name, so any directory part of the path is dropped.
     */
    public static void write(File file, ZipOutputStream out) throws IOException {
        write(file, file.getName(), out);
    }

    /**
     * Copies in 32 KiB chunks and closes the input even if a read fails, then closes the entry so
     * the next one can be opened.
     */
    private static void write(File file, String entryName, ZipOutputStream out) throws IOException {
        out.putNextEntry(new ZipEntry(entryName));
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buf = new byte[1024 * 32];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        } finally {
            if (in != null)
                in.close();
        }
        out.closeEntry();
    }

    public static void write(File[] files, File f) throws IOException {
        ZipOutputStream out = null;
        BufferedOutputStream buffStream = null;
        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(f);
            buffStream = new BufferedOutputStream(fo, 1024 * 32);
            out = new ZipOutputStream(buffStream);
            // DEFAULT_COMPRESSION leaves the level to the library, and DEFLATED needs no sizes or
            // CRCs up front.
            out.setLevel(Deflater.DEFAULT_COMPRESSION);
            out.setMethod(ZipOutputStream.DEFLATED);
            // Two inputs sharing a name make ZipOutputStream reject the second as a duplicate
            // entry.
            for (File file : files)
                write(file, out);
            out.close();
        } finally {
            try {
                // The zip stream must close first so its closing records pass through the buffer
                // before the file closes. Errors here are ignored; on success the streams were already closed above.
                if (out != null)
                    out.close();
                if (buffStream != null)
                    buffStream.close();
                if (fo != null)
                    fo.close();
            } catch (Exception e) {
                try {
                    if (fo != null)
                        fo.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 递归的方式压缩
     * <p>
     * 递归算法一次循环file的子项,如果是文件就写入压缩流，如果是目录就递归。递归的要点是出口。这里当入参是文件的时候
     * 就是递归的出口。
     *
     * @param zipOut   压缩的流
     * @param file     要压缩的文件或文件夹
     * @param pathName 压缩的文件路径
     * @param isFirst  是否是根目录
     */
    public static void zipFile(ZipOutputStream zipOut, File file, String pathName, boolean isFirst) throws IOException {
        try {
            //如果是第一次调用要在压缩文件写一个目录
            if (isFirst) {
                if (file.isDirectory()) {
                    //在zip写入一个根目录条目 "/"
                    zipOut.putNextEntry(new ZipEntry("/"));
                    // Example: pathName "backup/" and directory "photos" give "backup/photos", so
                    // its child a.png becomes the entry "backup/photos/a.png".
                    pathName = pathName + file.getName();
                } else {
                    //如果压缩一个文件，直接拼接文件名称
                    pathName = file.getName();
                }
                // Cleared so the recursive calls skip the root handling above.
                isFirst = false;
            }

            if (file.isDirectory()) {
                //是目录就执行递归
                File children[] = file.listFiles();
                //路径拼接
                pathName = pathName + "/";
                // listFiles returns null for an unreadable directory; the resulting
                // NullPointerException is wrapped into an IOException below.
                for (int i = 0; i < children.length; i++) {
                    //递归
                    zipFile(zipOut, children[i], pathName + children[i].getName(), isFirst);
                }

            } else {
                //出口，写入压缩流
                write(file, pathName, zipOut);
            }
        } catch (Exception e) {
            // Errors are printed and passed on, so the caller knows the archive is incomplete.
            System.out.println("zipFile error==" + e.getMessage());
            e.printStackTrace();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

}
