/*
 * Implements the launcher runtime interface by forwarding each request to static game bridges: the
 * ScriptManager and ScriptManagerExt native calls, the ScriptManagerEx helpers, internal script
 * toggles, and shared setting fields in McFloatSettings, PotionAttackScript, DtBuilding and
 * McFloatFuncScript. Many methods catch exceptions from the native side and either print or drop
 * them, returning a default such as false, 0, null or 5 instead of failing. Several methods read
 * the launcher config's region value to decide between ScriptManagerExt and ScriptManager calls,
 * or whether a setting is recorded at all. Teleporting the local player is deferred: setPlayerPos
 * only fills the shared RolePosition and raises its updateFlag, and the move happens wherever that
 * object is polled. Calls that act on the local player fetch its entity handle with
 * nativeGetPlayerEnt right before use.
 */
package dev.imaster.pesdk.launcher.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.mojang.minecraftpe.MainActivity;

import dev.imaster.mcpe.launcher.ScriptManager;
import dev.imaster.mcpe.launcher.ScriptManagerExt;
import dev.imaster.mcpe.modpe.MobEffect;
import dev.imaster.pesdk.launcher.LauncherEventDispatcher;
import dev.imaster.pesdk.launcher.LauncherEventListener;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.launcher.script.impl.McFloatFuncScript;
import dev.imaster.pesdk.launcher.script.impl.PotionAttackScript;
import dev.imaster.pesdk.mcfloat.func.DtBuilding;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;
import dev.imaster.pesdk.mcfloat.func.DtEntityBloodFunc;
import dev.imaster.pesdk.mcfloat.func.DtItemInventory;
import dev.imaster.pesdk.mcfloat.func.DtLocalStore;
import dev.imaster.pesdk.mcfloat.func.DtPlugin;
import dev.imaster.pesdk.mcfloat.func.DtPotion;
import dev.imaster.pesdk.mcfloat.func.McFloatSettings;
import dev.imaster.pesdk.mcfloat.func.ScriptManagerEx;
import dev.imaster.pesdk.mcfloat.model.BagItem;
import dev.imaster.pesdk.mcfloat.model.PotionItem;
import dev.imaster.pesdk.mcfloat.model.RolePosition;
import dev.imaster.pesdk.mcfloat.util.McFloatUtil;
import dev.imaster.pesdk.util.LauncherMcVersion;
import dev.imaster.pesdk.util.McInstallInfoUtil;
import dev.imaster.pesdkb.mcpelauncher.ScreenshotHelper;
import dev.imaster.pesdkb.mcpelauncher.Utils;
import dev.imaster.pesdkb.mcpelauncher.jsapi.NativeBuildApi;
import dev.imaster.pesdkb.mcpelauncher.jsapi.NativeEntityApi;
import dev.imaster.pesdkd.McFuncManager;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LauncherRuntimeImpl implements LauncherRuntime {
    
    /**
     * Lazily creates the single static RolePosition and hands the same object to every caller. It
     * starts with updateFlag false, so nothing treats it as a pending destination until
     * setPlayerPos fills it in.
     */
    public static RolePosition shareRolePosition() {
        if (rolePosition == null) {
            rolePosition = new RolePosition();
            rolePosition.updateFlag = false;
        }
        
        return rolePosition;
    }
    
    /**
     * Holds the pending teleport destination. It stays null until the first shareRolePosition call
     * and is then reused for the life of the process.
     */
    private static RolePosition rolePosition = null;
    
    /**
     * A reused list that getPlayerIds clears and refills on each call. A caller that keeps the
     * returned reference will see its contents replaced on the next call.
     */
    private static List<Long> allPlayerIds = new ArrayList<Long>();
    
    @Override
    public void init(Context context) {
    }

    @Override
    public void setEventListener(LauncherEventListener listener) {
        // The listener is stored in the process-wide dispatcher singleton, not in this instance,
        // so it applies no matter which runtime object set it.
        LauncherEventDispatcher.getInstance().setListener(listener);
    }

    @Override
    public Activity getMcActivity() {
        return MainActivity.currentMainActivity.get();
    }
    @Override
    public void showMessage(String title, String text) {
		MainActivity mcActivity = MainActivity.currentMainActivity.get();
    	// When no game activity is current, the message is dropped without any error or log.
    	if (mcActivity != null) {
    			mcActivity.mcpePrintf(title,text);
    	}
    }

    @Override
    public boolean isRemoteWorld() {
        // Re-queries the native level and writes the answer back into the shared
        // ScriptManager.isRemote field, so other code reading that field also gets the refreshed
        // value.
        ScriptManager.isRemote = ScriptManager.nativeLevelIsRemote();
        return ScriptManager.isRemote;
    }

    @Override
    public boolean isLanWorld() {
        // Unlike isRemoteWorld, this returns the cached flag as it stands and makes no native
        // query.
        return ScriptManager.isLanGame;
    }

    @Override
    public void playerJump() {
        ScriptManagerEx.dtPlayerJump();
    }

    @Override
    public void loadScript(File file) throws IOException {
        ScriptManager.loadScript(file);
    }

    @Override
    public void loadModPkg(File file) throws IOException {
        Log.d("Launcher", "load modpkg=" + file.getAbsolutePath());
        // Mod packages are added to the texture-pack package list rather than being run the way
        // loadScript runs a script file.
        ScriptManager.modPkgTexturePack.addPackage(file);
    }

    @Override
    public void setParsedScriptState(String scriptName, boolean state) {

    }

    @Override
    public void enableScript(String scriptName, boolean state) {
        try {
            // An IOException here is only printed, so the caller gets no sign that the enable or
            // disable failed.
            ScriptManager.setEnabled(scriptName, state);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void takeScreenShot(String fileName) {
    	ScriptManager.takeScreenshot(fileName);
    }
    
    @Override
    public void takeScreenShot(String fileName, boolean is_expect_bitmap) {
    	ScriptManager.takeScreenshotWithCallBack(fileName, is_expect_bitmap);
    }
    
    @Override
    public void takeScreenShotWithWM(String fileName, boolean is_hide_gui, boolean is_expect_bitmap) {
        ScriptManager.takeScreenshotWithWM(fileName, is_hide_gui, is_expect_bitmap);
    }
    
    @Override
    public void setGameMode(int gameMode) {
        try {
            // Only modes 0 and 1 reach native code. Any other value, such as 2, is ignored without
            // error or log.
            if (gameMode == 1) {
                ScriptManagerExt.nativeSetGameType(1);
            } else if (gameMode == 0){
                ScriptManagerExt.nativeSetGameType(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Launcher", "[LauncherRuntime] Fail to set game mode to " + gameMode);
        }
    }
    
    @Override
    public int getGameMode() {
        return ScriptManagerEx.dtGetGameMode();
    }
    
    @Override
    public void setGameTime(int isNight) {
        // bUpdateGameTime is raised only for the duration of the native call. nOptionGameTime
        // keeps the requested value, and getGameTime returns it.
        McFloatSettings.bUpdateGameTime = true;
        McFloatSettings.nOptionGameTime = isNight;
        ScriptManagerEx.dtSetGameTime(isNight);
        McFloatSettings.bUpdateGameTime = false;
    }
    
    @Override
    public int getGameTime() {
        // Reports the last value passed to setGameTime rather than querying the game, so it does
        // not reflect time changes made by other means.
        return McFloatSettings.nOptionGameTime;
    }
    
    @Override
    public boolean setPlayerPos(float x, float y, float z) {
        boolean success = true;
        // The origin is rejected as a destination and the method returns false. For example, (0,
        // 64, 0) is accepted because y is nonzero, while (0, 0, 0) leaves RolePosition untouched.
        if(x == 0 && y == 0 && z == 0) {
            success = false;
        } else {
            RolePosition rolePosition = shareRolePosition();
            rolePosition.dest_x = x;
            rolePosition.dest_y = y;
            rolePosition.dest_z = z;
            // Marks the destination as pending. The actual move is performed by whatever code
            // reads the shared RolePosition and sees this flag.
            rolePosition.updateFlag = true;
        }
        return success;
    }
    
    @Override
    public float getPlayerLoc(int offset) {
        // The offset selects the axis. saveDeathPosition passes 0, 1 and 2 for x, y and z.
        return ScriptManager.nativeGetPlayerLoc(offset);
    }
    
    @Override
    public boolean setRespawnPos(float x, float y, float z) {
        boolean result = false;
        try {
            ScriptManagerExt.nativeSetReSpawnPos(x, y, z);
            // Set only when the native call returns without throwing. Any exception leaves the
            // result false.
            result = true;
        } catch (Exception e) {
        }
        return result;
    }
    
    @Override
    public int getRespawnLoc(int x_offset) {
        // A return of 0 can mean either a real coordinate of 0 or a failed native call; the two
        // cannot be told apart.
        int result = 0;
        try {
            result = ScriptManagerExt.nativeGetReSpawnPos(x_offset);
        } catch (Exception e) {
        }
        return result;
    }
    
    @Override
    public void enableCanFly(boolean can_fly) {
        ScriptManagerEx.dtSetCanFly(can_fly);
    }
    
    @Override
    public boolean isPlayerCanFly() {
        return ScriptManagerEx.dtGetCanFly();
    }
    
    @Override
    public void enablePlayerInvincible(boolean state) {
        try {
            // Only region 1 remembers the requested state. In every other region the stored flag
            // is forced to false, so isPlayerInvincible reports false even though the native
            // setter below still receives state.
            if(1 == LauncherManager.getInstance().getConfig().region){
                McFloatSettings.bOptionPlayerInvincible = state;
            } else {
                McFloatSettings.bOptionPlayerInvincible = false;
            }
            ScriptManagerExt.nativeSetInvinciable(state);
        } catch (Exception e) {

        }
    }
    
    @Override
    public boolean isPlayerInvincible() {
        return McFloatSettings.bOptionPlayerInvincible;
    }
    
    @Override
    public void enableShowBlood(boolean state) {
        if(state) {
            // The health display is a bundled JavaScript script that is switched on or off by its
            // file name.
            ScriptManagerEx.enableScript("showhp_0.10.js");
        } else {
            ScriptManagerEx.disableScript("showhp_0.10.js");
        }
    }
    
    @Override
    public void enableMiniMap(boolean state) {
        if(state) {
            ScriptManagerEx.enableScript("minimap_0.10.js");
        } else {
            ScriptManagerEx.disableScript("minimap_0.10.js");
        }
    }
    
    @Override
    public void enableDeathNoDrop(boolean state) {
        // Both branches pass state to the native die-fall setting as 1 or 0 and keep the internal
        // DeathNoDropScript disabled, so in every region the behaviour comes from the native flag
        // alone.
        if (1 == LauncherManager.getInstance().getConfig().region) {
            ScriptManagerExt.nativeSetEnableDieFall(state?1:0);

            ScriptManagerEx.enableInternalScript("DeathNoDropScript", false);
        } else {
            LauncherMcVersion mcv = McInstallInfoUtil.mcv;
            ScriptManagerExt.nativeSetEnableDieFall(state?1:0);
            ScriptManagerEx.enableInternalScript("DeathNoDropScript", false);
        }
    }
    
    @Override
    public boolean isDeathNoDropEnabled() {
        // Reads the native flag back. Only the value 1 counts as enabled; any other value gives
        // false.
        return (ScriptManagerExt.nativeGetEnableDieFall() == 1);
    }
    
    @Override
    public void enableSprintRunInternal(boolean state) {
        ScriptManagerEx.enableInternalScript("SprintRunScript", state);
    }
    
    @Override
    public boolean isSpringRunInternalEnabled() {
        return ScriptManagerEx.isInternalScriptEnabled("SprintRunScript");
    }
    
    @Override
    public void enableSprintRunDoubleClick(boolean state) {
        try {
            // Double-click sprint applies only in region 2. Elsewhere the call is ignored, and any
            // Throwable from the config lookup or the native call is swallowed.
            if(2 == LauncherManager.getInstance().getConfig().region) {
                McFuncManager.setSprintRun(state);
            }
        } catch (Throwable t) {
        
        }
    }
    
    @Override
    public void resetSprintRunDoubleClick() {
        try {
            // Resets only in region 2, mirroring enableSprintRunDoubleClick.
            if(2 == LauncherManager.getInstance().getConfig().region) {
                McFuncManager.setSprintRun(false);
            }
        } catch (Exception e) {
        
        }
    }
    
    @Override
    public void resetSprintRunInternal() {
        ScriptManagerEx.dtResetSprintRunInternal();
    }
    
    @Override
    public void removePlayerEffect(int effect_id) {
        try {
            // The player handle is fetched on every call. A failure in either native call is
            // silently ignored.
            long plrid = ScriptManager.nativeGetPlayerEnt();
            ScriptManager.nativeMobRemoveEffect(plrid, effect_id);
        } catch (Exception e) {
        
        }
    }
    
    @Override
    public void removePlayerAllEffect() {
        try {
            long plrid = ScriptManager.nativeGetPlayerEnt();
            ScriptManager.nativeMobRemoveAllEffects(plrid);
        } catch (Exception e) {
        
        }
    }
    
    @Override
    public Integer getEffectIdByName(String effect_name) {
        // Returns null when the name is not a key in MobEffect.effectNameToIdMap, which is why the
        // return type is Integer rather than int.
        return MobEffect.effectNameToIdMap.get(effect_name);
    }
    
    @Override
    public void setPlayerLevel(int player_level) {
        ScriptManagerEx.dtSetPlayerLevel(player_level);
    }
    
    @Override
    public int getPlayerLevel() {
        return ScriptManagerEx.dtGetPlayerLevel();
    }
    
    @Override
    public void setGuiScale(int state) {
        ScriptManagerEx.dtSetGuiScale(state);
    }
    
    @Override
    public int getGuiScale() {
        return ScriptManagerEx.dtGetGuiScale();
    }
    
    @Override
    public void addEnchantItemInventory(int itemId, int itemDamange, int[] enchanttype) {
        try {
            // Passes a fixed count of 1, and the enchantment count is taken from the array length.
            // A null enchanttype throws a NullPointerException, which is caught and printed here.
            ScriptManagerExt.nativeAddEnchantItemInventory(itemId, 1, itemDamange, enchanttype, enchanttype.length, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    @Override
    public void addEnchantItemInventory(int itemId, int itemDamange, int[] enchanttype, int enchantamount) {
        try {
            // enchantamount fills the argument that the three-argument overload fixes at 1.
            // Everything else is passed the same way.
            ScriptManagerExt.nativeAddEnchantItemInventory(itemId, enchantamount, itemDamange, enchanttype, enchanttype.length, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    @Override
    public boolean addItemInventory(int type, int id, int count, int damage) {
        return DtItemInventory.addItemNode(type, id, count, damage, 1);
    }
    
    public void setFov(float fov, boolean reset) {
        ScriptManagerEx.dtSetFov(fov, reset);
    }
    
    public void setWeather(int type, float strength) {
        try {
            ScriptManagerExt.nativeSetWeather(type,strength);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    @Override
    public void setFallWithNoDamage(boolean enabled) {
    }

    @Override
    public void refreshUserBag(List<BagItem> bagItemList) {
        // The list is stored first and the refresh flag is raised second, so a consumer that
        // checks the flag finds the new list already in place.
        ScriptManagerEx.setUserBagList(bagItemList);
        ScriptManagerEx.setBagRefreshFlag(true);
    }

    @Override
    public List<BagItem> getUserBag() {
        return ScriptManagerEx.getGameBagList();
    }

    @Override
    public void saveDeathPosition() {
            // The position is saved under the key DIE_POSITION for the current world directory, so
            // each world keeps its own last death point.
            String mMapName = DtContextHelper.getGameWorldDir();
            float playX = ScriptManager.nativeGetPlayerLoc(0);
            float playY = ScriptManager.nativeGetPlayerLoc(1);
            float playZ = ScriptManager.nativeGetPlayerLoc(2);
            // Each coordinate is rounded half-up to two decimals, so 10.126 becomes 10.13.
            // BigDecimal receives the float's exact binary value, so a number that looks like it
            // ends in 5 may round down instead of up.
            playX = new BigDecimal(playX).setScale(2, BigDecimal. ROUND_HALF_UP).floatValue();
            playY = new BigDecimal(playY).setScale(2, BigDecimal. ROUND_HALF_UP).floatValue();
            playZ = new BigDecimal(playZ).setScale(2, BigDecimal. ROUND_HALF_UP).floatValue();
            String diePosition = McFloatUtil.getLocationString(playX, playY, playZ);
            DtLocalStore.setKeyVar(mMapName, "DIE_POSITION", diePosition);
    }

    @Override
    public void saveScreenShotBitmap(Bitmap bitmap, String path) {
        ScreenshotHelper.saveScreenShortBitmap(bitmap,path);
    }
    public boolean isHideGameGui() {

        // Outside region 1 the native hide status is queried. In region 1 the GUI is always
        // reported as hidden.
        if(1 != LauncherManager.getInstance().getConfig().region) {
            return ScriptManagerExt.nativeGetGuiHideStatus();
        } else {
            return true;
        }
    }
    
    public void changeGameGuiStatus() {
    }

    @Override
    public DtPlugin getDtPlugin() {
        // Every call returns the same DtPluginImpl singleton.
        return DtPluginImpl.getInstance();
    }

    @Override
    public void setNoclip(boolean state) {
        try {
            // Noclip and night vision are switched together. Turning noclip on adds night vision
            // with duration 3600 and amplifier 1.
            ScriptManagerExt.nativeSetThroughWall(state);
            long plrid = ScriptManager.nativeGetPlayerEnt();
            if(state) {
                ScriptManager.nativeMobAddEffect(plrid, MobEffect.nightVision, 3600, 1, false,true);
            } else {
                // Night vision is removed only in region 2. In other regions, turning noclip off
                // leaves the effect on the player.
                if( 2 == LauncherManager.getInstance().getConfig().region ) {
                    ScriptManager.nativeMobRemoveEffect(plrid, MobEffect.nightVision);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    @Override
    public void enableFlyButton(boolean state) {
        try {
            ScriptManagerExt.nativeEnableFlyButton(state);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public void setGameFontColor(String code) {
        // Sets the static Utils.TYPE_CODE, so the code applies to every later reader of that
        // field, not just this runtime.
        Utils.TYPE_CODE = code;
    }
    
    @Override
    public void addPlayerEffect(int effect_id, int duration, int amplifier, boolean show_particle) {
        try {
            long plrid = ScriptManager.nativeGetPlayerEnt();
            // The ambient argument is fixed at false, and only the particle display is left to the
            // caller.
            ScriptManager.nativeMobAddEffect(plrid, effect_id, duration, amplifier,false, show_particle);
        } catch (Exception e) {
        
        }
    }
    
    @Override
    public void removePlayerAllNegativeEffect() {
        try {
            long plrid = ScriptManager.nativeGetPlayerEnt();
            // Removes each effect listed in DtPotion.negativeList. The try block wraps the whole
            // loop, so an exception on one effect skips all the remaining ones.
            for(PotionItem pi : DtPotion.negativeList) {
                int effect_id = pi.id;
                ScriptManager.nativeMobRemoveEffect(plrid, effect_id);
            }
        } catch (Exception e) {
        
        }
    }
    
    @Override
    public void addAttackPotion(int action, int effect_id, int level) {
        Map<Integer,PotionItem> potionItems = null;
        // Action 1 selects the positive map and action 2 the negative map. Any other action
        // returns without changing anything.
        if(action == 1) {
            potionItems = PotionAttackScript.positivePotionItems;
        } else if(action == 2) {
            potionItems = PotionAttackScript.negativePotionItems;
        } else {
            return;
        }
        // Conflicting potions are cleared before the insert, so the new effect is not left
        // alongside one that PotionAttackScript treats as conflicting.
        PotionAttackScript.removeConflictPotion(action, effect_id);
        // Reuses the existing entry when present, so only its level changes. For example,
        // addAttackPotion(2, 19, 3) followed by addAttackPotion(2, 19, 1) leaves a single entry
        // with id 19 at level 1. The casts to short wrap values outside that range, so 40000
        // becomes -25536.
        PotionItem piOld = potionItems.get(effect_id);
        if(piOld == null) {
            piOld = new PotionItem();
            piOld.id = (short)effect_id;
        }
        piOld.level = (short)level;
        
        potionItems.put(effect_id, piOld);
    }
    
    @Override
    public void changeAttackPotionDuration(int duration) {
        PotionAttackScript.changeDuration(duration);
    }
    
    @Override
    public void clearAllAttackPotions() {
        PotionAttackScript.clearAllPotions();
    }
    
    @Override
    public void clearAllAttackNegativePotions() {
        PotionAttackScript.clearAllNegativePotions();
    }
    
    @Override
    public void enablePotionAttack(boolean state) {
        ScriptManagerEx.enableInternalScript("PotionAttackScript", state);
    }
    
    @Override
    public boolean isPotionAttackEnabled() {
        return ScriptManagerEx.isInternalScriptEnabled("PotionAttackScript");
    }

    @Override
    public void removeEntityTypeItems(int typeId) {
        try {
            // Scans every entity and removes those whose type id matches. The catch surrounds the
            // whole loop, so a failure partway through leaves the remaining entities in place.
            long[] ents = NativeEntityApi.getAll();
            for (long ent : ents) {
                if (ScriptManager.nativeGetEntityTypeId(ent) == typeId) {
                    ScriptManager.nativeRemoveEntity(ent);
                }
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void setInventoryCustomName(int index, String name) {
        try {
            ScriptManagerExt.nativeSetInventoryCustomName(index, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getInventoryCustomName(int index) {
        // Stays null when the native lookup throws.
        String name = null;
        try {
            name = ScriptManagerExt.nativeGetInventoryCustomName(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    @Override
    public void setTimeStop(int stop) {
        try {
            ScriptManagerExt.nativeSetTimeStop(stop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Long> getPlayerIds(){
        // Rebuilds the shared list from a copy of ScriptManager.allplayers on each call, so the
        // result is a snapshot taken at call time.
        if(allPlayerIds == null){
            allPlayerIds = new ArrayList<>();
        }
        allPlayerIds.clear();
        allPlayerIds.addAll(ScriptManager.allplayers);
        return allPlayerIds;
    }

    @Override
    public String getPlayerName(Long id) {
        // A null id returns null without calling native code.
        String name = id == null ? null : ScriptManagerExt.nativeGetPlayerName(id);
        return name;
    }

    @Override
    public float getRemotePlayerLoc(Long id, int offset) {
        float loc = 0;
        try {
            // Region 1 reads the entity location through ScriptManagerExt, and all other regions
            // use ScriptManager. The result is 0 if the call throws.
            loc = 1 == LauncherManager.getInstance().getConfig().region ?
            ScriptManagerExt.nativeGetEntityLoc(id, offset)
                    : ScriptManager.nativeGetEntityLoc(id, offset);

        } catch (Exception e) {
        }
        return loc;
    }

    @Override
    public boolean setRemotePlayerPos(Long id, float x, float y, float z) {
        boolean result = false;
        // A null id returns false without attempting a move. The same region split as
        // getRemotePlayerLoc chooses the native setter.
        if(id != null){
            try {
                if(1 == LauncherManager.getInstance().getConfig().region) {
                    ScriptManagerExt.nativeSetPosition(id, x, y, z);
                }else{
                    ScriptManager.nativeSetPosition(id, x, y, z);
                }
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    public void saveGameData() {
        try {
            // isSavingMap is raised before the entity data is written. This method never clears it
            // again.
            ScriptManagerExt.isSavingMap = true;
            DtEntityBloodFunc.saveEntityToFile(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBlockUpdateForbidden(boolean state) {
        try {
            ScriptManagerExt.nativeForbidBlockUpdate(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setExplodeForbidden(boolean state) {
        // Only sets a static switch that McFloatFuncScript reads; no native call is made here.
        McFloatFuncScript.enableExplodeForbidden = state;
    }

    @Override
    public void revokeBuilding() {
        // Only raises a request flag in DtBuilding. The revoke itself happens wherever that flag
        // is read.
        DtBuilding.requestRevokeBuildingOnce = true;
    }

    @Override
    public long setspawnEntityWithProperties(int mob, String skin, String player_name, int max_health, int[] armors, int[] equipments, int is_powered, int is_wither, int is_tamed) {
        try {
            // Spawns at the player's current location and registers the returned handle with
            // max_health. The method returns that handle, or 0 on failure.
            long ret = ScriptManagerExt.nativeSpawnEntityWithProperties(
                    ScriptManager.nativeGetPlayerLoc(0), ScriptManager.nativeGetPlayerLoc(1), ScriptManager.nativeGetPlayerLoc(2),mob, skin, player_name, max_health, armors, equipments, is_powered, is_wither, is_tamed);
            DtEntityBloodFunc.addNewEntity(ret, max_health);
            return ret;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void setMaxConnection(int max_connection) {
        try {
            ScriptManagerExt.nativeSetMaxConnection(max_connection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getServerMaxConnection() {
        // Defaults to 5 when the native query throws.
        int size = 5;
        try {
            size = ScriptManagerExt.nativeGetServerMaxConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public void setFastAddItem(boolean fast) {
        ScriptManagerExt.nativeSetFastAddItem(fast);
    }

    @Override
    public String getTransmute(String filestring, int length, int struct) {
        return ScriptManagerExt.nativeGettransmute(filestring,length,struct);
    }

    public long setspawnEntityWithEnchantProperties(int max_health, Object[] arments, int[] armors, Object[] armors_enchants, int[] equipments, int[] equipments_enchants){
        try {
            long ret = ScriptManagerExt.nativeSpawnEntityWithProperties(arments, armors, armors_enchants, equipments, equipments_enchants);
            // Registers the spawned handle with max_health. The method returns that handle, or 0
            // on failure.
            DtEntityBloodFunc.addNewEntity(ret, max_health);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void playMusicBoxSound(Integer musicData) {
        try {
            ScriptManagerExt.nativePlayNoteBlock(musicData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayerSkin(String filePath) {
            ScriptManager.initSkin();
    }
    
    @Override
    public float getGUIscale() {
        return ScriptManagerExt.nativeGetGUIscale();
    }

    @Override
    public void setAutoWalk(boolean b) {
        // The boolean is converted to 1 or 0 for the native setter, as are the other toggles
        // below.
        ScriptManagerExt.nativeSetAutoWalk(b?1:0);
    }

    @Override
    public void setKillAura(boolean b) {
        ScriptManagerExt.nativeSetKillaura(b?1:0);
    }

    @Override
    public void setAutoFlee(boolean b) {
        ScriptManagerExt.nativeSetAutoFlee(b?1:0);
    }

    @Override
    public void gatherMob(float f) {
        ScriptManagerExt.nativeGatherMob(f);
    }
    
    @Override
    public void setBuildingState(boolean b) {
        NativeBuildApi.setBuildingState(b);
    }
    
    @Override
    public void setRevokeBuildingState(boolean b) {
        NativeBuildApi.setRevokeBuildingState(b);
    }
    
    @Override
    public void setStructureIndex(int i) {
        NativeBuildApi.setStructureIndex(i);
    }

    @Override
    public boolean isMultiSkin() {
        // With no skin loaded, this reports false instead of throwing.
        return (ScriptManager.skin != null && ScriptManager.skin.isMultiSkin());
    }

    @Override
    public void startPlayMultiSkin(int i) {
        // The index is passed straight through as the skin pack to apply, with no range check
        // here.
        ScriptManager.applySkinPack(i);
    }

}
