/*
 * Keeps a registry of built-in scripts, each created and initialised once in the static block and
 * found by its name. It also wraps native game calls used by the floating window. Bag data moves
 * both ways: getGameBagList reads game slots into BagItems, and setUserBagList with
 * setBagRefreshFlag stage a list to be written back. onTick applies a pending teleport, then a
 * staged bag rewrite, then DtItemInventory's queue, in that order.
 */
package dev.imaster.pesdk.mcfloat.func;

import android.util.Log;

import dev.imaster.mcpe.launcher.ScriptManager;
import dev.imaster.mcpe.launcher.ScriptManagerExt;
import dev.imaster.pesdk.launcher.impl.LauncherRuntimeImpl;
import dev.imaster.pesdk.launcher.script.ScriptTemplateSupport;
import dev.imaster.pesdk.launcher.script.impl.DeathNoDropScript;
import dev.imaster.pesdk.launcher.script.impl.McFloatFuncScript;
import dev.imaster.pesdk.launcher.script.impl.PotionAttackScript;
import dev.imaster.pesdk.launcher.script.impl.SprintRunScript;
import dev.imaster.pesdk.launcher.script.impl.TimeLockScript;
import dev.imaster.pesdk.mcfloat.model.BagItem;
import dev.imaster.pesdk.mcfloat.model.RolePosition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 浮窗功能的游戏侧辅助: 内部脚本注册表, 自带 JS 的开关, 玩家与世界设置, 背包读写.
 * 每个游戏 tick (onTick) 执行排队的传送、背包刷新和添加物品.
 */
public class ScriptManagerEx {
    private static final String TAG = "ScriptManagerEx";

    /** 背包格数 */
    public static final int INVENTORY_SLOT_MAX = 45;

    /** 一天的 tick 数 */
    public static final int DAY_LENGTH = 24000;
    /** 时间档: 0 早晨, 1 中午, 2 下午, 3 晚上 */
    public static final int[] GAME_TIME_PRESETS = { 0, 6000, 12000, 18000 };

    /**
     * LinkedHashMap keeps registration order, so getInternalScripts lists scripts in static-block
     * order; a later script with the same name replaces the earlier one.
     */
    private static final Map<String, ScriptTemplateSupport> internalScripts = new LinkedHashMap<String, ScriptTemplateSupport>();

    private static List<BagItem> userBagList = new ArrayList<BagItem>();
    private static boolean bagRefreshFlag = false;

    static {
        // The static block runs once when the class is first used, so all five scripts are
        // initialised before any lookup.
        addInternalScript(new McFloatFuncScript());
        addInternalScript(new PotionAttackScript());
        addInternalScript(new SprintRunScript());
        addInternalScript(new TimeLockScript());
        addInternalScript(new DeathNoDropScript());
    }

    private static void addInternalScript(ScriptTemplateSupport script) {
        // init runs before registration, and getName is read after init has run.
        script.init();
        internalScripts.put(script.getName(), script);
    }

    /**
     * Returns the map's values view itself, not a copy.
     */
    public static Collection<ScriptTemplateSupport> getInternalScripts() {
        return internalScripts.values();
    }

    public static ScriptTemplateSupport getInternalScript(String name) {
        return internalScripts.get(name);
    }

    /**
     * Unknown names are ignored here, and isInternalScriptEnabled reports false for them.
     */
    public static void enableInternalScript(String name, boolean enable) {
        ScriptTemplateSupport script = internalScripts.get(name);
        if (script != null) {
            script.setEnabled(enable);
        }
    }

    public static boolean isInternalScriptEnabled(String name) {
        ScriptTemplateSupport script = internalScripts.get(name);
        return script != null && script.isEnabled();
    }

    /**
     * An IOException is only logged, so the caller cannot tell whether the change took effect.
     */
    public static void enableScript(String name) {
        try {
            ScriptManager.setEnabled(name, true);
        } catch (IOException e) {
            Log.e(TAG, "can't enable " + name, e);
        }
    }

    public static void disableScript(String name) {
        try {
            ScriptManager.setEnabled(name, false);
        } catch (IOException e) {
            Log.e(TAG, "can't disable " + name, e);
        }
    }

    public static void dtPlayerJump() {
        ScriptManager.nativePlayerJump();
    }

    public static int dtGetGameMode() {
        return ScriptManager.nativeGetGameType();
    }

    /**
     * 把时间设为当天的某个时间档, 不在 0..3 的值不处理.
     */
    public static void dtSetGameTime(int preset) {
        if (preset < 0 || preset >= GAME_TIME_PRESETS.length) {
            return;
        }
        // Integer division keeps the day number: at time 50000, day is 2, and preset 1 sets 2 *
        // 24000 + 6000 = 54000.
        long day = ScriptManager.nativeGetTime() / DAY_LENGTH;
        ScriptManager.nativeSetTime(day * DAY_LENGTH + GAME_TIME_PRESETS[preset]);
    }

    public static void dtSetCanFly(boolean canFly) {
        ScriptManager.nativePlayerSetCanFly(canFly);
    }

    public static boolean dtGetCanFly() {
        return ScriptManager.nativePlayerCanFly();
    }

    public static void dtResetSprintRunInternal() {
        // The cast relies on the entry under SCRIPT_NAME being the SprintRunScript registered in
        // the static block.
        ScriptTemplateSupport script = internalScripts.get(SprintRunScript.SCRIPT_NAME);
        if (script != null) {
            ((SprintRunScript) script).reset();
        }
    }

    public static void dtSetPlayerLevel(int level) {
        ScriptManager.nativePlayerSetLevel(level);
    }

    public static int dtGetPlayerLevel() {
        return ScriptManager.nativePlayerGetLevel();
    }

    public static void dtSetGuiScale(int scale) {
        ScriptManager.nativeSetGuiScale(scale);
    }

    public static int dtGetGuiScale() {
        return ScriptManager.nativeGetGuiScale();
    }

    public static void dtSetFov(float fov, boolean forced) {
        ScriptManager.nativeSetFov(fov, forced);
    }

    /**
     * 立即把排队的物品放进背包 (不等下一个 tick).
     */
    public static void dtAdjustItemInventory() {
        // Calls flush directly, so the queued nodes run on the caller's thread rather than waiting
        // for onTick.
        DtItemInventory.flush();
    }

    public static void setUserBagList(List<BagItem> list) {
        // The list itself is copied, so later adds or removals on the caller's list do not reach
        // the staged bag; the BagItem objects are still shared.
        userBagList = new ArrayList<BagItem>(list);
    }

    public static void setBagRefreshFlag(boolean flag) {
        bagRefreshFlag = flag;
    }

    /**
     * 读取游戏背包中的非空格.
     */
    public static List<BagItem> getGameBagList() {
        List<BagItem> list = new ArrayList<BagItem>();
        for (int i = 0; i < INVENTORY_SLOT_MAX; i++) {
            // The second argument selects the field read: 0 id, 1 data, 2 count. Slots with id 0
            // or below are skipped, so list positions need not match slot numbers.
            int id = ScriptManager.nativeGetSlotInventory(i, 0);
            if (id <= 0) {
                continue;
            }
            BagItem item = new BagItem();
            item.setId(id);
            item.setData(ScriptManager.nativeGetSlotInventory(i, 1));
            item.setCount(ScriptManager.nativeGetSlotInventory(i, 2));
            item.setName(ScriptManagerExt.nativeGetInventoryCustomName(i));
            item.setEnchantData(ScriptManagerExt.nativeGetSlotInventoryEnchants(0, i));
            list.add(item);
        }
        return list;
    }

    /**
     * 用浮窗编辑后的列表重写游戏背包.
     */
    private static void refreshGameBag() {
        // Every slot is cleared first, and items are then added through the add calls rather than
        // set per slot; entries with id or count of 0 or below are dropped.
        for (int i = 0; i < INVENTORY_SLOT_MAX; i++) {
            ScriptManager.nativeClearSlotInventory(i);
        }
        for (BagItem item : userBagList) {
            if (item.getId() <= 0 || item.getCount() <= 0) {
                continue;
            }
            int[] enchants = item.getEnchantData();
            // A null or empty enchant array takes the plain add path.
            if (enchants != null && enchants.length > 0) {
                ScriptManagerExt.nativeAddEnchantItemInventory(item.getId(), item.getCount(), item.getData(), enchants, enchants.length, item.getName());
            } else {
                ScriptManagerExt.nativeAddItemInventory(item.getId(), item.getCount(), item.getData(), item.getName());
            }
        }
    }

    /**
     * 每个游戏 tick 由 ScriptManager 调用.
     */
    public static void onTick() {
        // The flag is cleared before the move, so each request moves the player once.
        RolePosition pos = LauncherRuntimeImpl.shareRolePosition();
        if (pos.updateFlag) {
            pos.updateFlag = false;
            ScriptManager.nativeSetPosition(ScriptManager.nativeGetPlayerEnt(), pos.dest_x, pos.dest_y, pos.dest_z);
        }
        // The flag is tested and cleared here on the tick thread, after which the staged list is
        // written into the game.
        if (bagRefreshFlag) {
            bagRefreshFlag = false;
            refreshGameBag();
        }
        // Runs every tick; flush returns at once when nothing is queued.
        DtItemInventory.flush();
    }
}
