/*
 * Implements the launcher runtime interface by forwarding each request to static helpers and
 * native bindings of the running game, mostly ScriptManager, ScriptManagerExt and ScriptManagerEx.
 * Many setters don't act at once: they write static flags or shared objects (McFloatSettings
 * fields, the shared RolePosition, PotionAttackScript maps, DtBuilding and ScriptManagerEx bag
 * state) for other code to pick up. Several methods pick a different native path or bookkeeping
 * depending on the configured region, read from LauncherManager on every call. Most native calls
 * are wrapped so that failures are printed or swallowed and a fallback value such as 0, false,
 * null or 5 is returned.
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

/**
 * 加载器运行时接口实现
 * 
 */
public class LauncherRuntimeImpl implements LauncherRuntime {


	/**
	 * One RolePosition is shared through this static field; it is created lazily on first request
	 * with updateFlag false, so a fresh instance carries no pending move.
	 */
	private static RolePosition rolePosition = null;
	/**
	 * Returns the single shared RolePosition, creating it on first use; setPlayerPos writes its
	 * destination fields through this accessor.
	 */
	public static RolePosition shareRolePosition() {
		if (rolePosition == null) {
			rolePosition = new RolePosition();
			rolePosition.updateFlag = false;
		}
		return rolePosition;
	}

	@Override
	public void init(Context ctx) {
	}
	
	@Override
	public void setEventListener(LauncherEventListener listener) {
		LauncherEventDispatcher.getInstance().setListener(listener);
	}
	
	@Override
	public Activity getMcActivity() {
		// Unlike showMessage, this passes the result of get() through unchecked, so callers may
		// receive null.
		return MainActivity.currentMainActivity.get();
	}
	
	@Override
	public void showMessage(String msg, String type) {
		MainActivity act = MainActivity.currentMainActivity.get();
		if(act != null) {
			act.mcpePrintf(msg, type);
		}
	}
	
	@Override
	public boolean isRemoteWorld() {
		// check whether is remote
		ScriptManager.isRemote = ScriptManager.nativeLevelIsRemote();
		return ScriptManager.isRemote;
	}
	
	@Override
	public boolean isLanWorld() {
		// Reads the static flag as it stands; unlike isRemoteWorld, nothing is queried from native
		// code here.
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
		Log.d("Launcher", "load modpkg="+file.getAbsolutePath());
		ScriptManager.modPkgTexturePack.addPackage(file);
	}
	
	@Override
	public void setParsedScriptState(String scriptName,boolean paused) {
	}
	
	@Override
	public void enableScript(String scriptName, boolean enable) {
		// An IOException is printed and dropped, so the caller cannot tell whether the state
		// change was applied.
		try {
			ScriptManager.setEnabled(scriptName,enable);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void takeScreenShot(String filePath) {
		ScriptManager.takeScreenshot(filePath);
	}
	
	@Override
	public void takeScreenShot(String filePath, final boolean isShowGui) {
		ScriptManager.takeScreenshotWithCallBack(filePath,isShowGui);
	}
	
	@Override
	public void takeScreenShotWithWM(String filePath,
			boolean  isShowGui, boolean isDisplay) {
		ScriptManager.takeScreenshotWithWM(filePath, isShowGui,isDisplay);
	}
	@Override
	public void setGameMode(int mode) {
		try{
	       // Only 1 (creative) and 0 (survival) are forwarded; any other mode is ignored without a
	       // log entry.
	       if (mode == 1) { //1 creative mode
			   ScriptManagerExt.nativeSetGameType(1);
		   } else if (mode==0){ // 0.survival mode
			   ScriptManagerExt.nativeSetGameType(0);
		   }
		}catch(Exception e) {
			 e.printStackTrace();
			 Log.d("Launcher","[LauncherRuntime] Fail to set game mode to "+mode);
		}
	}
	
	@Override
	public int getGameMode() {
		return ScriptManagerEx.dtGetGameMode();
	}
	
	@Override
	public void setGameTime(int time) {
		// bUpdateGameTime is raised only for the duration of the native call and lowered right
		// after, and the requested time is kept in nOptionGameTime.
		McFloatSettings.bUpdateGameTime = true;
		McFloatSettings.nOptionGameTime = time;
		ScriptManagerEx.dtSetGameTime(time);
		McFloatSettings.bUpdateGameTime = false;
	}
	
	@Override
	public int getGameTime() {
		// Returns the last value stored by setGameTime rather than reading the time from the game,
		// so it is 0 or stale until setGameTime has run.
		return McFloatSettings.nOptionGameTime;
	}
	
	@Override
	public boolean setPlayerPos(float x, float y, float z) {
		boolean isSet = false;
		// A destination of exactly (0, 0, 0) is treated as "no destination" and returns false
		// without touching the shared state; (0, 64, 0) is accepted because y is non-zero.
		if (x != 0 || y != 0 || z != 0) {
			isSet = true;
			RolePosition rolePos = LauncherRuntimeImpl.shareRolePosition();
			rolePos.dest_x = x;
			rolePos.dest_y = y;
			rolePos.dest_z = z;
			// updateFlag marks the stored destination as pending; the move itself is not made in
			// this method.
			rolePos.updateFlag = true;
		}
		
		return isSet;
	}
	
	@Override
	public float getPlayerLoc(int index) {
		return ScriptManager.nativeGetPlayerLoc(index);
	}
	
	@Override
	public boolean setRespawnPos(float x, float y, float z) {
		boolean isSet = false;
		try {
			// Success here means only that the native call did not throw.
			ScriptManagerExt.nativeSetReSpawnPos(x, y, z);
			isSet = true;
		} catch (Exception e) {
			isSet = false;
		}
		return isSet;
	}
	
	@Override
	public int getRespawnLoc(int index) {
		int respawnLoc = 0;
		try {
			respawnLoc = ScriptManagerExt.nativeGetReSpawnPos(index);
		} catch (Exception e) {
			// A failure yields 0, which cannot be told apart from a real coordinate of 0.
			respawnLoc = 0;
		}
		return respawnLoc;
	}
	
	@Override
	public void enableCanFly(boolean enable) {
		ScriptManagerEx.dtSetCanFly(enable);	
	}
	
	@Override
	public boolean isPlayerCanFly() {
		return ScriptManagerEx.dtGetCanFly();	
	}
	@Override
	public void enablePlayerInvincible(boolean enable) {
		// Any exception, including one from the config lookup, is swallowed; if the lookup throws,
		// the native call is skipped as well.
		try{
			//暂时版本区分出来
			if(1 == LauncherManager.getInstance().getConfig().region){
					McFloatSettings.bOptionPlayerInvincible = enable;
			}else{
				// Outside region 1 the stored flag is forced to false even when enable is true, so
				// isPlayerInvincible then reports false although the native call below still
				// receives enable.
				McFloatSettings.bOptionPlayerInvincible = false;
			}
			ScriptManagerExt.nativeSetInvinciable(enable);
		}catch(Exception e){
			
		}
	}
	@Override
	public boolean isPlayerInvincible(){
		return McFloatSettings.bOptionPlayerInvincible;
	}
	
	
	@Override
	public void enableShowBlood(boolean enable) {
		// Both toggles simply enable or disable a script by file name through ScriptManagerEx.
		if (enable)
			ScriptManagerEx.enableScript("showhp_0.10.js");
		else
			ScriptManagerEx.disableScript("showhp_0.10.js");
	}
	
	@Override
	public void enableMiniMap(boolean enable) {
		if (enable) 
			ScriptManagerEx.enableScript("minimap_0.10.js");
		else
			ScriptManagerEx.disableScript("minimap_0.10.js");
	}
	
	@Override
	public void enableDeathNoDrop(boolean enable){
		LauncherMcVersion mcv = null;
		//暂时版本区分出来
		if (1 != LauncherManager.getInstance().getConfig().region) {
			mcv = McInstallInfoUtil.mcv;
		}
		// The setting lives in the native flag as 1 or 0, and the DeathNoDropScript internal
		// script is switched off whatever enable is.
		ScriptManagerExt.nativeSetEnableDieFall(enable ? 1 : 0);
		ScriptManagerEx.enableInternalScript("DeathNoDropScript", false);
	}
	
	@Override
	public boolean isDeathNoDropEnabled(){
		// Only a native value of exactly 1 counts as enabled; any other value reads as disabled.
		return (ScriptManagerExt.nativeGetEnableDieFall() == 1);
	}
	
	@Override// 内置边跑脚本
	public void enableSprintRunInternal(boolean enable){
			ScriptManagerEx.enableInternalScript("SprintRunScript", enable);
	}
	
	@Override
	public boolean isSpringRunInternalEnabled(){
		return ScriptManagerEx.isInternalScriptEnabled("SprintRunScript");
	}
	@Override//双击奔跑
    public void enableSprintRunDoubleClick(boolean enable)
    {
	   // Only region 2 acts on this request; elsewhere the call is a no-op, and any Throwable is
	   // swallowed.
	   try{
		 //暂时版本区分出来
		 if(2 == LauncherManager.getInstance().getConfig().region){
				McFuncManager.setSprintRun(enable);
		 }
	   }catch(Throwable e){
		   
	   }
    }
	@Override
    public void resetSprintRunDoubleClick(){
		try{
			 //暂时版本区分出来
			 if(2 == LauncherManager.getInstance().getConfig().region){
					McFuncManager.setSprintRun(false);
			 }
	    }catch(Exception e){
	   }
   }
	@Override
	public void resetSprintRunInternal(){
		ScriptManagerEx.dtResetSprintRunInternal();
   }
	@Override
	public void removePlayerEffect(int eId) {
		try{
			// The local player's entity id is fetched on each call before the effect is removed;
			// failures are silently ignored.
			long playerId = ScriptManager.nativeGetPlayerEnt();
			ScriptManager.nativeMobRemoveEffect(playerId, eId);
		}catch(Exception e){
			
		}
	}
	
	@Override
	public void removePlayerAllEffect() {
		try{
			long playerId = ScriptManager.nativeGetPlayerEnt();
			ScriptManager.nativeMobRemoveAllEffects(playerId);
		}catch(Exception e){
			
		}
	}
	
	@Override
	public Integer getEffectIdByName(String effectName) {
		// Returns the boxed Integer from the name map directly, so callers must handle a missing
		// entry.
		return MobEffect.effectNameToIdMap.get(effectName);
	}
	
	@Override
	public void setPlayerLevel(int level) {
		ScriptManagerEx.dtSetPlayerLevel(level);
	}
	
	@Override
	public int getPlayerLevel() {
		return ScriptManagerEx.dtGetPlayerLevel();
	}
	
	@Override
	public void setGuiScale(int scale) {
		ScriptManagerEx.dtSetGuiScale(scale);	
	}
	
	@Override
	public int getGuiScale() {
		return ScriptManagerEx.dtGetGuiScale();	
	}
	
	@Override
	public void addEnchantItemInventory(int enchant_id,int enchant_level, int[] enchantList){
		try{
			// The count argument is fixed at 1, and the list length is taken from enchantList, so
			// a null list throws inside the try and is only printed.
			ScriptManagerExt.nativeAddEnchantItemInventory(enchant_id, 1, enchant_level, enchantList, enchantList.length, null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void addEnchantItemInventory(int mId, int mData, int[] mDstAuxIdList, int dstAmount) {
		try {
			// Here dstAmount fills the count slot and mData fills the slot the other overload
			// gives to enchant_level.
			ScriptManagerExt.nativeAddEnchantItemInventory(mId, dstAmount, mData, mDstAuxIdList, mDstAuxIdList.length,
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean addItemInventory(int id, int count, int damage, int auxValue) {
		// The trailing 1 is a fixed argument passed on to DtItemInventory.addItemNode for every
		// call.
		boolean result = DtItemInventory.addItemNode( id, count, damage, auxValue,1);
		return result;
	}
	
	@Override
	public void setFov(float fovDeg, boolean bFixedParam) {
		ScriptManagerEx.dtSetFov(fovDeg, bFixedParam);
	}
	
	@Override
	public void setWeather(int typeId, float intension) {
		try {
			ScriptManagerExt.nativeSetWeather(typeId, intension);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void setFallWithNoDamage(boolean isNoDamage) {
	}
	
	@Override
	public void refreshUserBag(List<BagItem> userBagList) {
		// The list is stored before the refresh flag is raised, so whatever reacts to the flag
		// sees the new list.
		ScriptManagerEx.setUserBagList(userBagList);
		ScriptManagerEx.setBagRefreshFlag(true);
	}

    @Override
	public List<BagItem> getUserBag(){
		return ScriptManagerEx.getGameBagList();
	}

	@Override
	public void saveDeathPosition() {
		// Coordinates are rounded to two decimals, half up, before formatting: a reading of 10.126
		// becomes 10.13 and is stored under DIE_POSITION, keyed by the current world directory.
		String mMapName = DtContextHelper.getGameWorldDir();
		float x = ScriptManager.nativeGetPlayerLoc(0);
		float y = ScriptManager.nativeGetPlayerLoc(1);
		float z = ScriptManager.nativeGetPlayerLoc(2);

		float x2 = new BigDecimal(x).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		float y2 = new BigDecimal(y).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		float z2 = new BigDecimal(z).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		String msg = McFloatUtil.getLocationString(x2, y2, z2);
		DtLocalStore.setKeyVar(mMapName, "DIE_POSITION", msg);
	}

	@Override
	public void saveScreenShotBitmap(Bitmap bitmap, String filePath) {
		ScreenshotHelper.saveScreenShortBitmap(bitmap, filePath);
	}

	@Override
	public boolean isHideGameGui() {
		// Always reports true; no game state is consulted.
		return true;
	}

	@Override
	public void changeGameGuiStatus() {
	}

	@Override
	public DtPlugin getDtPlugin() {
		return DtPluginImpl.getInstance();
	}

	@Override
	public void setNoclip(boolean isNoClip) {
		try {
			// Enabling noclip also adds night vision to the player; disabling removes it only in
			// region 2, so elsewhere the effect is left in place.
			ScriptManagerExt.nativeSetThroughWall(isNoClip);
			long playerId = ScriptManager.nativeGetPlayerEnt();
			if (isNoClip) {
				// The argument order matches addPlayerEffect's forwarding, which passes level
				// before duration.
				ScriptManager.nativeMobAddEffect(playerId, MobEffect.nightVision, 3600, 1, false, true);
			}else{
				if(2 == LauncherManager.getInstance().getConfig().region){
					ScriptManager.nativeMobRemoveEffect(playerId, MobEffect.nightVision);
				}
			}
		} catch (Throwable error) {
			error.printStackTrace();
		}
	}

	@Override
	public void enableFlyButton(boolean isHasFlyButton) {
		try {
			ScriptManagerExt.nativeEnableFlyButton(isHasFlyButton);
		} catch (Throwable error) {
			error.printStackTrace();
		}
	}

	@Override
	public void setGameFontColor(String color) {
		// Only replaces the static TYPE_CODE value in Utils; nothing is redrawn here.
		Utils.TYPE_CODE = color;
	}

	@Override
	public void addPlayerEffect(int eId, int level, int duration,
                                boolean show_particles) {
		try{
			long playerId = ScriptManager.nativeGetPlayerEnt();
			// The false between duration and show_particles is fixed for every call; errors are
			// swallowed.
			ScriptManager.nativeMobAddEffect(playerId, eId, level,duration, false,show_particles);
		}catch(Exception e){
			
		}
	}

	@Override
	public void removePlayerAllNegativeEffect() {
		try{
			long playerId = ScriptManager.nativeGetPlayerEnt();
			// Removes each effect in DtPotion.negativeList one by one; an exception stops the loop
			// and any remaining effects stay.
			for(PotionItem pi : DtPotion.negativeList){
				int eId = pi.id;
				ScriptManager.nativeMobRemoveEffect(playerId, eId);
			}
		}catch(Exception e){
			
		}
	}



	@Override
	public void addAttackPotion(int type, int potionId, int level) {
		Map<Integer, PotionItem> potionItems;
		// Type 1 selects the positive map and 2 the negative map; any other type returns without
		// changes.
		if (type == 1) {// 1 increases
			potionItems = PotionAttackScript.positivePotionItems;
		} else if (type == 2) {// 2 decrease
			potionItems = PotionAttackScript.negativePotionItems;
		} else {
			return;
		}
		// Conflicting potions are removed before the entry is read or written, so the new entry is
		// not removed by this cleanup.
		PotionAttackScript.removeConflictPotion(type, potionId);
		PotionItem pi = potionItems.get(potionId);
		if (pi == null) {
			// For example type 1, potionId 5, level 2 with no existing entry creates an item with
			// id 5 and level 2, stored under key 5; an existing entry keeps its object and only
			// gets a new level.
			pi = new PotionItem();
			pi.id = (short) potionId;
		}
		// Both id and level are cast to short, so values outside the short range wrap.
		pi.level = (short) level;
		potionItems.put(potionId, pi);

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
	public void enablePotionAttack(boolean enable) {
		ScriptManagerEx.enableInternalScript("PotionAttackScript", enable);
	}

	@Override
	public boolean isPotionAttackEnabled() {
		return ScriptManagerEx.isInternalScriptEnabled("PotionAttackScript");
	}

	@Override
	public void removeEntityTypeItems(int typeId) {
		try{
			// Scans every entity on each call and removes those whose type id matches; an
			// exception aborts the rest of the scan and is only printed.
			long[] ents = NativeEntityApi.getAll();
			for (long entId : ents) {
				// remove item
				if (ScriptManager.nativeGetEntityTypeId(entId) == typeId) {
					ScriptManager.nativeRemoveEntity(entId);
				}
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
		
	}

	@Override
	public void setInventoryCustomName(int slot, String name) {
		try {
			ScriptManagerExt.nativeSetInventoryCustomName(slot, name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getInventoryCustomName(int slot) {
		try {
			return ScriptManagerExt.nativeGetInventoryCustomName(slot);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the native call throws, so null signals failure.
		return null;
	}

	@Override
	public void setTimeStop(int bStop) {
		try {
			ScriptManagerExt.nativeSetTimeStop(bStop);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A single static list is reused across calls, so a list returned earlier changes contents on
	 * the next call.
	 */
	private static List<Long> allPlayerIds=new ArrayList<Long>();
	@Override
	public List<Long> getPlayerIds() {
		if(allPlayerIds == null){
			allPlayerIds = new ArrayList<Long>();
		}
		// The list is cleared and refilled from ScriptManager.allplayers on every call, giving a
		// snapshot of that collection.
		allPlayerIds.clear();
		allPlayerIds.addAll(ScriptManager.allplayers);
		return allPlayerIds;
	}

	@Override
	public String getPlayerName(Long playerId) {
		// A null id returns null without calling native code.
		if (playerId == null) {
			return null;
		}
		return ScriptManagerExt.nativeGetPlayerName(playerId);
	}

	@Override
	public float getRemotePlayerLoc(Long playerId, int index) {
		float playerLoc = 0;
		try{
			//暂时版本区分出来
			if(1 == LauncherManager.getInstance().getConfig().region){
				playerLoc =  ScriptManagerExt.nativeGetEntityLoc(playerId, index);
			}else{
				playerLoc =  ScriptManager.nativeGetEntityLoc(playerId, index);
			}
		}catch(Exception e){
			playerLoc = 0;
		}
		return playerLoc;
	}

	@Override
	public boolean setRemotePlayerPos(Long playerId,float x, float y, float z) {
		boolean isSet = false;
		// A null id returns false without any native call; otherwise true means only that the
		// region-specific setter did not throw.
		if(playerId != null ){
		try{
			//暂时版本区分出来
			if(1 == LauncherManager.getInstance().getConfig().region){
				ScriptManagerExt.nativeSetPosition(playerId, x, y, z);
			}else{
				ScriptManager.nativeSetPosition(playerId,x,y,z);
			}
			isSet = true;
		}catch(Exception e){
			isSet = false;
		}
		}
		return isSet;
	}

	@Override
	public void saveGameData() {
		try{
			// isSavingMap is set before entity data is written and is not cleared in this method.
			ScriptManagerExt.isSavingMap = true;
			DtEntityBloodFunc.saveEntityToFile(false);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void setBlockUpdateForbidden(boolean enable) {
		try {
			ScriptManagerExt.nativeForbidBlockUpdate(enable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setExplodeForbidden(boolean en){
		// Only records the flag in a static field of McFloatFuncScript.
		McFloatFuncScript.enableExplodeForbidden = en;
	}

	@Override
	public void revokeBuilding() {
		// Sets a one-shot request flag; no undo is performed here.
		DtBuilding.requestRevokeBuildingOnce = true;
	}

	@Override
	public long setspawnEntityWithProperties(int entityType, String name, String ownerName,
			int skinStyle, int[] skinParam, int[] skinData, int isImmotial,
			int isSpawnItem, int isLeashable) {
		try {
			// The entity is spawned at the player's current position, read as three separate
			// coordinate queries.
			long id = ScriptManagerExt.nativeSpawnEntityWithProperties(
					ScriptManager.nativeGetPlayerLoc(0),
					ScriptManager.nativeGetPlayerLoc(1),
					ScriptManager.nativeGetPlayerLoc(2),
					entityType, name, ownerName,
					skinStyle, skinParam, skinData,
					isImmotial, isSpawnItem, isLeashable);

			// The new id is registered with DtEntityBloodFunc using skinStyle as the second
			// argument; on any exception the method returns 0.
			DtEntityBloodFunc.addNewEntity(id, skinStyle);
			return id;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void setMaxConnection(int max_connection) {
		try{
			ScriptManagerExt.nativeSetMaxConnection(max_connection);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public int getServerMaxConnection(){
		try{
			return ScriptManagerExt.nativeGetServerMaxConnection();
		}catch(Exception e){
			e.printStackTrace();
		}
		// 5 is returned only when the native query throws.
		return 5; // 5 connection by default
	}


    public void setFastAddItem(boolean fastadditem){
		ScriptManagerExt.nativeSetFastAddItem(fastadditem);
	}

	public String getTransmute(String group, int index, int x)
	{
		return ScriptManagerExt.nativeGettransmute(group, index, x);
	}




    public long setspawnEntityWithEnchantProperties(int maxHealth, Object[] obj,int[] auxids, Object[] cids, int[] lvs, int[] stares){
		try {
			long id =  ScriptManagerExt.nativeSpawnEntityWithProperties(obj,auxids,cids,lvs,stares);
			// Here maxHealth fills the second argument of addNewEntity, the position the other
			// spawn method fills with skinStyle.
			DtEntityBloodFunc.addNewEntity(id, maxHealth);
			return id;
		} catch (Exception e) {
		e.printStackTrace();
		}
		return 0;
	}

	public void playMusicBoxSound(Integer code)
	{
		try {
			// A null code throws inside the try during unboxing and is only printed.
			ScriptManagerExt.nativePlayNoteBlock(code.intValue());
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void setPlayerSkin(String skinName){
		ScriptManager.initSkin();
	}

	public float getGUIscale(){
		return ScriptManagerExt.nativeGetGUIscale();
	}
	
	public void setAutoWalk(boolean isAutoWalk) {
		// The native toggles for auto-walk, kill aura and auto-flee take 1 for on and 0 for off.
		ScriptManagerExt.nativeSetAutoWalk(isAutoWalk ? 1 : 0);
	}
	
	public void setKillAura(boolean isKillAura) {
		ScriptManagerExt.nativeSetKillaura(isKillAura ? 1 : 0);
	}
	
	public void setAutoFlee(boolean isAutoFlee) {
		ScriptManagerExt.nativeSetAutoFlee(isAutoFlee ? 1 : 0);
	}

	public void gatherMob(float dist) {
		ScriptManagerExt.nativeGatherMob(dist);
	}

	public void setBuildingState(boolean isBulding) {
		NativeBuildApi.setBuildingState(isBulding);
	}
	public void setRevokeBuildingState(boolean isRevocation) {
		NativeBuildApi.setRevokeBuildingState(isRevocation);
	}
	public void setStructureIndex(int index) {
		NativeBuildApi.setStructureIndex(index);
	}
	
	public boolean isMultiSkin() {
		// Requires a loaded skin object; a null skin reads as not multi-skin.
		return (ScriptManager.skin != null && ScriptManager.skin.isMultiSkin());
	}

	public void startPlayMultiSkin(int index) {
		// Applies the skin pack entry at the given index through ScriptManager.
		ScriptManager.applySkinPack(index);		
	}

}
