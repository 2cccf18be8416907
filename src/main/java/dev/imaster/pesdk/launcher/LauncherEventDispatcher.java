/*
 * Holds at most one LauncherEventListener on a lazily created shared instance, and turns each
 * engine event method into the matching listener callback with the same arguments. Every
 * forwarding method checks for a null listener first, so events raised before setListener, or
 * after it is set to null, are dropped silently. setListener replaces any earlier listener instead
 * of adding another one.
 */
package dev.imaster.pesdk.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * 把引擎的游戏事件转发给唯一的监听者 (浮窗 FloatManager).
 */
public class LauncherEventDispatcher {

	private static LauncherEventDispatcher instance;

	private LauncherEventListener listener;

	public static synchronized LauncherEventDispatcher getInstance() {
		if (instance == null) {
			instance = new LauncherEventDispatcher();
		}
		return instance;
	}

	public void setListener(LauncherEventListener listener) {
		this.listener = listener;
	}

	public LauncherEventListener getListener() {
		return listener;
	}

	public void loadMap(String mapName) {
		if (listener != null) {
			listener.onLoadMap(mapName);
		}
	}

	public void freeMap(String mapName) {
		if (listener != null) {
			listener.onFreeMap(mapName);
		}
	}

	public void startGame() {
		if (listener != null) {
			listener.onStartGame();
		}
	}

	public void closeGame() {
		if (listener != null) {
			listener.onCloseGame();
		}
	}

	/**
	 * type and state pass through unchanged; their meaning is left to the listener.
	 */
	public void chestStateChanged(int type, int state) {
		if (listener != null) {
			listener.onChestStateChanged(type, state);
		}
	}

	public void activityResult(int cmd, int result, Intent data) {
		if (listener != null) {
			listener.onActivityResult(cmd, result, data);
		}
	}

	public void skinChanged() {
		if (listener != null) {
			listener.onSkinChanged();
		}
	}

	public void screenShotSucceed(Bitmap bitmap, String path) {
		if (listener != null) {
			listener.onScreenShotSucceed(bitmap, path);
		}
	}
}
