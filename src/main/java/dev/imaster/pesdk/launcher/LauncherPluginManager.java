/*
 * Tracks consecutive plugin load failures and the app version name in the private "mc_launcher"
 * preferences, and uses them to decide when to delete cached plugin dex files. checkOptimizedDir
 * should run before plugin loading. It clears matching files when the count reaches five, when the
 * stored version is blank, or when it differs from the installed version. It then resets the count
 * and records the current version. loadExtraPlugin separately loads one fixed plugin, logging any
 * failure.
 */
package dev.imaster.pesdk.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import dev.imaster.apkplugin.loader.ApkPluginLoader;
import dev.imaster.base.util.McInstallInfoUtil;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 引擎插件管理类.
 */
public class LauncherPluginManager {

	/** 连续5次加载引擎失败, 则执行修复操作 */
	public static final int PLUGIN_FAIL_COUNT_NEED_CLEAR = 5;

	/** 插件加载失败次数 */
	private static final String PREF_KEY_PLUGIN_FAIL_COUNT = "plugin_fail_count";

	/** 保存失败时的版本号 */
	private static final String PREF_KEY_PLUGIN_VERSION_NAME = "plugin_version_name";

	/**
	 * Every helper reads and writes this same preferences file, so they share one counter and one
	 * version value.
	 */
	private static final String PREF_NAME = "mc_launcher";

	/** 插件 dex 文件名 */
	private static final Pattern PLUGIN_NAME_PATTERN = Pattern.compile("lp(\\S*)[.]dex");

	/**
	 * 插件添加失败计数器 +1.
	 */
	public static void addPluginFailCount(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		int old = pref.getInt(PREF_KEY_PLUGIN_FAIL_COUNT, 0);
		int newval = old + 1;
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so a later read in the same process sees the new count.
		pref.edit().putInt(PREF_KEY_PLUGIN_FAIL_COUNT, newval).apply();
	}

	/**
	 * 取出插件添加失败计数
	 * 
	 * @return 失败次数
	 */
	public static int getPluginFailCount(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return pref.getInt(PREF_KEY_PLUGIN_FAIL_COUNT, 0);
	}

	/**
	 * 把计数器清零.
	 */
	public static void resetPluginFailCount(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		pref.edit().putInt(PREF_KEY_PLUGIN_FAIL_COUNT, 0).apply();
	}

	/**
	 * 存储当前版本号
	 */
	public static void savePluginVersionName(Context context, String versionName) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		pref.edit().putString(PREF_KEY_PLUGIN_VERSION_NAME, versionName).apply();
	}

	/**
	 * @return 加载失败时的版本号
	 */
	public static String getPluginFailVersionName(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// Yields "" when nothing was saved, which checkOptimizedDir treats like a version
		// mismatch.
		return pref.getString(PREF_KEY_PLUGIN_VERSION_NAME, "");
	}

	/**
	 * 检查优化目录, 必要时删除其中的插件 dex 文件.<br>
	 * 应该在加载插件前调用.
	 */
	public static void checkOptimizedDir(Context context, File optimizedDirFile) {
		Log.d("Launcher", "Do check optimized dir! ");

		int failCount = getPluginFailCount(context);
		String pluginVer = getPluginFailVersionName(context);
		String verName = McInstallInfoUtil.getVersionName(context, context.getPackageName());

		boolean clear = true;
		// Files are kept only when all conditions hold; e.g. count 4 with stored and installed
		// "1.2" keeps them, while count 5, or "" stored on a first run, clears them.
		if (failCount < PLUGIN_FAIL_COUNT_NEED_CLEAR && pluginVer != null && pluginVer.trim().length() > 0
				&& pluginVer.equals(verName)) {
			clear = false;
		}

		if (clear) {
			Log.d("Launcher", "need to do some fix work before load plugin. failCount=" + failCount + ", pluginVerName="
					+ pluginVer);

			try {
				// If listFiles returns null, the loop throws and the catch below absorbs it, so
				// the reset and version save still run.
				File[] files = optimizedDirFile.listFiles();
				for (File file : files) {
					// Subdirectories and files not matching the plugin pattern are left in place.
					if (file.isFile() && PLUGIN_NAME_PATTERN.matcher(file.getName()).matches()) {
						file.delete();
					}
				}
			} catch (Exception e) {
				Log.d("Launcher", "Fail to clear dex files in optimized dir! " + e.getMessage());
				e.printStackTrace();
			}

			// After a clear, another clear needs five new failures or a version change.
			resetPluginFailCount(context);
			savePluginVersionName(context, verName);
		}

	}

	/**
	 * 加载额外插件.
	 */
	public static void loadExtraPlugin(Context context) {
		try {
			Log.d("Launcher", "To load extra plugin (sk.dat)!");
			// Any exception is logged and swallowed, so the caller continues even if this plugin
			// fails to load.
			ApkPluginLoader.loadPlugin(context, "sk.dat", false, "com.mcbox.apkplugin.impl.SkinPreviewImpl");
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Launcher", "Fail To load extra plugin (sk.dat)! " + e.getMessage());
		}
	}

}
