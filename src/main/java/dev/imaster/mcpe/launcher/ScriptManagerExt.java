/*
 * Declares a second set of static native entry points into the patched game engine, plus the
 * shared isSavingMap flag. There is no Java logic here. Each call is resolved at run time against
 * the game's native library, and a method that library has not registered throws
 * UnsatisfiedLinkError. Some switches take an int (nativeSetEnableDieFall, nativeSetTimeStop,
 * nativeSetAutoWalk, nativeSetKillaura, nativeSetAutoFlee) while others take a boolean, so callers
 * must match each declared type.
 */
package dev.imaster.mcpe.launcher;

/**
 * 启动器对游戏引擎的扩展接口 (补丁游戏的原生库实现): 游戏模式、重生点、无敌、死亡不掉落、
 * 物品与附魔、天气、穿墙、时间停止、方块更新、生成生物、服务器人数、配方、界面缩放、自动行走等.
 */
public class ScriptManagerExt {

	/** 正在保存地图 (保存实体数据期间为 true) */
	public static boolean isSavingMap = false;

	public static native void nativeSetGameType(int type);

	public static native void nativeSetReSpawnPos(float x, float y, float z);

	public static native int nativeGetReSpawnPos(int axis);

	public static native void nativeSetInvinciable(boolean enable);

	public static native void nativeSetEnableDieFall(int enable);

	public static native int nativeGetEnableDieFall();

	public static native void nativeAddEnchantItemInventory(int id, int count, int damage, int[] enchants, int enchantLen, String customName);

	public static native void nativeAddItemInventory(int id, int count, int damage, String customName);

	public static native void nativeSetWeather(int type, float intensity);

	public static native void nativeSetThroughWall(boolean enable);

	public static native void nativeEnableFlyButton(boolean enable);

	public static native void nativeSetInventoryCustomName(int slot, String name);

	public static native String nativeGetInventoryCustomName(int slot);

	public static native void nativeSetTimeStop(int stop);

	public static native String nativeGetPlayerName(long entId);

	/**
	 * These share their signatures with ScriptManager's nativeGetEntityLoc and nativeSetPosition,
	 * but JNI binds natives per class, so these need their own registration in the library.
	 */
	public static native float nativeGetEntityLoc(long entId, int axis);

	public static native void nativeSetPosition(long entId, float x, float y, float z);

	public static native void nativeForbidBlockUpdate(boolean forbidden);

	/**
	 * Two overloads exist: this one takes every property as its own argument, while the other
	 * packs the plain ones into args and adds enchantment arrays for armor and equipment.
	 */
	public static native long nativeSpawnEntityWithProperties(float x, float y, float z, int type, String skin, String name,
			int maxHealth, int[] armor, int[] equipment, int powered, int wither, int tame);

	public static native long nativeSpawnEntityWithProperties(Object[] args, int[] armor, Object[] armorEnchants,
			int[] equipment, int[] equipmentEnchants);

	public static native void nativeSetMaxConnection(int max);

	public static native int nativeGetServerMaxConnection();

	public static native void nativeSetFastAddItem(boolean fast);

	public static native String nativeGettransmute(String filter, int id, int damage);

	public static native void nativePlayNoteBlock(int note);

	public static native float nativeGetGUIscale();

	public static native void nativeSetAutoWalk(int enable);

	public static native void nativeSetKillaura(int enable);

	public static native void nativeSetAutoFlee(int enable);

	public static native void nativeGatherMob(float distance);

	public static native boolean nativeGetGuiHideStatus();

	/** kind 0 背包格, 1 盔甲格; 返回 {附魔id, 等级, ...} */
	public static native int[] nativeGetSlotInventoryEnchants(int kind, int slot);

	/** field 0 id, 1 数据值 */
	public static native int nativeGetSlotArmor(int slot, int field);

	public static native void nativeSetArmorSlot(int slot, int id, int damage);

	public static native void nativeSetArmorSlotEnchants(int slot, int id, int damage, int[] enchants, int enchantLen);
}
