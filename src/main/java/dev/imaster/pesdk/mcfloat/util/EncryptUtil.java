/*
 * Wraps and unwraps a custom format used for skins, resource-pack keys, mod scripts and skin JSON.
 * getEncryptHead builds an encrypted header block in which byte 5 is encodeType, byte 6 keySize,
 * byte 7 reflection and bytes 8 to 23 an optional key, and each reader checks those same indices
 * after decrypting a header. Each reader looks for the ten-character marker "19311931EE", then a
 * two-unit length, then that many bytes of header for LauncherMiscUtil.decryptFileData, then the
 * body. The static state (isEncryptSkin, payTextureMap, payModScriptList) is filled by callers and
 * read by decodeImage, isPayTexture and getDecryptData, so it must be set before those run.
 */
package dev.imaster.pesdk.mcfloat.util;

import android.content.Context;
import android.os.Environment;

import dev.imaster.apiutil.MD5;
import dev.imaster.pesdk.launcher.LauncherConstants;
import dev.imaster.pesdk.util.LauncherMiscUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class EncryptUtil {
	public static final int ECRYPT_VERSION = 10;

	// steve 皮肤长度
	public static final int STEVE_SKIN_LEN = 1350;

	/**
	 * Default isEncrypt flag for the three-argument decodeImage overload.
	 */
	public static boolean isEncryptSkin = false;
	public static List<String> encryptPlugin = new ArrayList<String>();
	/**
	 * Keys are resource-pack folder names; values have the form "md5;userId", as isPayTexture
	 * splits them on ';'.
	 */
	public static Map<String, String> payTextureMap = new HashMap<String, String>();
	/**
	 * Script file names without any directory; getDecryptData only decodes a file whose header
	 * byte 6 is 1 when its name is in this list.
	 */
	public static List<String> payModScriptList = new ArrayList<String>();

	/**
	 * Returns null unless key is exactly 16 bytes, even when reflection is not 1 and the key is
	 * not written. On success, element 0 is the header encrypted by
	 * LauncherMiscUtil.encryptFileData and element 1 is the marker bytes the readers look for;
	 * size is cast to short, so values above 32767 wrap.
	 */
	public static byte[][] getEncryptHead(long userId, int size,
			int encodeType, int keySize, int reflection, byte[] key) {
		byte[][] result = null;

		if (key.length != 16) {
			return result;
		}

		try {
			int head_size = 0;
			// 22 is 2 + 2 + four flag bytes + 8 for userId + 6 for the date; the 16-byte key
			// raises it to 38.
			if (reflection == 1) {
				head_size = 38;
			} else {
				head_size = 22;
			}
			ByteBuffer buf = ByteBuffer.allocate(head_size);
			buf.putShort((short) head_size);
			buf.putShort((short) size);
			// The constant 1 sits at byte 4, so encodeType, keySize and reflection land at bytes
			// 5, 6 and 7, where the readers look for them.
			buf.put((byte) 1);
			buf.put((byte) encodeType);
			buf.put((byte) keySize);
			buf.put((byte) reflection);
			if (reflection == 1) {
				buf.put(key);
			}
			buf.putLong(userId);
			Calendar cal = Calendar.getInstance();
			buf.putShort((short) cal.get(Calendar.YEAR));
			// Calendar.MONTH is zero-based, so January is stored as 0.
			buf.putShort((short) cal.get(Calendar.MONTH));
			buf.putShort((short) cal.get(Calendar.DATE));

			result = new byte[2][];
			result[0] = LauncherMiscUtil.encryptFileData(buf.array());
			result[1] = "19311931EE".getBytes();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static InputStream decodeImage(Context activity, InputStream stream,
			String fileHeader) {
		return decodeImage(activity, stream, fileHeader, isEncryptSkin);
	}

	/**
	 * Expects 1350 bytes of a plain fallback skin, then the marker, the length, the encrypted
	 * header and the encrypted body. Returns the input unchanged when fewer than 1350 bytes are
	 * available, and otherwise a new stream. When no result is built and context is non-null, it
	 * returns the asset steve.png.
	 */
	public static InputStream decodeImage(Context context, InputStream stream,
			String fileHeader, boolean isEncrypt) {
		byte[] result = null;
		try {
			// available() is taken as the whole length here and in the size arithmetic below.
			int len = stream.available();
			// 免费皮肤直接返回流
			if (len < STEVE_SKIN_LEN) {
				return stream;
			}
			if (!stream.markSupported()) {
				// Wrapping gives mark support and a buffer for the multi-step reads that follow.
				stream = new BufferedInputStream(stream);
			}
			String header = fileHeader == null ? "19311931EE" : fileHeader;
			stream.mark(len);

			byte[] data = new byte[STEVE_SKIN_LEN];
			stream.read(data);
			len -= data.length;

			byte[] head = new byte[10];
			stream.read(head, 0, 10);
			len -= 10;

			// No marker after the skin, so the bytes are put back together unchanged: with 2000
			// available, len drops to 640 and result is 640 + 1350 + 10 = 2000 bytes.
			if (!(new String(head)).equals(header)) {
				result = new byte[len + STEVE_SKIN_LEN + 10];
				System.arraycopy(data, 0, result, 0, data.length);
				System.arraycopy(head, 0, result, data.length, head.length);
				byte[] tmp = new byte[stream.available()];
				stream.read(tmp);
				System.arraycopy(tmp, 0, result, data.length + head.length,
						tmp.length);
			} else {
				// From here on the length, header and body are read as characters through the
				// platform default charset, not as raw bytes.
				Reader reader = new InputStreamReader(stream);
				try {
					char[] head_data = new char[1024];
					StringBuilder builder = new StringBuilder();
					char[] char_head_size = new char[1];
					reader.read(char_head_size, 0, 1);
					char[] char_end_size = new char[1];
					reader.read(char_end_size, 0, 1);
					// Length is first unit times 256 plus second, for example 0x01 and 0x20 give
					// 288.
					int chunk_size = char_head_size[0] << 8;
					chunk_size = chunk_size + char_end_size[0];
					char[] char_head = new char[chunk_size];
					reader.read(char_head, 0, chunk_size);
					byte[] tmp = LauncherMiscUtil
							.decryptFileData(new String(char_head).getBytes());
					if (tmp.length >= 16 + 6) {
						// When byte 6 is 1 the body is only decoded if isEncrypt is true;
						// otherwise the plain skin prefix is returned.
						if (tmp[6] != 1 || isEncrypt) {
							int readObj = -1;
							while ((readObj = reader.read(head_data)) != -1) {
								builder.append(head_data, 0, readObj);
							}
							// Byte 7 selects decryption: 0 uses decryptFileData, and any other
							// value uses the 16-byte key copied from bytes 8 to 23.
							if (tmp[7] == 0) {
								result = LauncherMiscUtil
										.decryptFileData(builder.toString()
												.getBytes());
							} else {
								byte[] key = new byte[16];
								System.arraycopy(tmp, 8, key, 0, 16);
								result = LauncherMiscUtil
										.decryptFileDataUsekey(new String(
												builder.toString()).getBytes(),
												key);
							}
						} else {
							// 未授权时返回文件开头的 steve 皮肤
							result = data;
						}
					} else {
						// A header shorter than 22 bytes returns null directly and skips the
						// steve.png fallback below.
						return null;
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A null result here comes from an exception or a missing body; the asset steve.png then
		// replaces it.
		if (result != null) {
			stream = new ByteArrayInputStream(result);
		} else if (context != null) {
			try {
				stream = context.getAssets().open("steve.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return stream;
	}

	/**
	 *
	 * 判断文件是否加密：0 未加密，1 或 2 为加密（按文件头标志位区分）
	 *
	 * @param type
	 *            2, 4, 6
	 */
	public static int isEcrypteFile(File file, int type) {
		// Returns 1 when decrypted header byte 5 is 1, 2 when byte 6 is 1, and 0 for a missing
		// file, missing marker, short header or any exception. Type 2 skips the 1350-byte skin
		// prefix. Types 4 and 6 read the first zip entry whose name ends in ".texture.key" when
		// the path ends in "zip" or "modpkg"; any other path, or any other type, is read from the
		// start of the file.
		if (file == null) {
			return 0;
		}
		InputStream stream = null;
		try {
			if (file.exists()) {
				stream = new FileInputStream(file);
			} else {
				return 0;
			}
			if (type == 2) {
				int len = stream.available();
				if (len < 1350) {
					return 0;
				} else {
					stream.read(new byte[1350]);
				}
			} else if (type == 4) {
				if (file.getAbsolutePath().endsWith("zip")) {
					ZipFile zipFile = new ZipFile(file);

					Enumeration<?> enumeration = null;
					if (zipFile != null) {
						if (zipFile.entries() != null) {
							enumeration = zipFile.entries();
						}
						if (enumeration != null) {
							// If no entry matches, stream stays the plain file stream, so the
							// zip's own first bytes go through the marker check.
							while (enumeration.hasMoreElements()) {
								ZipEntry entry = (ZipEntry) enumeration
										.nextElement();
								String name = entry.getName();
								if (name.endsWith(".texture.key")) {
									stream = zipFile.getInputStream(entry);
									break;
								}
							}
						}
					}
				} else {
					stream = new FileInputStream(file);
				}

			} else if (type == 6) { // modpkg
				if (file.getAbsolutePath().endsWith("modpkg")) {
					ZipFile zipFile = new ZipFile(file);

					Enumeration<?> enumeration = null;
					if (zipFile != null) {
						if (zipFile.entries() != null) {
							enumeration = zipFile.entries();
						}
						if (enumeration != null) {
							while (enumeration.hasMoreElements()) {
								ZipEntry entry = (ZipEntry) enumeration
										.nextElement();
								String name = entry.getName();
								if (name.endsWith(".texture.key")) {
									stream = zipFile.getInputStream(entry);
									break;
								}
							}
						}
					}
				} else {
					stream = new FileInputStream(file);
				}

			}
			byte[] head = new byte[10];
			stream.read(head);

			if (!new String(head).equals("19311931EE")) {
				return 0;
			} else {
				byte[] char_head_size = new byte[1];
				stream.read(char_head_size, 0, 1);
				byte[] char_end_size = new byte[1];
				stream.read(char_end_size, 0, 1);
				// Same length rule as in decodeImage, but taken from raw bytes rather than
				// characters.
				int chunk_size = char_head_size[0] << 8;
				chunk_size = chunk_size + char_end_size[0];
				byte[] char_head = new byte[chunk_size];
				stream.read(char_head, 0, chunk_size);
				byte[] tmp = LauncherMiscUtil.decryptFileData(char_head);

				if (tmp.length >= 16 + 6) {
					if (tmp[5] == 1) {
						return 1;
					} else if (tmp[6] == 1) {
						return 2;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return 0;
	}

	public static void setPayTextureMap(Map<String, String> payTextureMap) {
		// Contents are replaced in place, so the shared map object itself never changes.
		EncryptUtil.payTextureMap.clear();
		EncryptUtil.payTextureMap.putAll(payTextureMap);
	}

	/**
	 * Names not in payTextureMap return true. For a mapped name such as "pack" with value
	 * "abc123;42", it returns true only if games/com.mojang/resource_packs/pack/.texture.key
	 * exists under external storage, its MD5 equals abc123 ignoring case, and
	 * LauncherConstants.USER_ID is not -1 and equals 42. A value without ';' or with a non-numeric
	 * id throws and returns false.
	 */
	public static boolean isPayTexture(String fileName) {
		try {
			if (payTextureMap.containsKey(fileName)) {
				File keyFile = new File(
						android.os.Environment.getExternalStorageDirectory(),
						"games/com.mojang/resource_packs/" + fileName
								+ File.separator + ".texture.key");
				if (keyFile.exists()) {
					String md5 = payTextureMap.get(fileName).split(";")[0];
					Long uid = Long.valueOf(payTextureMap.get(fileName).split(
							";")[1]);
					MD5 md5Code = new MD5();
					if (md5.equalsIgnoreCase(md5Code.getMD5(keyFile))
							&& LauncherConstants.USER_ID != -1
							&& uid.equals(LauncherConstants.USER_ID)) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Returns the input unchanged when fewer than 10 bytes are available, and rebuilds the raw
	 * bytes when the marker is absent. Returns null on a short length or header read, a header
	 * under 22 bytes, a failed pay check or an exception.
	 */
	public static InputStream getDecryptData(InputStream stream, String fileName) {
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			byte[] head = new byte[10];
			int len = stream.available();
			if (len < 10) {
				return stream;
			}
			stream.read(head);
			// 不是加密文件返回
			if (!(new String(head)).equals("19311931EE")) {
				// tmp is sized from the first available() count, which already included the 10
				// marker bytes read just above.
				byte[] tmp = new byte[len];
				System.arraycopy(head, 0, tmp, 0, head.length);
				len = stream.available();
				byte[] tmp2 = new byte[len];
				int remain = tmp2.length;
				int offset = 0;
				while (offset < tmp2.length) {
					int read = stream.read(tmp2, offset, remain);
					if (read < 0) {
						break;
					}
					offset = offset + read;
					remain = remain - read;
				}
				stream.read(tmp2);
				System.arraycopy(tmp2, 0, tmp, head.length, tmp2.length);
				return new ByteArrayInputStream(tmp);
			} else { // 加密文件
				byte[] char_head_size = new byte[2];
				int read = stream.read(char_head_size, 0, 2);
				if (read != 2) {
					return null;
				}

				// The two length bytes come from one read, and a short read returns null instead
				// of going on with a wrong size.
				int chunk_size = char_head_size[0] << 8;
				chunk_size += char_head_size[1];
				byte[] data_head = new byte[chunk_size];
				read = stream.read(data_head, 0, chunk_size);
				if (read != chunk_size) {
					return null;
				}
				// 读取解密头文件
				byte[] tmp = LauncherMiscUtil.decryptFileData(new String(data_head).getBytes());
				if (tmp.length < 16 + 6) {
					return null;
				}
				// Only the part after the last '/' is compared with payModScriptList, so
				// "mods/a.js" is checked as "a.js".
				if (fileName.contains("/")) {
					fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
				}
				// 计费检测
				if (tmp[6] == 1 && payModScriptList.indexOf(fileName) == -1) {
					return null;
				}

				StringBuffer buffer = new StringBuffer();
				int buffLength = stream.available();
				byte[] data = new byte[buffLength];
				int offset = 0;
				int blockSize = buffLength - offset;
				while (offset < data.length) {
					read = stream.read(data, offset, blockSize);
					if (read < 0) {
						break;
					}
					offset = offset + read;
					blockSize = blockSize - read;
				}
				String dataSource = new String(data);
				buffer.append(dataSource);

				// 方式1解密处理
				if (tmp[7] == 0) {
					byte[] result = null;
					byteArrayOutputStream = new ByteArrayOutputStream();
					// The body may hold several pieces separated by '@', each decrypted on its own
					// and joined in order, for example "A@B" gives decrypt(A) followed by
					// decrypt(B).
					if (buffer.toString().contains("@")) {
						String[] parts = buffer.toString().split("@");
						for (int i = 0; i < parts.length; i++) {
							byte[] temp_result = LauncherMiscUtil.decryptFileData(parts[i].getBytes());
							byteArrayOutputStream.write(temp_result);
						}
					} else {
						result = LauncherMiscUtil.decryptFileData(buffer.toString().getBytes());
						return new ByteArrayInputStream(result);
					}
					return new ByteArrayInputStream(byteArrayOutputStream.toByteArray());

				} else { // 方式2解密处理
					byte[] result = null;
					byteArrayOutputStream = new ByteArrayOutputStream();
					byte[] key = new byte[16];
					// Same key position as in getEncryptHead: bytes 8 to 23 of the decrypted
					// header.
					System.arraycopy(tmp, 8, key, 0, 16);
					if (buffer.toString().contains("@")) {
						String[] parts = buffer.toString().split("@");
						for (int i = 0; i < parts.length; i++) {
							byte[] temp_result = LauncherMiscUtil.decryptFileDataUsekey(parts[i].getBytes(), key);
							byteArrayOutputStream.write(temp_result);
						}
					} else {
						result = LauncherMiscUtil.decryptFileDataUsekey(buffer.toString().getBytes(), key);
						return new ByteArrayInputStream(result);
					}
					return new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (byteArrayOutputStream != null) {
				try {
					byteArrayOutputStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return null;
	}

	public static void addPayModScriptList(String modName) {
		payModScriptList.add(modName);
	}

	public static void clearPayModScriptList() {
		payModScriptList.clear();
	}

	/**
	 * Takes the header from inStream and the body from destInStream, then decrypts the body by the
	 * same byte 7 and '@' rules as getDecryptData. Returns null when the marker is missing, the
	 * header is under 22 bytes, or an exception occurs. Closes inStream, and closes the reader
	 * around destInStream when one was made.
	 */
	public static InputStream decodeSkinJson(InputStream destInStream, InputStream inStream) {
		ByteArrayOutputStream baos = null;
		InputStreamReader reader = null;
		try {
			byte[] head = new byte[10];
			inStream.read(head);
			String fileHeader = "19311931EE";
			if (!(new String(head)).equals(fileHeader)) {
				return null;
			} else {
				byte[] char_head_size = new byte[1];
				inStream.read(char_head_size, 0, 1);
				byte[] char_end_size = new byte[1];
				inStream.read(char_end_size, 0, 1);
				int chunk_size = char_head_size[0] << 8;
				chunk_size += char_end_size[0];
				byte[] char_head = new byte[chunk_size];
				inStream.read(char_head, 0, chunk_size);
				byte[] tmp = LauncherMiscUtil.decryptFileData(new String(
						char_head).getBytes());

				if (tmp.length >= 16 + 6) {
					StringBuffer buffer = new StringBuffer();
					reader = new InputStreamReader(destInStream);
					char[] head_data = new char[1024];
					int readObj = -1;
					// The body is read as characters through the default charset and turned back
					// into bytes before decryption.
					while ((readObj = reader.read(head_data)) != -1) {
						buffer.append(head_data, 0, readObj);
					}
					if (tmp[7] == 0) {
						baos = new ByteArrayOutputStream();
						if (buffer.toString().contains("@")) {
							String[] parts = buffer.toString().split("@");
							for (int i = 0; i < parts.length; i++) {
								byte[] temp_result = LauncherMiscUtil.decryptFileData(parts[i].getBytes());
								baos.write(temp_result);
							}
						} else {
							byte[] temp_result = LauncherMiscUtil.decryptFileData(buffer.toString().getBytes());
							baos.write(temp_result);
						}
						return new ByteArrayInputStream(baos.toByteArray());
					} else {
						baos = new ByteArrayOutputStream();
						byte[] key = new byte[16];
						System.arraycopy(tmp, 8, key, 0, 16);
						if (buffer.toString().contains("@")) {
							String[] parts = buffer.toString().split("@");
							for (int i = 0; i < parts.length; i++) {
								byte[] temp_result = LauncherMiscUtil.decryptFileDataUsekey(parts[i].getBytes(), key);
								baos.write(temp_result);
							}
						} else {
							byte[] temp_result = LauncherMiscUtil.decryptFileDataUsekey(buffer.toString().getBytes(), key);
							baos.write(temp_result);
						}
						return new ByteArrayInputStream(baos.toByteArray());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}

		return null;
	}
}
