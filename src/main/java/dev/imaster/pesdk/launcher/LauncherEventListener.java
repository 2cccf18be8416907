/*
 * Callback interface through which the launcher reports game, map, chest, network, skin and
 * screenshot events to a plugin; implementers receive calls but nothing here fixes their order.
 */
package dev.imaster.pesdk.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * 和插件交互的通道在此接口.
 */
public interface LauncherEventListener {

	/**
	 * 在游戏中加载地图.
	 */
	void onLoadMap(String mapname);

	/**
	 * 从游戏中退出地图
	 */
	void onFreeMap(String mapname);

	/**
	 * 程序退出（包括游戏和启动器）
	 */
	void onDestory();

	/**
	 * 关闭游戏（不包括启动器）
	 */
	void onCloseGame();

	/**
	 * No constants for type or state are declared here, so their values come from the caller.
	 */
	void onChestStateChanged(int type, int state);

	void onActivityResult(int cmd, int result, Intent data);

	void onStop();

	void onStartGame();

	void onNetConnect();

	void onLoadNetMap();

	void onSkinChanged();

	void onScreenShotSucceed(Bitmap bitmap, String path);

}
