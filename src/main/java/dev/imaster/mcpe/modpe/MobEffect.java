/*
 * Holds the status-effect ids 1 to 24 as constants, and a names array whose index is the id. When
 * the class loads, a static block builds the name-to-id map from that array.
 */
package dev.imaster.mcpe.modpe;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏的状态效果 id (与 ModPE 脚本中的 MobEffect 名称一致).
 */
public class MobEffect {
	/**
	 * Each constant must equal the index of its name in names. An added effect goes into both,
	 * since nothing checks that they match.
	 */
	public static final int movementSpeed = 1;
	public static final int movementSlowdown = 2;
	public static final int digSpeed = 3;
	public static final int digSlowdown = 4;
	public static final int damageBoost = 5;
	public static final int heal = 6;
	public static final int harm = 7;
	public static final int jump = 8;
	public static final int confusion = 9;
	public static final int regeneration = 10;
	public static final int damageResistance = 11;
	public static final int fireResistance = 12;
	public static final int waterBreathing = 13;
	public static final int invisibility = 14;
	public static final int blindness = 15;
	public static final int nightVision = 16;
	public static final int hunger = 17;
	public static final int weakness = 18;
	public static final int poison = 19;
	public static final int wither = 20;
	public static final int healthBoost = 21;
	public static final int absorption = 22;
	public static final int saturation = 23;
	public static final int levitation = 24;

	/** 名称 -> id, 按 id 顺序 */
	public static final Map<String, Integer> effectNameToIdMap = new HashMap<String, Integer>();

	/** id 顺序的名称 (下标即 id, 0 空缺) */
	public static final String[] names = { null, "movementSpeed", "movementSlowdown", "digSpeed", "digSlowdown",
			"damageBoost", "heal", "harm", "jump", "confusion", "regeneration", "damageResistance", "fireResistance",
			"waterBreathing", "invisibility", "blindness", "nightVision", "hunger", "weakness", "poison", "wither",
			"healthBoost", "absorption", "saturation", "levitation" };

	static {
		// Starting at 1 skips the null slot at index 0, so the map never gets a null key. For
		// example, names[24] "levitation" maps to 24.
		for (int i = 1; i < names.length; i++) {
			effectNameToIdMap.put(names[i], i);
		}
	}
}
