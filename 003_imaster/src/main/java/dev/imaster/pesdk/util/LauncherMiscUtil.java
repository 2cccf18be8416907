package dev.imaster.pesdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LauncherMiscUtil {
	private static final Pattern VERSION = Pattern.compile("(\\d{1,2})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})");

	/**
	 * Reads the game's version (major, minor, patch, beta) from the text of its native library. The
	 * library and the two it loads with it must all be there; otherwise, or when no version text is
	 * found, the result is null.
	 */
	public static int[] getMCVersion(String mcLibPath, String fmodLibPath, String stlLibPath) {
		File mcLib = new File(mcLibPath);
		if (!mcLib.isFile() || !new File(fmodLibPath).isFile() || !new File(stlLibPath).isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(mcLib);
			StringBuilder text = new StringBuilder();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				for (int i = 0; i < n; i++) {
					int c = buffer[i] & 0xff;
					text.append(c >= 0x20 && c < 0x7f ? (char) c : '\n');
				}
			}
			Matcher m = VERSION.matcher(text);
			if (m.find()) {
				return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
						Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4))};
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
}
