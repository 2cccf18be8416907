package dev.imaster.host;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import org.robolectric.Shadows;

import java.io.File;

import dev.imaster.mcpe.MyApplication;

/**
 * STAND-IN for the device the app runs on: before the app's process starts (MyApplication.onCreate),
 * the game's package (com.mojang.minecraftpe, the version name from the system property
 * "game.version", 1.13.0 by default) is installed and its folders made under external storage, and
 * the app's server replacement (AppServer) is up on this machine.
 */
public class GameInstalledApplication extends MyApplication {
	public static final String GAME_PACKAGE = "com.mojang.minecraftpe";

	protected String gameVersionName() {
		return System.getProperty("game.version", "1.13.0");
	}

	@Override
	public void onCreate() {
		installGame(gameVersionName());
		AppServer.start();
		super.onCreate();
	}

	public void installGame(String versionName) {
		PackageInfo info = new PackageInfo();
		info.packageName = GAME_PACKAGE;
		info.versionName = versionName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = GAME_PACKAGE;
		File lib = new File(getFilesDir(), "game/lib");
		lib.mkdirs();
		info.applicationInfo.nativeLibraryDir = lib.getAbsolutePath();
		Shadows.shadowOf(getPackageManager()).installPackage(info);
		File games = new File(Environment.getExternalStorageDirectory(), "games/com.mojang");
		new File(games, "minecraftpe").mkdirs();
		new File(games, "minecraftWorlds").mkdirs();
		new File(games, "behavior_packs").mkdirs();
		new File(games, "resource_packs").mkdirs();
	}
}
