/*
 * Declares the game engine operations that the floating window and dialogs call on the running
 * game. They cover world and player state (mode, time, position, respawn point, level, effects,
 * inventory), ability toggles such as flying, invincibility and noclip, screenshots, script and
 * mod loading, building and revoke controls, and queries on other players. LauncherManager creates
 * one implementation together with the manager and hands the same object to every caller. init and
 * setEventListener are declared for wiring it to a Context and to a listener.
 */
package dev.imaster.pesdk.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import dev.imaster.pesdk.mcfloat.func.DtPlugin;
import dev.imaster.pesdk.mcfloat.model.BagItem;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 启动器运行时接口: 浮窗与对话框通过它调用游戏引擎层能力 (实现见 impl.LauncherRuntimeImpl).
 */
public interface LauncherRuntime {

	void init(Context context);
	void setEventListener(LauncherEventListener listener);
	Activity getMcActivity();
	void showMessage(String message, String popup);
	boolean isRemoteWorld();
	boolean isLanWorld();
	void playerJump();
	/**
	 * Reading the file may fail, and the IOException is declared, so callers of loadScript and
	 * loadModPkg must handle it.
	 */
	void loadScript(File file) throws IOException;
	void loadModPkg(File file) throws IOException;
	void setParsedScriptState(String filename, boolean enable);
	void enableScript(String scriptName, boolean enable);
	void takeScreenShot(String filename);
	/**
	 * The takeScreenShot overloads differ only in the needBitmap flag; the one-argument form
	 * leaves that choice to the implementation.
	 */
	void takeScreenShot(String filename, boolean needBitmap);
	void takeScreenShotWithWM(String screenShotPath, boolean needDragon, boolean needBitmap);
	void setGameMode(int mode);
	int getGameMode();
	void setGameTime(int time);
	int getGameTime();
	/**
	 * Returns a boolean, unlike most setters here, so callers can check the outcome; setRespawnPos
	 * and setRemotePlayerPos follow the same pattern.
	 */
	boolean setPlayerPos(float x, float y, float z);
	/**
	 * One coordinate per call, chosen by axis; the respawn counterpart getRespawnLoc returns int
	 * rather than float.
	 */
	float getPlayerLoc(int axis);
	boolean setRespawnPos(float x, float y, float z);
	int getRespawnLoc(int axis);
	void enableCanFly(boolean enable);
	boolean isPlayerCanFly();
	void enablePlayerInvincible(boolean enable);
	boolean isPlayerInvincible();
	void enableShowBlood(boolean enable);
	void enableMiniMap(boolean enable);
	void enableDeathNoDrop(boolean enable);
	boolean isDeathNoDropEnabled();
	void enableSprintRunInternal(boolean enable);
	boolean isSpringRunInternalEnabled();
	void enableSprintRunDoubleClick(boolean enable);
	void resetSprintRunDoubleClick();
	void resetSprintRunInternal();
	void removePlayerEffect(int effectId);
	void removePlayerAllEffect();
	void addPlayerEffect(int effectId, int duration, int amplifier, boolean showParticle);
	void removePlayerAllNegativeEffect();
	Integer getEffectIdByName(String effectName);
	void setPlayerLevel(int level);
	int getPlayerLevel();
	void setGuiScale(int scale);
	int getGuiScale();
	void addEnchantItemInventory(int id, int damage, int[] enchant);
	/**
	 * Same as the overload above with an extra amount argument.
	 */
	void addEnchantItemInventory(int id, int damage, int[] enchant , int amount);
	boolean addItemInventory(int type, int id, int count, int damage);
	void setFov(float fov, boolean forced);
	void setWeather(int type, float data);
	void setFallWithNoDamage(boolean enable);
	/**
	 * refreshUserBag takes the same BagItem list type that getUserBag returns.
	 */
	void refreshUserBag(List<BagItem> userBagList);
	List<BagItem> getUserBag();
	void saveDeathPosition();
	void saveScreenShotBitmap(Bitmap bitmap, String filename);
	boolean isHideGameGui();
	void changeGameGuiStatus();
	DtPlugin getDtPlugin();
	void setNoclip(boolean enable);
	void enableFlyButton(boolean enable);
	void setGameFontColor(String typeCode);
	void addAttackPotion(int type, int id, int level);
	void changeAttackPotionDuration(int duration);
	void clearAllAttackPotions();
	void clearAllAttackNegativePotions();
	void enablePotionAttack(boolean enable);
	boolean isPotionAttackEnabled();
	void removeEntityTypeItems(int itemTypeID);
	void setInventoryCustomName(int slot , String name);
	String getInventoryCustomName(int slot);
	void setTimeStop(int flag);
	/**
	 * The remote-player methods below take a Long entity id, the same type as the elements of this
	 * list.
	 */
	List<Long> getPlayerIds();
	String getPlayerName(Long entId);
	float getRemotePlayerLoc(Long entId, int axis);
	boolean setRemotePlayerPos(Long entId, float x, float y, float z);
	void saveGameData();
	void setBlockUpdateForbidden(boolean forbidden);
	void setExplodeForbidden(boolean forbidden);
	void revokeBuilding();
	void playMusicBoxSound(Integer musicIndex);
	void setMaxConnection(int max_connection);
	int getServerMaxConnection();
	void setFastAddItem(boolean fast);
	String getTransmute(String filter , int newId, int newDamage);
	void setPlayerSkin(String path);
	float getGUIscale();
	void setAutoWalk(boolean enabled);
	void setKillAura(boolean enabled);
	void setAutoFlee(boolean enabled);
	void gatherMob(float dis);
	void setBuildingState(boolean enable);
	void setRevokeBuildingState(boolean enable);
	void setStructureIndex(int index);
	boolean isMultiSkin();
	void startPlayMultiSkin(int skinIndex);
	/**
	 * Each of the two spawn methods takes its equipment and enchantment data as parallel arrays
	 * and returns a long.
	 */
	long setspawnEntityWithProperties(int entityid, String skin_path, String custom_name, int max_health,
			int[] armor_slot, int[] equipment_slot, int is_powered, int is_wither, int is_tame);
	long setspawnEntityWithEnchantProperties(int max_health, Object[] equipments_enchant_arg, int[] armor_slot,
			Object[] armor_enchant_arg, int[] equipment_slot, int[] mainHand_enchant_arg);

	/** 主手 (当前选中格) 的物品, 空手时为 null */
	BagItem getMainInventory();

	/** 释放截图时留下的参考图 */
	void removeReferenceImage();
}
