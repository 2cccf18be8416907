/*
 * Unpacks a plugin archive bundled in assets into app storage, decrypting it when asked, and
 * installs it into the app's class loader via MultiDex.installDex. loadPlugin captures the context
 * class loader once and installs only when a marker class fails to load. loadSkinPreview reuses
 * that stored loader, so it needs loadPlugin to have run first.
 */
package dev.imaster.apkplugin.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import dev.imaster.apkplugin.api.SkinPreview;
import dev.imaster.framework.dl.MultiDex;
import dev.imaster.pesdk.launcher.LauncherConstants;
import dev.imaster.pesdk.launcher.exception.LauncherMgrInitException;
import dev.imaster.pesdk.util.LauncherMiscUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class ApkPluginLoader {

	public static final String LOG_TAG = "Launcher";
	/**
	 * Shared by every method; set from the first loadPlugin caller's context and never replaced
	 * afterwards.
	 */
	private static ClassLoader classLoader = null;

	private static void unpackAndInstall(Context context, String pluginDatAssetName, boolean encrypted) {

		File filesDir = context.getFilesDir();
		File pluginFolder = new File(filesDir, "plugin");
		if (!pluginFolder.exists()) {
			pluginFolder.mkdirs();
		}

		String pluginAssetName = pluginDatAssetName;
		// Every "dat" substring becomes "apk", so "skin.dat" is written as plugin/skin.apk.
		File pluginFile = new File(pluginFolder, pluginAssetName.replace("dat", "apk"));

		try {
			ApplicationInfo applicationInfo = LauncherMiscUtil.getApplicationInfo(context);

			// Passed to installDex as the optimized-output location, created up front so it exists
			// before installation.
			final File optimizedDirectory = new File(applicationInfo.dataDir, LauncherConstants.DEX_CACHE_FOLDER_NAME);
			if (!optimizedDirectory.exists()) {
				optimizedDirectory.mkdirs();
			}

			InputStream in = null;
			try {
				in = context.getResources().getAssets().open(pluginAssetName);
				if (encrypted) {
					android.util.Log.d(LOG_TAG, "Doing descryptAndSaveFile");
					decryptAndSaveFile(in, pluginFile);
				} else {
					android.util.Log.d(LOG_TAG, "saving plugin File");
					LauncherMiscUtil.saveFile(in, pluginFile);
				}

			} catch (Exception e) {
				android.util.Log.e(LOG_TAG, "Fail to descrypt and unpack plugin file! " + e.getMessage());
				e.printStackTrace();
				// Extraction failed, so installation is skipped; the caller is not told and still
				// logs success.
				return;
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			final ArrayList<File> addedDexPaths = new ArrayList<File>();
			addedDexPaths.add(pluginFile);

			try {
				MultiDex.installDex(classLoader, optimizedDirectory, addedDexPaths);
				 android.util.Log.i(LOG_TAG, "install " + pluginDatAssetName + " sucess.");
			} catch (IllegalArgumentException e) {
				android.util.Log.e(LOG_TAG, "installDex error: ", e);
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				android.util.Log.e(LOG_TAG, "installDex error: ", e);
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				android.util.Log.e(LOG_TAG, "installDex error: ", e);
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				android.util.Log.e(LOG_TAG, "installDex error: ", e);
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				android.util.Log.e(LOG_TAG, "installDex error: ", e);
				e.printStackTrace();
			} catch (IOException e) {
				android.util.Log.e(LOG_TAG, "installDex error: ", e);
				e.printStackTrace();
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Raised when the app's own ApplicationInfo lookup fails; nothing is extracted in that
			// case.
			android.util.Log.e(LOG_TAG, "installDex error: ", e);
			e.printStackTrace();
		}
	}

	/**
	 * Any exception, including a missing class, counts as not loaded.
	 */
	private static boolean isClassLoaded(String className) {
		try {
			Class<?> clazz = classLoader.loadClass(className);
			if (clazz != null) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static void loadPlugin(Context context, String fileName, boolean isEncrypted, String checkClassName) {

		if (classLoader == null) {
			classLoader = context.getClassLoader();
		}

		// The marker class guards the install: if it already resolves, extraction and dex
		// installation are skipped.
		if (!isClassLoaded(checkClassName)) {
			android.util.Log.i(LOG_TAG, "loading " + fileName + ".");
			unpackAndInstall(context, fileName, isEncrypted);
			android.util.Log.i(LOG_TAG, "load " + fileName + " sucess.");
		} else {
			android.util.Log.i(LOG_TAG, fileName + " is loaded.");
		}

	}

	@SuppressLint("NewApi")
    public static SkinPreview loadSkinPreview() throws LauncherMgrInitException {

		// With classLoader still null this throws, which the catch turns into
		// LauncherMgrInitException like any load or instantiation failure.
		try {
			Class<?> skinPreviewImplClass = classLoader.loadClass("com.mcbox.apkplugin.impl.SkinPreviewImpl");
			return (SkinPreview) skinPreviewImplClass.newInstance();
		} catch (Exception e) {
			throw new LauncherMgrInitException("Fail to load SkinPreviewImpl!");
		}

	}

	/**
	 * A null stream returns without creating outputFile; otherwise the file is opened, so created
	 * or truncated, before reading or decrypting.
	 */
	public static void decryptAndSaveFile(InputStream in, File outputFile) throws LauncherMgrInitException {

		if (in != null) {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(outputFile);

				// Sized from available() and filled by one read call; decryptModule receives the
				// count actually read.
				byte[] buffer = new byte[in.available()];
				int readLength = in.read(buffer);
				if (readLength == -1) {
					throw new LauncherMgrInitException("Fail to read plugin file!");
				}

				byte[] outBuf = LauncherMiscUtil.decryptModule(buffer, readLength);

				if (outBuf.length == 0) {
					throw new LauncherMgrInitException("Fail to descrypt plugin file!");
				} else {
					fos.write(outBuf);
				}
			} catch (Throwable e) {
				e.printStackTrace();
				// Every failure, including the two exceptions thrown above, is rewrapped here, so
				// callers see only this generic message.
				throw new LauncherMgrInitException("Fail to unpack plugin file!");
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {}
				}
			}
		}

	}
}
