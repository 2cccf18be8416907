/*
 * LauncherManager loads the implementation by class name and can hand out null in its place.
 */
package dev.imaster.pesdk.launcher.gameroad;

/**
 * 游戏历程事件: 引擎在进出地图、模式切换、死亡与破坏方块时回调.
 */
public interface GameRoadEventListener {

	void onInitParamAfterLoadMap(long localPlayerId, int gameType);

	void onGameTypeChange(int gameType, int subType);

	void onModDieEvent(long attacker, long victim);

	void onBlockDestroyEvent();

	void onLeaveMapEvent(boolean isSaved);
}
