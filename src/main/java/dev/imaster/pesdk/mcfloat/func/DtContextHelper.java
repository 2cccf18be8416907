/*
 * Static shared state for the floating window: the game Activity, the level context and a
 * three-state map flag. initMcFloat and onLeaveMap reset the level context and set
 * MAP_FLAG_STARTED. onEnterMap stores the player id and sets MAP_FLAG_IN_MAP. The world directory
 * and name are asked of the native script manager only while that flag says in-map.
 */
package dev.imaster.pesdk.mcfloat.func;

import android.app.Activity;

import dev.imaster.mcpe.launcher.ScriptManager;

/**
 * 浮窗与游戏世界的上下文: 当前玩家、进入地图状态、世界目录与名称.
 */
public class DtContextHelper {
    /** 未开始游戏 */
    public static final int MAP_FLAG_NONE = 0;
    /** 游戏已启动, 不在地图中 */
    public static final int MAP_FLAG_STARTED = 1;
    /** 已进入地图 */
    public static final int MAP_FLAG_IN_MAP = 2;

    public static DtLevelContext levelContext = new DtLevelContext();

    private static int enterMapFlag = MAP_FLAG_NONE;
    private static Activity mcActivity;

    public static void initMcFloat(Activity activity) {
        mcActivity = activity;
        levelContext.reset();
        enterMapFlag = MAP_FLAG_STARTED;
        // initMcFloat also loads the potion list from the given activity, so it does more than
        // store state.
        DtPotion.loadDtPotionList(activity);
    }

    public static Activity getMcActivity() {
        return mcActivity;
    }

    public static int getEnterMapFlag() {
        return enterMapFlag;
    }

    public static void onEnterMap(long playerId) {
        // levelContext is not reset here; only playerId is overwritten, relying on the reset done
        // by initMcFloat or onLeaveMap.
        levelContext.playerId = playerId;
        enterMapFlag = MAP_FLAG_IN_MAP;
    }

    public static void onLeaveMap() {
        levelContext.reset();
        enterMapFlag = MAP_FLAG_STARTED;
    }

    /**
     * 当前世界的目录名 (minecraftWorlds 下), 不在地图中时为 null.
     */
    public static String getGameWorldDir() {
        if (enterMapFlag != MAP_FLAG_IN_MAP) {
            return null;
        }
        return ScriptManager.nativeGetWorldDir();
    }

    public static String getGameWorldName() {
        if (enterMapFlag != MAP_FLAG_IN_MAP) {
            return null;
        }
        return ScriptManager.nativeGetWorldName();
    }
}
