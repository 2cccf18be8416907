/*
 * Serves as the launcher's bridge to the running game, turning each request into a call on static
 * engine helpers such as ScriptManager, ScriptManagerExt, ScriptManagerEx, McFuncManager,
 * NativeBuildApi and ScreenshotHelper. Some features make no engine call at once: they write
 * static flags or shared objects that other code reads later, such as the shared RolePosition for
 * teleporting, McFloatSettings for game time and invincibility, the PotionAttackScript maps and
 * the explode and revoke flags. Several methods branch on the configured region (1 or 2) to pick
 * which native entry point or behaviour applies. Most native calls sit in try/catch blocks that
 * print or swallow failures and return a default value.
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
import dev.imaster.pesdk.launcher.LauncherExtend;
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
import dev.imaster.base.util.LauncherMcVersion;
import dev.imaster.base.util.McInstallInfoUtil;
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
 * 调用游戏引擎层能力，用于支持各种功能就需要改动到游戏引擎代码
 */
public class LauncherRuntimeImpl implements LauncherRuntime {

	/**
	 * Shared pending-teleport record: setPlayerPos fills in a destination and raises updateFlag,
	 * and the move itself is left to whatever code reads that flag.
	 */
	private static RolePosition rolePosition = null;
	/**
	 * Created on first use with updateFlag false, so a fresh record never signals a pending move.
	 */
	public static RolePosition shareRolePosition() {
		if (rolePosition == null) {
			rolePosition = new RolePosition();
			rolePosition.updateFlag = false;
		}
		return rolePosition;
	}

	/**
	 * One list instance is reused by getPlayerIds and refilled on every call, so a list returned
	 * earlier changes when getPlayerIds is called again.
	 */
	private static List<Long> allPlayerIds = new ArrayList<Long>();
	
	/**
	 * Holds the last value passed to enableSprintRunInternal, which isSpringRunInternalEnabled
	 * reports; resetSprintRunInternal does not touch it.
	 */
	private boolean fast_run = false;

	@Override
	public void init(Context context) {
		// The watermark comes from the app's extension; without one the screenshots have none.
		LauncherExtend extend = LauncherManager.getInstance().getLauncherExtend();
		if (extend != null) {
			ScreenshotHelper.setWaterMarkFileRes(context.getResources(), extend.getScreenShotWatermarkResId());
		}
		ScriptManager.init();
	}

	public void setEventListener(LauncherEventListener listener){
		// Hands the listener to the dispatcher singleton, replacing whatever listener it held
		// before.
		LauncherEventDispatcher.getInstance().setListener(listener);
	}
	
	@Override
	public Activity getMcActivity() {
		// The result can be null, which is why showMessage checks it before printing.
		return MainActivity.currentMainActivity.get();
	}

	@Override
	public void showMessage(String message, String popup) {
		MainActivity activity = MainActivity.currentMainActivity.get();
		if (activity != null) {
			activity.mcpePrintf(message, popup);
		}
	}

	@Override
	public boolean isRemoteWorld() {
		// The engine is queried on every call and the answer is also cached in
		// ScriptManager.isRemote, so other readers of that field see the refreshed value.
		ScriptManager.isRemote = ScriptManager.nativeLevelIsRemote();
		return ScriptManager.isRemote;
	}

	@Override
	public boolean isLanWorld() {
		// Unlike isRemoteWorld, this only reads the stored flag and makes no native query.
		return ScriptManager.isLanGame;
	}

	@Override
	public void playerJump(){
		ScriptManagerEx.dtPlayerJump();
	}

	@Override
	public void loadScript(File file) throws IOException {
		ScriptManager.loadScript(file);
	}

	@Override
	public void loadModPkg(File file) throws IOException {
		Log.d("Launcher" , "load modpkg=" + file.getAbsolutePath());
		// The package is only registered with the mod texture pack here; the path is logged first
		// to trace which file was added.
		ScriptManager.modPkgTexturePack.addPackage(file);
	}

	@Override
	public void setParsedScriptState(String filename, boolean enable) {

	}

	@Override
	public void enableScript(String scriptName, boolean enable) {
		try{
			// An IOException is printed and swallowed, so the caller cannot tell whether the
			// script state actually changed.
			ScriptManager.setEnabled(scriptName, enable);
		}catch(IOException e){
			e.printStackTrace();
		}
	}

	@Override
	public void takeScreenShot(String filename) {
		// Same as the two-argument overload with needBitmap set to false.
		ScreenshotHelper.takeScreenshot(filename, false);
	}

	public void takeScreenShot(String filename, boolean needBitmap) {
		ScreenshotHelper.takeScreenshot(filename, needBitmap);
	}

	@Override
	public void takeScreenShotWithWM(String screenShotPath, boolean needDragon, boolean needBitmap) {
		// The helper takes needBitmap before needDragon, so the two flags swap places relative to
		// this method's parameters.
		ScreenshotHelper.takeScreenshot(screenShotPath, needBitmap, needDragon);
	}

	@Override
	public void setGameMode(int mode) {
		try {
			// Only 1 (creative) and 0 (survival) are forwarded; any other mode makes no native
			// call and fails silently.
			if (mode == 1) {
				//如果创造模式
				ScriptManagerExt.nativeSetGameType(1);
			} else if (mode == 0) {
				//如果生存模式
				ScriptManagerExt.nativeSetGameType(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Launcher", "[LauncherRuntime] Fail to set game mode to " + mode);
		}
	}

	@Override
	public int getGameMode() {
		return ScriptManagerEx.dtGetGameMode();
	}

	public void setGameTime(int time){
		// bUpdateGameTime is raised only while the native call runs and lowered afterwards, while
		// nOptionGameTime keeps the value for getGameTime.
		McFloatSettings.bUpdateGameTime = true;
		McFloatSettings.nOptionGameTime = time;
		ScriptManagerEx.dtSetGameTime(time);
		McFloatSettings.bUpdateGameTime = false;
	}

	public int getGameTime(){
		// Returns the last value stored by setGameTime, not the engine's live clock.
		return McFloatSettings.nOptionGameTime;
	}

	@Override
	public boolean setPlayerPos(float x, float y, float z) {
		// An all-zero position is treated as "no destination": setPlayerPos(0, 0, 0) returns false
		// and leaves any pending move untouched, while setPlayerPos(0, 64, 0) is accepted.
		if (x == 0 && y == 0 && z == 0) {
			return false;
		}
		// write to rolePosition object
		RolePosition rPos = shareRolePosition();
		rPos.dest_x = x;
		rPos.dest_y = y;
		rPos.dest_z = z;
		rPos.updateFlag = true;
		return true;
	}

	@Override
	public float getPlayerLoc(int axis) {
		// Axis 0, 1 and 2 give x, y and z, the same indexes saveDeathPosition uses.
		return ScriptManager.nativeGetPlayerLoc(axis);
	}
	
	@Override
	public boolean setRespawnPos(float x, float y, float z) {
		// True only when the native call returns without an exception; any exception is swallowed
		// and reported as false.
		boolean result = false;
		try{
			ScriptManagerExt.nativeSetReSpawnPos(x , y , z);
			result = true;
		}catch(Exception e){
		}
		return result;
	}

	@Override
	public int getRespawnLoc(int axis) {
		try{
			// On an exception this falls back to 0, which a caller cannot tell apart from a real
			// zero coordinate.
			return ScriptManagerExt.nativeGetReSpawnPos(axis);
		}catch(Exception e){
		}
		return 0;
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
		try{
			// The native invincibility call is made in every region, and the stored flag follows
			// `enable` in every region.
			if(1 == LauncherManager.getInstance().getConfig().region){
				McFloatSettings.bOptionPlayerInvincible = enable;
			}else{
				McFloatSettings.bOptionPlayerInvincible = enable;
			}
			// The stored flag is written before the native call, so if that call throws,
			// isPlayerInvincible still reports the requested value.
			ScriptManagerExt.nativeSetInvinciable(enable);
		}catch(Exception e){
		}
	}

	@Override
	public boolean isPlayerInvincible() {
		// Reports the stored flag rather than asking the engine.
		return McFloatSettings.bOptionPlayerInvincible;
	}

	@Override
	public void enableShowBlood(boolean enable) {
		// Shown blood is a bundled script toggled by its file name.
		if(enable){
			ScriptManagerEx.enableScript("showhp_0.10.js");
		}else{
			ScriptManagerEx.disableScript("showhp_0.10.js");
		}
	}

	@Override
	public void enableMiniMap(boolean enable) {
		if(enable){
			ScriptManagerEx.enableScript("minimap_0.10.js");
		}else{
			ScriptManagerEx.disableScript("minimap_0.10.js");
		}
	}

	@Override
	public void enableDeathNoDrop(boolean enable) {
		// Both region branches make the same native call and turn DeathNoDropScript off, so the
		// native flag alone carries the feature.
		if (1 == LauncherManager.getInstance().getConfig().region) {
			ScriptManagerExt.nativeSetEnableDieFall(enable ? 1 : 0);
			ScriptManagerEx.enableInternalScript("DeathNoDropScript", false);
		}else{
			LauncherMcVersion launcherMcVersion = McInstallInfoUtil.mcVersion;
			ScriptManagerExt.nativeSetEnableDieFall(enable ? 1 : 0);
			ScriptManagerEx.enableInternalScript("DeathNoDropScript", false);
		}
	}

	@Override
	public boolean isDeathNoDropEnabled(){
		// Only a native value of exactly 1 counts as enabled; any other value reads as disabled.
		return ScriptManagerExt.nativeGetEnableDieFall() == 1;
	}

	@Override
	public void enableSprintRunInternal(boolean enable){
		fast_run = enable;
		if (enable) {
			// Speed is applied as an effect with duration 1000000 and amplifier 10, with particles
			// hidden.
			addPlayerEffect(getEffectIdByName("movementSpeed") , 1000000 , 10 ,false);
		} else {
			// Turning the feature off removes only the speed effect.
			removePlayerEffect(getEffectIdByName("movementSpeed"));
		}
	}

	@Override
	public boolean isSpringRunInternalEnabled(){
		return fast_run;
	}

	@Override
	public void enableSprintRunDoubleClick(boolean enable) {
		try{
			// Double-tap sprint exists only in region 2; elsewhere the call has no effect, and any
			// Throwable is swallowed.
			if(2 == LauncherManager.getInstance().getConfig().region){
				McFuncManager.setSprintRun(enable);
			}
		}catch(Throwable e){
		}
	}

	@Override
	public void resetSprintRunDoubleClick() {
		try{
			if(2 == LauncherManager.getInstance().getConfig().region){
				// Reset forces the region 2 double-tap sprint off.
				McFuncManager.setSprintRun(false);
			}
		}catch(Throwable e){
		}
	}

	@Override
	public void resetSprintRunInternal() {
		// Resetting through ScriptManagerEx leaves fast_run unchanged.
		ScriptManagerEx.dtResetSprintRunInternal();
	}

	@Override
	public void removePlayerEffect(int effectId) {
		try{
			// Each effect call looks up the local player's entity id first; failures are
			// swallowed, so callers get no feedback.
			long id = ScriptManager.nativeGetPlayerEnt();
			ScriptManager.nativeMobRemoveEffect(id, effectId);
		}catch(Exception e){
		}
	}

	@Override
	public void removePlayerAllEffect() {
		try{
			long id = ScriptManager.nativeGetPlayerEnt();
			ScriptManager.nativeMobRemoveAllEffects(id);
		}catch(Exception e){
		}
	}

	@Override
	public void addPlayerEffect(int effectId, int duration, int amplifier, boolean showParticle) {
		try{
			long id = ScriptManager.nativeGetPlayerEnt();
			// The fifth native argument is always false, whatever the caller passes.
			ScriptManager.nativeMobAddEffect(id, effectId, duration, amplifier, false, showParticle);
		}catch(Exception e){
		}
	}

	@Override
	public void removePlayerAllNegativeEffect() {
		//clear bad effect
		try{
			long id = ScriptManager.nativeGetPlayerEnt();
			// Effects in DtPotion.negativeList are removed one at a time; an exception partway
			// through stops the loop and leaves the remaining effects on the player.
			for(PotionItem item : DtPotion.negativeList){
				ScriptManager.nativeMobRemoveEffect(id , item.id);
			}
		}catch(Exception e){
		}
	}

	@Override
	public Integer getEffectIdByName(String effectName) {
		// Yields null for a name missing from the map, and unboxing that null into an int
		// parameter throws NullPointerException.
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
	public void addEnchantItemInventory(int id, int damage, int[] enchant) {
		try{
			// This overload always adds a count of 1; enchant.length is read inside the try, so a
			// null array raises a NullPointerException that is printed and swallowed.
			ScriptManagerExt.nativeAddEnchantItemInventory(id , 1,  damage, enchant , enchant.length, null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void addEnchantItemInventory(int id, int damage, int[] enchant , int amount) {
		try{
			ScriptManagerExt.nativeAddEnchantItemInventory(id , amount,  damage, enchant , enchant.length, null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean addItemInventory(int type, int id, int count, int damage) {
		// The inventory adjustment runs whether or not the node was added, and the add result is
		// what the caller receives.
		boolean result = DtItemInventory.addItemNode(type , id , count , damage,1);
		ScriptManagerEx.dtAdjustItemInventory();
		return result;
	}

	@Override
	public void setFov(float fov, boolean forced) {
		ScriptManagerEx.dtSetFov(fov , forced);
	}

	@Override
	public void setWeather(int type, float data) {
		try{
			ScriptManagerExt.nativeSetWeather(type, data);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void setFallWithNoDamage(boolean enable) {
		try{
			McFuncManager.setFallWithNoDamage(enable);
		}catch(Throwable e){
		}
	}

	@Override
	public void refreshUserBag(List<BagItem> userBagList) {
		// The list is stored before the refresh flag is raised, so code reacting to the flag sees
		// the new list.
		ScriptManagerEx.setUserBagList(userBagList);
		ScriptManagerEx.setBagRefreshFlag(true);
	}

	@Override
	public List<BagItem> getUserBag() {
		return ScriptManagerEx.getGameBagList();
	}

	@Override
	public void saveDeathPosition(){
		// Death positions are kept per world directory under the key DIE_POSITION.
		String worldDir = DtContextHelper.getGameWorldDir();
		//record die position
		float x = ScriptManager.nativeGetPlayerLoc(0);
		float y = ScriptManager.nativeGetPlayerLoc(1);
		float z = ScriptManager.nativeGetPlayerLoc(2);

		// new BigDecimal(float) uses the float's exact binary value; for example 12.345f is
		// 12.3450002670288..., which HALF_UP at scale 2 turns into 12.35 before it is converted
		// back to the nearest float.
		BigDecimal bx = new BigDecimal(x).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal by = new BigDecimal(y).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal bz = new BigDecimal(z).setScale(2, BigDecimal.ROUND_HALF_UP);

		x = bx.floatValue();
		y = by.floatValue();
		z = bz.floatValue();

		String location = McFloatUtil.getLocationString(x, y, z);
		DtLocalStore.setKeyVar(worldDir, "DIE_POSITION", location);

	}

	@Override
	public void saveScreenShotBitmap(Bitmap bitmap, String filename){
		ScreenshotHelper.saveScreenShortBitmap(bitmap,filename);
	}


	@Override
	public boolean isHideGameGui() {
		return true;
	}

	@Override
	public void changeGameGuiStatus(){
	}

	@Override
	public DtPlugin getDtPlugin() {
		// Every call returns the same DtPluginImpl singleton.
		return DtPluginImpl.getInstance();
	}

	@Override
	public void setNoclip(boolean enable) {
		try{
			// Enabling noclip also adds night vision (duration 3600, amplifier 1, particles
			// shown); disabling removes it only in region 2, so elsewhere it stays until it runs
			// out.
			ScriptManagerExt.nativeSetThroughWall(enable);
			long mobId = ScriptManager.nativeGetPlayerEnt();
			if(enable){
				ScriptManager.nativeMobAddEffect(mobId, MobEffect.nightVision, 3600, 1, false, true);
			}else if(2 == LauncherManager.getInstance().getConfig().region){
				ScriptManager.nativeMobRemoveEffect(mobId, MobEffect.nightVision);
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	@Override
	public void enableFlyButton(boolean enable) {
		try{
			ScriptManagerExt.nativeEnableFlyButton(enable);
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	@Override
	public void setGameFontColor(String typeCode) {
		// The code is only stored in the static Utils.TYPE_CODE field for other code to read.
		Utils.TYPE_CODE = typeCode;
	}


	public void addAttackPotion(int type, int id, int level) {

		Map<Integer, PotionItem> potions = null;
		// Type 1 selects the positive map and type 2 the negative map; any other type returns
		// without changes.
		if (type == 1) {
			potions = PotionAttackScript.positivePotionItems;
		} else if (type == 2) {
			potions = PotionAttackScript.negativePotionItems;
		} else {
			return;
		}

		// Conflicting potions are removed first; an existing entry for the id is reused with only
		// its level replaced, so calling with level 3 and then level 2 leaves one entry at level
		// 2.
		PotionAttackScript.removeConflictPotion(type, id);
		PotionItem pi = potions.get(id);
		if (pi == null) {
			//add
			pi = new PotionItem();
			// The short casts wrap values outside the short range, for example id 70000 becomes
			// 4464.
			pi.id = (short) id;
		}
		//update
		pi.level = (short) level;
		potions.put(id, pi);
	}

	public void changeAttackPotionDuration(int duration) {
		PotionAttackScript.changeDuration(duration);
	}

	public void clearAllAttackPotions() {
		PotionAttackScript.clearAllPotions();
	}

	@Override
	public void clearAllAttackNegativePotions() {
		PotionAttackScript.clearAllNegativePotions();
	}


	public void enablePotionAttack(boolean enable) {
		// Potion attacks run as an internal script, and its enabled state is what
		// isPotionAttackEnabled reports.
		ScriptManagerEx.enableInternalScript("PotionAttackScript", enable);
	}

	public boolean isPotionAttackEnabled() {
		return ScriptManagerEx.isInternalScriptEnabled("PotionAttackScript");
	}

	@Override
	public void removeEntityTypeItems(int itemTypeID) {
		try{
			// Every entity is scanned and each one whose type id equals itemTypeID is removed; an
			// exception stops the scan and leaves later matches in place.
			long[] entIds = NativeEntityApi.getAll();
			for (long entID : entIds) {
				int typeID = ScriptManager.nativeGetEntityTypeId(entID);
				if (typeID == itemTypeID) {
					ScriptManager.nativeRemoveEntity(entID);
				}
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}


	@Override
	public void setInventoryCustomName(int slot , String name){
		try{
			ScriptManagerExt.nativeSetInventoryCustomName(slot, name);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public String getInventoryCustomName(int slot){
		String result = null;
		try{
			// Stays null when the native call throws.
			result = ScriptManagerExt.nativeGetInventoryCustomName(slot);
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void setTimeStop(int flag){
		try{
			ScriptManagerExt.nativeSetTimeStop(flag);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public List<Long> getPlayerIds(){
		if(allPlayerIds == null){
			allPlayerIds = new ArrayList<Long>();
		}
		// Refilled from ScriptManager.allplayers on every call rather than cached.
		allPlayerIds.clear();
		allPlayerIds.addAll(ScriptManager.allplayers);

		return allPlayerIds;
	}

	@Override
	public String getPlayerName(Long entId){
		// A null id returns null without reaching the native call.
		if(entId == null){
			return null;
		}
		return ScriptManagerExt.nativeGetPlayerName(entId);
	}

	@Override
	public float getRemotePlayerLoc(Long entId, int axis) {
		float result = 0F;
		try{
			// Region 1 reads through ScriptManagerExt and every other region through
			// ScriptManager; failures give 0F.
			if(1 == LauncherManager.getInstance().getConfig().region){
				result = ScriptManagerExt.nativeGetEntityLoc(entId, axis);
			}else{
				result = ScriptManager.nativeGetEntityLoc(entId, axis);
			}
		}catch(Exception e){
		}
		return result;
	}

	@Override
	public boolean setRemotePlayerPos(Long entId, float x, float y, float z) {
		boolean result = false;
		try{
			// A null id returns false from inside the try, before any native call.
			if(entId == null){
				return result;
			}
			if(1 == LauncherManager.getInstance().getConfig().region){
				ScriptManagerExt.nativeSetPosition(entId, x, y, z);
			}else{
				ScriptManager.nativeSetPosition(entId, x, y, z);//For Other region
			}
			result = true;
		}catch(Exception e){
		}
		return result;
	}

	@Override
	public void saveGameData(){
		try{
			// isSavingMap is raised before the entity data is written and is not lowered here.
			ScriptManagerExt.isSavingMap = true;
			DtEntityBloodFunc.saveEntityToFile(false);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void setBlockUpdateForbidden(boolean forbidden){
		try{
			ScriptManagerExt.nativeForbidBlockUpdate(forbidden);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void setExplodeForbidden(boolean forbidden) {
		// Only stores the flag; the explode handling reads
		// McFloatFuncScript.enableExplodeForbidden.
		McFloatFuncScript.enableExplodeForbidden = forbidden;
	}

	@Override
	public void revokeBuilding() {
		// Sets a one-shot request flag that DtBuilding acts on later.
		DtBuilding.requestRevokeBuildingOnce = true;
	}

	@Override
	public long setspawnEntityWithProperties(int entityid, String skin_path, String custom_name, int max_health,
											 int[] armor_slot, int[] equipment_slot, int is_powered, int is_wither, int is_tame){
		// The entity is spawned at the player's current position and registered with max_health.
		// The spawned id is returned, or 0L when spawning failed.
		long entid = 0;
		try{
			entid = ScriptManagerExt.nativeSpawnEntityWithProperties(
				ScriptManager.nativeGetPlayerLoc(0),
				ScriptManager.nativeGetPlayerLoc(1) ,
				ScriptManager.nativeGetPlayerLoc(2) ,
				entityid , skin_path ,custom_name ,max_health , armor_slot ,equipment_slot, is_powered , is_wither , is_tame);
			// The new entity is recorded with its max health whatever id the native spawn
			// returned.
			DtEntityBloodFunc.addNewEntity(entid, max_health);
		}catch(Exception e){
			e.printStackTrace();
		}
		return entid;
	}

	public long setspawnEntityWithEnchantProperties(int max_health,
													Object[] equipments_enchant_arg,
													int[] armor_slot,
													Object[] armor_enchant_arg,
													int[] equipment_slot,
													int[] mainHand_enchant_arg){
		// This returns the spawned id as well. max_health is passed only to DtEntityBloodFunc, not
		// to the spawn call.
		long entid = 0;
		try{
			// The enchant and slot arrays go to the native call unchanged; no position is passed,
			// unlike the other spawn method.
			entid = ScriptManagerExt.nativeSpawnEntityWithProperties(equipments_enchant_arg,armor_slot,armor_enchant_arg,equipment_slot,mainHand_enchant_arg);
			DtEntityBloodFunc.addNewEntity(entid, max_health);
		}catch(Exception e){
			e.printStackTrace();
		}
		return entid;
	}


	@Override
	public void playMusicBoxSound(Integer musicIndex) {
		try{
			ScriptManagerExt.nativePlayNoteBlock(musicIndex);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void setMaxConnection(int max_connection){
		try{
			ScriptManagerExt.nativeSetMaxConnection(max_connection);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public int getServerMaxConnection(){
		// 5 is returned when the native call throws.
		int result = 5;
		try{
			result = ScriptManagerExt.nativeGetServerMaxConnection();
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void setFastAddItem(boolean fast) {
		// Unlike most neighbours, this call has no try/catch, so native exceptions reach the
		// caller.
		ScriptManagerExt.nativeSetFastAddItem(fast);
	}

	@Override
	public String getTransmute(String filter , int newId, int newDamage) {
		return ScriptManagerExt.nativeGettransmute(filter, newId, newDamage);
	}

	@Override
	public void setPlayerSkin(String path) {
		ScriptManager.initSkin();
	}

	@Override
	public float getGUIscale() {
		return ScriptManagerExt.nativeGetGUIscale();
	}

    @Override
    public void setAutoWalk(boolean enabled) {
        // The native side takes 1 or 0 instead of a boolean, as do the kill aura and auto-flee
        // setters below.
        ScriptManagerExt.nativeSetAutoWalk(enabled ? 1 : 0);
    }

    @Override
    public void setKillAura(boolean enabled) {
        ScriptManagerExt.nativeSetKillaura(enabled ? 1 : 0);
    }

    @Override
    public void setAutoFlee(boolean enabled) {
        ScriptManagerExt.nativeSetAutoFlee(enabled ? 1 : 0);
    }

    @Override
    public void gatherMob(float dis) {
        ScriptManagerExt.nativeGatherMob(dis);
    }

	@Override
	public void setBuildingState(boolean enable) {
		NativeBuildApi.setBuildingState(enable);
	}

	@Override
	public void setRevokeBuildingState(boolean enable) {
		NativeBuildApi.setRevokeBuildingState(enable);
	}

	@Override
	public void setStructureIndex(int index) {
		NativeBuildApi.setStructureIndex(index);
	}

	@Override
	public boolean isMultiSkin() {
		// A missing skin counts as not multi-skin.
		return ScriptManager.skin!=null && ScriptManager.skin.isMultiSkin();
	}

	@Override
	public void startPlayMultiSkin(int skinIndex) {
		ScriptManager.applySkinPack(skinIndex);
	}

	@Override
	public BagItem getMainInventory() {
		// Fields of the selected slot are read by index: 0 is the item id, 1 the data value and 2
		// the count.
		int slot = ScriptManager.nativeGetSelectedSlotId();
		int id = ScriptManager.nativeGetSlotInventory(slot, 0);
		// An id of 0 or below marks an empty slot, which is returned as null rather than an empty
		// item.
		if (id <= 0) {
			return null;
		}
		BagItem item = new BagItem();
		item.setId(id);
		item.setData(ScriptManager.nativeGetSlotInventory(slot, 1));
		item.setCount(ScriptManager.nativeGetSlotInventory(slot, 2));
		item.setName(ScriptManagerExt.nativeGetInventoryCustomName(slot));
		// The enchant lookup takes 0 and then the slot, the reverse of the argument order used for
		// the slot reads above.
		item.setEnchantData(ScriptManagerExt.nativeGetSlotInventoryEnchants(0, slot));
		return item;
	}

	@Override
	public void removeReferenceImage() {
		ScreenshotHelper.removeReferenceImage();
	}
}
