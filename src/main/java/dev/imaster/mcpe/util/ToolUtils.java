package dev.imaster.mcpe.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dev.imaster.base.util.LauncherMcVersion;
import dev.imaster.base.util.McInstallInfoUtil;
import dev.imaster.mcpe.Constant;
import dev.imaster.mcpe.LauncherActivity;
import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.activity.GameStartActivity;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.entity.MarketInfo;
import dev.imaster.mcpe.entity.McServerVersion;
import dev.imaster.mcpe.mcfloat.SaveMapView;
import dev.imaster.mcpe.mcfloat.model.JsItem;
import dev.imaster.mcpe.persistence.ExternalJsDao;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.texture.common.TextureOperationManager;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.LauncherRuntime;

public class ToolUtils {
	private static final String TAG = "ToolUtils";

	public static final String MARKET_URL = "market://details?id=";
	public static final String GOOGLE_PLAY_PKG = "com.android.vending";
	public static final String SAMSUNG_STORE_PKG = "com.sec.android.app.samsungapps";
	public static final String MAP_BACKUP_PATH = "mcpemaster/mapbackup";

	/** Download progress (0-100) of maps by URL, and of skins, plug-ins and addons by URL. */
	public static Map<String, Integer> downloadingMap = new ConcurrentHashMap<String, Integer>();
	public static Map<String, Integer> downloadingSkin = new ConcurrentHashMap<String, Integer>();

	/**
	 * Frees memory when asked to and the setting allows it (background processes of other apps are
	 * ended), then opens the start screen, which starts the game the way startType says. When a map
	 * backup was chosen for restoring in the game ("zip;folder"), the restore runs first and starts
	 * the game itself when it is done.
	 */
	public static void actionEnableMenClean(Context context, boolean enableMemClean, Integer startType) {
		String recover = PrefUtil.getRecoverMapPath(context);
		if (context instanceof Activity && !StringUtils.isNull(recover) && recover.contains(";")) {
			String[] parts = recover.split(";");
			SaveMapView.recoveryMap(context, parts[0], parts[1], true);
			return;
		}
		if (enableMemClean && PrefUtil.getPrefs(0).getBoolean(Constant.isEnableMemCleanKey, true)) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
			if (processes != null) {
				for (ActivityManager.RunningAppProcessInfo info : processes) {
					if (info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE && info.pkgList != null) {
						for (String pkg : info.pkgList) {
							if (!pkg.equals(context.getPackageName())) {
								am.killBackgroundProcesses(pkg);
							}
						}
					}
				}
			}
		}
		Intent intent = new Intent(context, GameStartActivity.class);
		intent.putExtra(Constant.SCR_EVENT_START_KEY, startType.intValue());
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * The game's own start, with no launcher hooks.
	 */
	public static void startMcInternal(Activity activity) {
		activity.startActivity(new Intent(activity, com.mojang.minecraftpe.MainActivity.class));
	}

	/**
	 * The game with the launcher's hooks and float window.
	 */
	public static void startPlug(Activity activity) {
		activity.startActivity(new Intent(activity, LauncherActivity.class));
	}

	/**
	 * Starts the game again so that it reads changed files: the running game is ended first when
	 * restart is set; internal starts it without the launcher's hooks.
	 */
	public static void startMC(Activity activity, boolean restart, boolean internal) {
		if (restart) {
			McInstallInfoUtil.killMc(activity);
		}
		actionEnableMenClean(activity, false, internal ? Constant.startMcInternal : Constant.startMcWithPlug);
	}

	public static String getGameMapPath() {
		return new File(Environment.getExternalStorageDirectory(), Constant.MC_MAP_PATH).getAbsolutePath();
	}

	public static String getMapBackupPath() {
		return new File(Environment.getExternalStorageDirectory(), MAP_BACKUP_PATH).getAbsolutePath();
	}

	/**
	 * True when text holds a character that a file name can't hold.
	 */
	public static boolean isInvalidstring(String text) {
		return text != null && text.matches(".*[\\\\/:*?\"<>|].*");
	}

	public static String getDeviceId() {
		return Settings.Secure.getString(MyApplication.getmContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Reports a download to the statistics.
	 */
	public static void setDownloadCount(Context context, int type, int progress, int count, Integer resId, String extra) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(type));
		params.put("progress", String.valueOf(progress));
		params.put("count", String.valueOf(count));
		params.put("id", String.valueOf(resId));
		params.put("extra", extra);
		Tracker.trackEvent(context, "download_count", params);
	}

	public static boolean isSamsungChannel() {
		return ChannelInfo.CHANNEL_SAMSUNG.equals(ChannelInfo.getCurChannelInfo().getmChannelName());
	}

	private static MarketInfo marketInfo(String packageName) {
		MarketInfo info = new MarketInfo();
		info.setPackageName(packageName);
		return info;
	}

	/**
	 * The store apps on this device that open a detail page.
	 */
	private static List<String> getMarketPackages(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + context.getPackageName()));
		List<String> packages = new ArrayList<String>();
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
			packages.add(info.activityInfo.packageName);
		}
		return packages;
	}

	/**
	 * The store of the channel when it is installed, else Google Play, else any store; null when
	 * the device has none.
	 */
	public static MarketInfo getMarketForUpdate(Activity activity) {
		List<String> packages = getMarketPackages(activity);
		MarketInfo own = getMarketOfCurChannel(activity);
		if (own != null) {
			return own;
		}
		if (packages.contains(GOOGLE_PLAY_PKG)) {
			return marketInfo(GOOGLE_PLAY_PKG);
		}
		return packages.isEmpty() ? null : marketInfo(packages.get(0));
	}

	/**
	 * The store of the app's channel; null when it is not installed.
	 */
	public static MarketInfo getMarketOfCurChannel(Activity activity) {
		String pkg = isSamsungChannel() ? SAMSUNG_STORE_PKG : GOOGLE_PLAY_PKG;
		return getMarketPackages(activity).contains(pkg) ? marketInfo(pkg) : null;
	}

	public static void marketDetailPage(Activity activity, String marketPkg, String appPkg) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + appPkg));
		intent.setPackage(marketPkg);
		activity.startActivity(intent);
	}

	/**
	 * The lowest game version a resource supports, when the installed game is older than it; null
	 * when the list is empty or the installed game is new enough.
	 */
	public static String getSupportVerson(List<McServerVersion> serverVersions) {
		if (serverVersions == null || serverVersions.isEmpty()) {
			return null;
		}
		String minName = null;
		LauncherMcVersion min = null;
		for (McServerVersion version : serverVersions) {
			LauncherMcVersion v = LauncherMcVersion.parse(version.getAttributeName());
			if (min == null || compare(v, min) < 0) {
				min = v;
				minName = version.getAttributeName();
			}
		}
		return McInstallInfoUtil.isNewerThan(min) ? null : minName;
	}

	/**
	 * 0 when this app may use the resource, 1 when the resource needs a newer app: the lowest app
	 * version in the list is above the installed one.
	 */
	public static int canUseThisResource(int flag, List<String> appVersions) {
		if (appVersions == null || appVersions.isEmpty()) {
			return 0;
		}
		LauncherMcVersion min = null;
		for (String name : appVersions) {
			LauncherMcVersion v = LauncherMcVersion.parse(name);
			if (min == null || compare(v, min) < 0) {
				min = v;
			}
		}
		String appVersion = "";
		try {
			PackageInfo info = MyApplication.getmContext().getPackageManager().getPackageInfo(MyApplication.getmContext().getPackageName(), 0);
			appVersion = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return compare(LauncherMcVersion.parse(appVersion), min) >= 0 ? 0 : 1;
	}

	private static int compare(LauncherMcVersion a, LauncherMcVersion b) {
		int[] x = {a.getMajor(), a.getMinor(), a.getPatch(), a.getBeta()};
		int[] y = {b.getMajor(), b.getMinor(), b.getPatch(), b.getBeta()};
		for (int i = 0; i < x.length; i++) {
			if (x[i] != y[i]) {
				return x[i] < y[i] ? -1 : 1;
			}
		}
		return 0;
	}

	/**
	 * Records the user's answers to the rating request: rated, one more game played, asked later.
	 */
	public static void updatePraiseInfo(Context context, boolean praised, boolean gamePlayed, boolean asked) {
		android.content.SharedPreferences prefs = PrefUtil.getPrefs(0);
		android.content.SharedPreferences.Editor editor = prefs.edit();
		if (praised) {
			editor.putBoolean("praise_done", true);
		}
		if (gamePlayed) {
			editor.putInt("praise_game_count", prefs.getInt("praise_game_count", 0) + 1);
		}
		if (asked) {
			editor.putLong("praise_tip_time", System.currentTimeMillis());
		}
		editor.apply();
	}

	/**
	 * True when a downloaded resource is in use: an enabled script or a texture pack.
	 */
	public static boolean hasResourceUsing(Context context) {
		return !StringUtils.isNull(PrefUtil.getPrefs(1).getString(Constant.LAUNCHER_PREF_KEY_enabledScripts, ""))
				|| TextureOperationManager.getInstance(context).hasTextureUsing();
	}

	/**
	 * The names of the scripts that come with the app (the .js files among its assets).
	 */
	public static List<String> getAllInternalScripts(Context context) {
		List<String> names = new ArrayList<String>();
		try {
			String[] files = context.getAssets().list("");
			if (files != null) {
				for (String file : files) {
					if (file.endsWith(Constant.PLUGIN_FILE_POSTFIX)) {
						names.add(file);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return names;
	}

	/**
	 * Loads into the game every enabled script that was downloaded or imported.
	 */
	public static void loadExternalScriptsaCB() {
		List<JsItem> enabled = new ExternalJsDao(MyApplication.getApplication()).listAllOpenJs();
		LauncherRuntime runtime = LauncherManager.getInstance().getLauncherRuntime();
		if (enabled == null) {
			return;
		}
		for (JsItem item : enabled) {
			File file = new File(item.getFullName());
			if (file.isFile()) {
				try {
					runtime.loadScript(file);
				} catch (Exception e) {
					Log.e(TAG, "can't load " + file, e);
				}
			}
		}
	}

	/**
	 * Loads the enabled texture packs (the list that the texture operation keeps for games before
	 * 0.15.90) into the game as mod packages.
	 */
	public static void loadAllEnabledModPkgTexturePack() {
		String enabled = PrefUtil.getAllEnabledTexture(MyApplication.getApplication());
		if (StringUtils.isNull(enabled)) {
			return;
		}
		try {
			JSONArray packs = new JSONArray(enabled);
			for (int i = 0; i < packs.length(); i++) {
				File texture = new File(packs.getJSONObject(i).getString("p"));
				try {
					LauncherManager.getInstance().getLauncherRuntime().loadModPkg(texture);
				} catch (IOException e) {
					Log.e(TAG, "can't load " + texture, e);
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, "bad texture list " + enabled, e);
		}
	}
}
