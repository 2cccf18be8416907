/*
 * Declares the callbacks through which the game Activity and engine reach app code: hooks around
 * activity creation, finishing, pause and resume, loading of external scripts and packages, event
 * and crash reporting, the screenshot watermark resource, and game progress statistics.
 * LauncherManager creates the implementation by class name through reflection and hands out null
 * if that fails, so code using this interface can receive no implementation at all.
 */
package dev.imaster.pesdk.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动器扩展接口: 游戏 Activity 的生命周期与引擎事件回调到 App 一侧 (实现见 mcpe.launcher.LauncherExtendImpl).
 */
public interface LauncherExtend {

	void loadExternalScripts();

	void loadExternalModpkg();

	void loadExternalDwPkgs();

	void reportEvent(Context mcContext, String eventLabel, String eventAction);

	void reportEvent(Context mcContext, String eventID, String eventLabel, boolean eventRepeat);

	void reportEventParams(Context mcContext, String eventID, HashMap<String, String> paramMap);

	void onScreenChanged(String screen);

	void beforeCreateActivity(Activity activity);

	void afterCreateActivity(Activity activity);

	void afterDestroyActivity(Activity activity);

	void beforeFinishActivity(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void showMsgInGame(Activity mcContext, String msg);

	void reportCrash(String desc);

	void reportCrash(String desc, Exception ex);

	int getScreenShotWatermarkResId();

	void dispatchOnActivityResult(int requestCode, int resultCode, Intent i);

	void onnActivityPauseEvent(Activity activity);

	void onActivityResumeEvent(Activity activity);

	void reportGameRoadData();

	void saveGameRoadData(Map<Integer, Integer> statDataMap);

	void reportGameDuration(Context context, String statName, HashMap<String, String> params, int duration);

	boolean isClubMember();

	void sethadExitGameAdShown(boolean adShown);
}
