/*
 * Lazily created singleton that hands out the launcher's shared parts. The config, runtime and
 * function object are built with the manager. The app extension, game progress listener and
 * interstitial ad are built on first request. The extension and listener are loaded by class name
 * through reflection: a failure is logged, the field stays null, and the next call tries again.
 * The version object is rebuilt whenever the installed game version object changes.
 */
package dev.imaster.pesdk.launcher;

import android.util.Log;

import dev.imaster.advertising.InterstitialAd;
import dev.imaster.base.util.McInstallInfoUtil;
import dev.imaster.pesdk.launcher.gameroad.GameRoadEventListener;
import dev.imaster.pesdk.launcher.impl.LauncherRuntimeImpl;

/**
 * 启动器引擎的注册中心 (单例): 创建并发放运行时、App 扩展、功能、版本与配置.
 * App 一侧的扩展与游戏历程监听按类名创建, 引擎不直接依赖 App 的类.
 */
public class LauncherManager {

	public static final String EXTEND_CLASS = "dev.imaster.mcpe.launcher.LauncherExtendImpl";
	public static final String GAME_ROAD_LISTENER_CLASS = "dev.imaster.mcpe.launcher.GameRoadEventListenerImpl";

	private static LauncherManager instance;

	private final LauncherConfig config = new LauncherConfig();
	private final LauncherRuntime launcherRuntime = new LauncherRuntimeImpl();
	private final LauncherFunc launcherFunc = new LauncherFunc();
	private LauncherExtend launcherExtend;
	private GameRoadEventListener gameRoadEventListener;
	private LauncherVersion launcherVersion;
	private InterstitialAd interstitialAd;

	public static synchronized LauncherManager getInstance() {
		if (instance == null) {
			instance = new LauncherManager();
		}
		return instance;
	}

	public LauncherConfig getConfig() {
		return config;
	}

	public LauncherRuntime getLauncherRuntime() {
		return launcherRuntime;
	}

	public synchronized LauncherExtend getLauncherExtend() {
		if (launcherExtend == null) {
			// The cast is outside newInstance's try block, so a class that exists but does not
			// implement the interface throws ClassCastException here instead of yielding null.
			launcherExtend = (LauncherExtend) newInstance(EXTEND_CLASS);
		}
		return launcherExtend;
	}

	public synchronized GameRoadEventListener getGameRoadEventListener() {
		if (gameRoadEventListener == null) {
			gameRoadEventListener = (GameRoadEventListener) newInstance(GAME_ROAD_LISTENER_CLASS);
		}
		return gameRoadEventListener;
	}

	/**
	 * 类不存在或无法创建时为 null.
	 */
	private static Object newInstance(String className) {
		try {
			// Class.newInstance needs an accessible no-argument constructor. Any exception from
			// lookup or construction is caught, logged, and turned into null.
			return Class.forName(className).newInstance();
		} catch (Exception e) {
			Log.e("LauncherManager", "can't create " + className, e);
			return null;
		}
	}

	public LauncherFunc getLauncherFunc() {
		return launcherFunc;
	}

	/**
	 * 游戏版本未读取前为 null.
	 */
	public LauncherVersion getLauncherVersion() {
		if (McInstallInfoUtil.mcVersion == null) {
			return null;
		}
		// isFor compares object identity, so a new McInstallInfoUtil.mcVersion object, even one
		// with equal numbers, replaces the cached LauncherVersion.
		if (launcherVersion == null || !launcherVersion.isFor(McInstallInfoUtil.mcVersion)) {
			launcherVersion = new LauncherVersion(McInstallInfoUtil.mcVersion);
		}
		return launcherVersion;
	}

	public synchronized InterstitialAd getInterstitialAd() {
		if (interstitialAd == null) {
			interstitialAd = new InterstitialAd();
		}
		return interstitialAd;
	}
}
