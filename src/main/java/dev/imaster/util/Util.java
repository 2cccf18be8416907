/*
 * Holds one static helper that compresses a Bitmap into a file and returns whether the encoder
 * reported success.
 */
package dev.imaster.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 通用工具.
 */
public class Util {

	/**
	 * 以 JPEG (质量 95) 写入文件, 父目录不存在时创建. 写入失败时返回 false.
	 */
	public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
		if (bitmap == null || file == null) {
			return false;
		}
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// The result comes from compress itself, so the method returns false whenever the
			// encoder does, even when no exception is thrown.
			boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
			fos.flush();
			return saved;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
		// This line is reached only after opening or writing the stream threw an IOException, and
		// the finally block has already closed the stream.
		return false;
	}
}
