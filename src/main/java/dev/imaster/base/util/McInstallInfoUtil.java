/*
 * Reads the installed game package's version through PackageManager and classifies it. loadVersion
 * parses the package's version name into the shared static mcVersion and maps it to a bucket in
 * currentVersionCode. The isVersion and isBedrock predicates and the comparison methods all read
 * mcVersion, and the unguarded ones assume it has already been set by loadVersion or
 * loadNativeVersion. loadNativeVersion caches a four-int version read from the native libraries on
 * 32-bit ARM devices and falls back to mcVersion; getNativeVersion wraps that cache. The stored
 * previous game version in options feeds the old-version helpers.
 */
package dev.imaster.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;

import dev.imaster.pesdk.archive.entity.Options;
import dev.imaster.pesdk.archive.util.OptionsUtil;
import dev.imaster.pesdk.util.LauncherMiscUtil;

public class McInstallInfoUtil {
	/**
	 * Shared state for every predicate below; it stays null until loadVersion or loadNativeVersion
	 * assigns it.
	 */
	public static LauncherMcVersion mcVersion;
	private static final int PART_COUNT = 4;
	/**
	 * Null means the native version has not been loaded yet; getNativeVersion loads it lazily and
	 * then reuses it without refreshing.
	 */
	public static int[] cachedNativeVersion=null;
	/**
	 * Captured once when the class initializes, from the OptionsUtil singleton.
	 */
	public static Options options = OptionsUtil.getInstance().getOptions();

	public static final int MC_VERSION_10 = 10;
	public static final int MC_VERSION_11 = 11;
	public static final int MC_VERSION_12 = 12;
	public static final int MC_VERSION_13 = 13;
	public static final int MC_VERSION_14 = 14;
	/**
	 * Bucket for 0.14.2 through 0.14.98, as chosen in resolveVersionCode.
	 */
	public static final int MC_VERSION_14_2 = 142;
	public static final int MC_VERSION_15 = 15;
	public static final int MC_VERSION_16 = 16;
	public static final int MC_VERSION_17 = 17;
	public static final int BEDROCK_VERSION_100 = 100;
	public static final int BEDROCK_VERSION_101 = 101;
	public static final int BEDROCK_VERSION_102 = 102;
	public static final int BEDROCK_VERSION_103 = 103;
	public static final int UNKNOWN_VERSION = -1;
	/**
	 * Holds 0 until resolveVersionCode runs.
	 */
	public static int currentVersionCode;

	public static final String MINECRAFT_PACKAGE = "com.mojang.minecraftpe";
	public static void loadVersion(Context context) {
		mcVersion = LauncherMcVersion.parse(getMinecraftVersionName(context));
		resolveVersionCode();
	}

	public static boolean isVersion10OrOlder(){
		return mcVersion.getMajor() == 0 && mcVersion.getMinor() <= 10;
	}

	public static boolean isVersion11(){
		return mcVersion.getMajor() == 0 && mcVersion.getMinor() == 11;
	}

	public static boolean isVersion12(){
		return mcVersion.getMajor() == 0 && mcVersion.getMinor() == 12;
	}

	public static boolean isVersion13(){
		return mcVersion.getMajor() == 0 && mcVersion.getMinor() == 13;
	}

	public static boolean isVersion14Early(){
		// 0.14.99 and later patches count as the 0.15 series, not 0.14.
		return mcVersion.getMajor() == 0 && mcVersion.getMinor() == 14 && mcVersion.getPatch() < 99;
	}

	public static boolean isVersion15Early(){
		// Covers 0.15.0 to 0.15.89 as well as the 0.14.99+ patches.
		return mcVersion.getMajor() == 0 && ((mcVersion.getMinor() == 15 && mcVersion.getPatch() < 90)
				|| (mcVersion.getMinor() == 14 && mcVersion.getPatch() >= 99));
	}

	public static boolean isVersion16Series(){
		// && binds tighter than ||, so this means minor 16, or minor 15 with patch 90 or higher;
		// for example 0.15.90 counts as 16.
		return mcVersion.getMajor() == 0 && (mcVersion.getMinor() == 16
				|| mcVersion.getMinor() == 15 && mcVersion.getPatch() >= 90);
	}

	public static boolean isVersion15_90Early(){
		// For example 0.15.90.b6 matches, while 0.15.90.b7 does not.
		return mcVersion.getMajor() == 0 && mcVersion.getMinor() == 15 && mcVersion.getPatch() == 90 && mcVersion.getBeta() < 7;
	}

	public static boolean isVersion17OrLater(){
		return mcVersion.getMajor() == 0 && mcVersion.getMinor() >= 17;
	}

	public static boolean isBedrockVersion100(){
		return mcVersion.getMajor() == 1 && mcVersion.getMinor() == 0;
	}

	public static boolean isBedrockVersion101(){
		return mcVersion.getMajor() == 1 && mcVersion.getMinor() == 1;
	}

	public static boolean isBedrockVersion102OrLater(){
		return mcVersion.getMajor() == 1 && mcVersion.getMinor() >= 2;
	}

	public static boolean isBedrockVersion1_1_4OrLater(){
		return mcVersion != null && mcVersion.getMajor() == 1 && mcVersion.getMinor() >= 1
				&& ((mcVersion.getPatch() == 0 && mcVersion.getBeta() >= 4) || mcVersion.getPatch() > 0);
	}

	/**
	 * Assumes mcVersion is set. Examples: 0.14.2 gives 142, 0.14.99 gives 15, 0.15.90 gives 16,
	 * 1.2.12 gives 102, 1.2.13 gives 103, and 2.0 gives UNKNOWN_VERSION.
	 */
	public static void resolveVersionCode(){
		if(mcVersion.getMajor() == 0){
			if(mcVersion.getMinor() >= 17){
				currentVersionCode = MC_VERSION_17;
			}else if(mcVersion.getMinor() >= 16){
				currentVersionCode = MC_VERSION_16;
			}else if(mcVersion.getMinor() >= 15){
				if(mcVersion.getPatch() >= 90){
					currentVersionCode = MC_VERSION_16;
				}else {
					currentVersionCode = MC_VERSION_15;
				}
			}else if(mcVersion.getMinor() >= 14){
				if(mcVersion.getPatch() >= 99){
					currentVersionCode = MC_VERSION_15;
				}else if(mcVersion.getPatch() >= 2){
					currentVersionCode = MC_VERSION_14_2;
				}else {
					currentVersionCode = MC_VERSION_14;
				}
			}else if(mcVersion.getMinor() >= 13){
				currentVersionCode = MC_VERSION_13;
			}else if(mcVersion.getMinor() >= 12){
				currentVersionCode = MC_VERSION_12;
			}else if(mcVersion.getMinor() >= 11){
				currentVersionCode = MC_VERSION_11;
			}else if(mcVersion.getMinor() >= 10) {
				currentVersionCode = MC_VERSION_10;
			}else {
				currentVersionCode = UNKNOWN_VERSION;
			}
		}else if(mcVersion.getMajor() == 1) {
			// 1.2.13 and later 1.2 patches join the same bucket as 1.3+.
			if(mcVersion.getMinor() >= 3 || (mcVersion.getMinor() >= 2 && mcVersion.getPatch() >= 13)){
				currentVersionCode = BEDROCK_VERSION_103;
			}else if(mcVersion.getMinor() >= 2){
				currentVersionCode = BEDROCK_VERSION_102;
			}else if(mcVersion.getMinor() >= 1){
				currentVersionCode = BEDROCK_VERSION_101;
			}else if(mcVersion.getMinor() >= 0){
				currentVersionCode = BEDROCK_VERSION_100;
			}
		} else {
			currentVersionCode = UNKNOWN_VERSION;
		}
	}

	public static boolean isMinecraftInstalled(Context context) {
		return isPackageInstalled(context, MINECRAFT_PACKAGE);
	}

	/**
	 * Returns 0 when the package is not installed.
	 */
	public static int getVersionCode(Context context, String packageName){
		int verCode=0;
		PackageInfo info;
		try {
			info = context.getPackageManager().getPackageInfo(packageName, 0);
			verCode= info.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return verCode;
	}

	/**
	 * Any exception, not just a missing package, yields 0.
	 */
	public static int getAppVersionCode(Context context) {

		int verCode=0;
		PackageInfo info = null;
		try {
			info = context.getPackageManager().getPackageInfo(context.getPackageName(),	0);
			verCode= info.versionCode;
		}catch(Exception e){

		}
		return verCode;
	}

	/**
	 * Returns null when the package is not installed.
	 */
	public static String getVersionName(Context context, String packageName){
		String verName = null;
		PackageInfo info;
		try {
			info = context.getPackageManager().getPackageInfo(packageName, 0);
			verName = info.versionName;
		}catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return verName;
	}


	/**
	 * Parts are placed in major, minor, patch, beta order, and any of them may be null.
	 */
	public static Integer[] getOldGameVersion() {
		Integer [] oldGameVersion = new Integer[4];
		oldGameVersion[0] = options.getOld_game_version_major();
		oldGameVersion[1] = options.getOld_game_version_minor();
		oldGameVersion[2] = options.getOld_game_version_patch();
		oldGameVersion[3] = options.getOld_game_version_beta();
		return oldGameVersion;
	}

	/**
	 * Each non-null part is appended with a trailing dot, and the last dot is trimmed; for example
	 * major 0, minor 9 and null patch and beta give "0.9", while all parts null give "".
	 */
	public static String getOldGameVersionString() {
		StringBuffer versionString = new StringBuffer();
		versionString.append((options.getOld_game_version_major() == null || options.getOld_game_version_major().equals("")) 
				? "" : (options.getOld_game_version_major()+"."));
		versionString.append((options.getOld_game_version_minor() == null || options.getOld_game_version_minor().equals(""))
				? "" : (options.getOld_game_version_minor()+"."));
		versionString.append((options.getOld_game_version_patch() == null || options.getOld_game_version_patch().equals(""))
				? "" : (options.getOld_game_version_patch()+"."));
		versionString.append((options.getOld_game_version_beta() == null || options.getOld_game_version_beta().equals("")) 
				? "" : (options.getOld_game_version_beta()+"."));
		return versionString.length()>0 ? versionString.substring(0, versionString.length()-1) : "";
	}

	public static String getMinecraftVersionName(Context context){
		return getVersionName(context, MINECRAFT_PACKAGE);
	}

	public static int getMinecraftVersionCode(Context context){
		return getVersionCode(context, MINECRAFT_PACKAGE);
	}

	public static boolean isPackageInstalled(Context context, String pkgName){
		boolean installed = true;
		PackageManager pm = context.getPackageManager();
		try {
			// Only whether the lookup throws matters; the returned info is discarded.
			pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
		} catch (NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Null-safe: a stored major of 1 or more, or major 0 with minor 9 or more, gives true, for
	 * example 0.9.x; any missing part before the decision gives false.
	 */
	public static boolean isOldGameVersionAtLeast1_9() {
		boolean isNetOld = false;
		
		if (options != null && options.getOld_game_version_major() != null) {
			if (options.getOld_game_version_major() >= 1){
				isNetOld= true;
			} else if (options.getOld_game_version_major().equals(0)){
				if (options.getOld_game_version_minor() != null && options.getOld_game_version_minor() >= 9) {
					isNetOld = true;
				}
			}
		}
		
		return isNetOld;
	}

	public static boolean isMcVersionAtLeast1_0() {
		// With non-negative parts the minor check always passes, so this is true for any major of
		// 1 or more.
		return mcVersion.getMajor() >= 1 && mcVersion.getMinor() >= 0;
	}

	public static void loadNativeVersion(Context context) {
		try {
			if(!isMinecraftInstalled(context)){
				mcVersion = new LauncherMcVersion();
			}else {
				ApplicationInfo ai = context.getPackageManager().getPackageInfo(
						"com.mojang.minecraftpe", 0).applicationInfo;

				// Cleared first, so a failed or skipped native read falls through to the fallback
				// below.
				cachedNativeVersion = null;
				// Matches "armeabi" and "armeabi-v7a" but not "arm64-v8a", so other ABIs always
				// use the fallback.
				if (Build.CPU_ABI.toLowerCase().indexOf("armeabi") >= 0) {
					String libDir = ai.nativeLibraryDir;
					cachedNativeVersion = LauncherMiscUtil.getMCVersion(libDir + "/libminecraftpe.so", libDir + "/libfmod.so",libDir+"/libgnustl_shared.so");
				}

				// Fall back to the installed package's version name when the native libraries give no version
				if (cachedNativeVersion == null || cachedNativeVersion[0] == -1
						|| cachedNativeVersion[1] == -1 || cachedNativeVersion[2] == -1
						|| cachedNativeVersion[3] == -1) {
					// A cache that came back from the library read keeps its array and only has
					// its parts overwritten.
					if (cachedNativeVersion == null) {
						cachedNativeVersion = new int[4];
					}

					// An already-loaded mcVersion is reused as it is, even if it came from an
					// earlier state of the package.
					if (mcVersion == null) {
						loadVersion(context);
					}
					if (mcVersion != null) {
						cachedNativeVersion[0] = mcVersion.getMajor();
						cachedNativeVersion[1] = mcVersion.getMinor();
						cachedNativeVersion[2] = mcVersion.getPatch();
						cachedNativeVersion[3] = mcVersion.getBeta();
					}
				}
			}
		} catch (Exception e) {
			// Errors are only printed, so the cache may stay null or be left half filled.
			e.printStackTrace();
		}
	}

	/**
	 * Returns null if the cache could not be filled; otherwise each call builds a new
	 * LauncherMcVersion from the cached parts.
	 */
	public static LauncherMcVersion getNativeVersion(Context context) {
		try {
			if (cachedNativeVersion == null) {
				loadNativeVersion(context);
			}

			LauncherMcVersion ret = null;
			if (cachedNativeVersion != null) {

				ret = new LauncherMcVersion(cachedNativeVersion[0], cachedNativeVersion[1], cachedNativeVersion[2], cachedNativeVersion[3]);
			}

			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// True if the installed version is the same as or newer than subject
	public static boolean isNewerThan(LauncherMcVersion subject){
		boolean result = true;
		if(mcVersion == null || mcVersion.getMajor() == null || mcVersion.getMinor() == null
				|| mcVersion.getPatch() == null || mcVersion.getBeta() == null
				|| subject == null || subject.getMajor() == null || subject.getMinor() == null
				|| subject.getPatch() == null || subject.getBeta() == null){
			// Any null version or null part gives false rather than throwing.
			result = false;
		} else if(mcVersion.getMajor() > subject.getMajor()){
			//do nothing
		} else if(mcVersion.getMajor().equals(subject.getMajor()) && mcVersion.getMinor() > subject.getMinor()){
			//do nothing
		} else if(mcVersion.getMajor().equals(subject.getMajor()) && mcVersion.getMinor().equals(subject.getMinor()) && mcVersion.getPatch() > subject.getPatch()){
			//do nothing
		} else if(mcVersion.getMajor().equals(subject.getMajor()) && mcVersion.getMinor().equals(subject.getMinor()) && mcVersion.getPatch().equals(subject.getPatch()) && mcVersion.getBeta() >= subject.getBeta()){
			//do nothing
		} else {
			result = false;
		}
		return result;
	}

	// True if the installed version is strictly newer than subject
	public static boolean isAtLeast(LauncherMcVersion subject){
		boolean result = true;
		if(mcVersion == null || mcVersion.getMajor() == null || mcVersion.getMinor() == null
				|| mcVersion.getPatch() == null || mcVersion.getBeta() == null
				|| subject == null || subject.getMajor() == null || subject.getMinor() == null
				|| subject.getPatch() == null || subject.getBeta() == null){
			result = false;
		}else if(mcVersion.getMajor() > subject.getMajor()){
			//do nothing
		}else if(mcVersion.getMajor().equals(subject.getMajor()) && mcVersion.getMinor()>subject.getMinor()){
			//do nothing
		}else if(mcVersion.getMajor().equals(subject.getMajor()) && mcVersion.getMinor().equals(subject.getMinor()) && mcVersion.getPatch()>subject.getPatch()){
			//do nothing
		}else if(mcVersion.getMajor().equals(subject.getMajor()) && mcVersion.getMinor().equals(subject.getMinor()) && mcVersion.getPatch().equals(subject.getPatch()) && mcVersion.getBeta()>subject.getBeta()){
			//do nothing
		}else {
			result = false;
		}
		return result;
	}

	public static boolean isSameVersion(LauncherMcVersion subject){
		// Null-safe: true only when all four parts of both versions are present and equal.
		return mcVersion != null && mcVersion.getMajor() != null && mcVersion.getMinor() != null
				&& mcVersion.getPatch() != null && mcVersion.getBeta() != null
				&& subject != null && subject.getMajor() != null && subject.getMinor() != null
				&& subject.getPatch() != null && subject.getBeta() != null
				&& mcVersion.getMajor().equals(subject.getMajor()) && mcVersion.getMinor().equals(subject.getMinor()) && mcVersion.getPatch().equals(subject.getPatch()) && mcVersion.getBeta().equals(subject.getBeta());
	}

	public static boolean isBedrockVersion1_1OrLater(){
		// Both parts must be at least 1, so 1.1 and 1.5 pass but 2.0 fails on its minor.
		return mcVersion.getMajor() >= 1 && mcVersion.getMinor() >= 1;
	}

	/**
	 * The 1.13 series or newer.
	 */
	public static boolean isNewerThan_1_13(){
		return isNewerThan(new LauncherMcVersion(1, 13, 0, 0));
	}

	/**
	 * Ends the game's process when it runs in the background.
	 */
	public static void killMc(Context context){
		// killBackgroundProcesses requires the KILL_BACKGROUND_PROCESSES permission in the app
		// manifest.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(MINECRAFT_PACKAGE);
	}
}
