package dev.imaster.pesdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import dev.imaster.mcpe.util.KeyUtils;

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

	/**
	 * Encrypts file data (licence keys, file headers) with the app's key: AES/ECB/PKCS5Padding,
	 * returned as Base64 text bytes. An empty array on failure.
	 */
	public static byte[] encryptFileData(byte[] data) {
		try {
			return Base64.encode(cipher(Cipher.ENCRYPT_MODE, KeyUtils.getKey().getBytes("UTF-8")).doFinal(data), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new byte[0];
	}

	/**
	 * Reverses encryptFileData. An empty array when the data is not ours.
	 */
	public static byte[] decryptFileData(byte[] data) {
		try {
			return decryptFileDataUsekey(data, KeyUtils.getKey().getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new byte[0];
	}

	/**
	 * Same as decryptFileData with the 16-byte key a file header carries.
	 */
	public static byte[] decryptFileDataUsekey(byte[] data, byte[] key) {
		try {
			return cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(new String(data, "UTF-8").trim(), Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new byte[0];
	}

	private static Cipher cipher(int mode, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher;
	}

	/**
	 * Would reveal the hidden plug-in module. This project holds no decoder for it, so the result
	 * is always empty, which its caller treats as failure.
	 */
	public static byte[] decryptModule(byte[] buf, int len) {
		return new byte[0];
	}

	public static ApplicationInfo getApplicationInfo(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
	}

	/**
	 * Writes the whole stream to file, replacing it. The stream is left open.
	 */
	public static void saveFile(InputStream in, File file) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			out.close();
		}
	}
}
