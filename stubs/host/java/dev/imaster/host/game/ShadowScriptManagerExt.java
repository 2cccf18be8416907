/*
 * Robolectric shadow for ScriptManagerExt whose static natives read and write fields of the world
 * returned by GameWorld.get(), so every call shares that one world's state. Setters store values
 * and getters read them back, while entity calls look up ids in the world's entity map. A
 * game-mode change fires ScriptManager.gameTypeChangeCallback only when the new value differs from
 * the old one. The inventory-name, enchant-lookup and entity calls give null or 0, or change
 * nothing, for an out-of-range slot or an unknown id.
 */
package dev.imaster.host.game;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import dev.imaster.mcpe.launcher.ScriptManager;
import dev.imaster.mcpe.launcher.ScriptManagerExt;

/**
 * STAND-IN for the patched game's native side of ScriptManagerExt: each native reads or changes the
 * in-memory GameWorld.
 */
@Implements(value = ScriptManagerExt.class, isInAndroidSdk = false)
public class ShadowScriptManagerExt {

	private static GameWorld w() {
		return GameWorld.get();
	}

	@Implementation
	protected static void nativeSetGameType(int type) {
		int old = w().gameMode;
		w().gameMode = type;
		if (old != type) {
			ScriptManager.gameTypeChangeCallback(1, type);
		}
	}

	@Implementation
	protected static void nativeSetReSpawnPos(float x, float y, float z) {
		w().respawn[0] = x;
		w().respawn[1] = y;
		w().respawn[2] = z;
	}

	@Implementation
	protected static int nativeGetReSpawnPos(int axis) {
		return (int) w().respawn[axis];
	}

	@Implementation
	protected static void nativeSetInvinciable(boolean enable) {
		w().invincible = enable;
	}

	@Implementation
	protected static void nativeSetEnableDieFall(int enable) {
		w().keepInventory = enable == 1;
	}

	@Implementation
	protected static int nativeGetEnableDieFall() {
		return w().keepInventory ? 1 : 0;
	}

	@Implementation
	protected static void nativeAddEnchantItemInventory(int id, int count, int damage, int[] enchants, int enchantLen, String customName) {
		int[] e = enchants == null ? null : java.util.Arrays.copyOf(enchants, Math.min(enchantLen, enchants.length));
		w().addItem(id, count, damage, customName, e);
	}

	@Implementation
	protected static void nativeAddItemInventory(int id, int count, int damage, String customName) {
		w().addItem(id, count, damage, customName, null);
	}

	@Implementation
	protected static void nativeSetWeather(int type, float intensity) {
		w().weatherType = type;
		w().weatherIntensity = intensity;
	}

	@Implementation
	protected static void nativeSetThroughWall(boolean enable) {
		w().throughWall = enable;
	}

	@Implementation
	protected static void nativeEnableFlyButton(boolean enable) {
		w().flyButton = enable;
	}

	@Implementation
	protected static void nativeSetInventoryCustomName(int slot, String name) {
		if (slot >= 0 && slot < GameWorld.SLOTS && !w().inventory[slot].isEmpty()) {
			w().inventory[slot].name = name;
		}
	}

	@Implementation
	protected static String nativeGetInventoryCustomName(int slot) {
		if (slot < 0 || slot >= GameWorld.SLOTS) {
			return null;
		}
		return w().inventory[slot].name;
	}

	@Implementation
	protected static void nativeSetTimeStop(int stop) {
		w().timeStop = stop;
	}

	@Implementation
	protected static String nativeGetPlayerName(long entId) {
		GameWorld.Entity e = w().entities.get(entId);
		return e == null ? null : e.name;
	}

	@Implementation
	protected static float nativeGetEntityLoc(long entId, int axis) {
		GameWorld.Entity e = w().entities.get(entId);
		if (e == null) {
			return 0f;
		}
		return axis == 0 ? e.x : axis == 1 ? e.y : e.z;
	}

	@Implementation
	protected static void nativeSetPosition(long entId, float x, float y, float z) {
		GameWorld.Entity e = w().entities.get(entId);
		if (e != null) {
			e.x = x;
			e.y = y;
			e.z = z;
		}
	}

	@Implementation
	protected static void nativeForbidBlockUpdate(boolean forbidden) {
		w().blockUpdateForbidden = forbidden;
	}

	@Implementation
	protected static long nativeSpawnEntityWithProperties(float x, float y, float z, int type, String skin, String name,
			int maxHealth, int[] armor, int[] equipment, int powered, int wither, int tame) {
		if (!w().inLevel || type <= 0) {
			return 0;
		}
		GameWorld.Entity e = w().addEntity(type, x, y, z);
		e.skin = skin;
		e.name = name;
		if (maxHealth > 0) {
			e.maxHealth = maxHealth;
			e.health = maxHealth;
		}
		e.armor = armor;
		e.equipment = equipment;
		e.powered = powered == 1;
		e.wither = wither == 1;
		e.tame = tame == 1;
		return e.id;
	}

	/**
	 * args: [0] {x, y, z}, [1] skin, [2] name, [3] {type, health, powered, wither, tamed}.
	 */
	@Implementation
	protected static long nativeSpawnEntityWithProperties(Object[] args, int[] armor, Object[] armorEnchants,
			int[] equipment, int[] equipmentEnchants) {
		float[] pos = (float[]) args[0];
		int[] p = (int[]) args[3];
		return nativeSpawnEntityWithProperties(pos[0], pos[1], pos[2], p[0], (String) args[1], (String) args[2], p[1],
				armor, equipment, p[2], p[3], p[4]);
	}

	@Implementation
	protected static void nativeSetMaxConnection(int max) {
		w().maxConnection = max;
	}

	@Implementation
	protected static int nativeGetServerMaxConnection() {
		return w().maxConnection;
	}

	@Implementation
	protected static void nativeSetFastAddItem(boolean fast) {
		w().fastAddItem = fast;
	}

	/**
	 * The recipes of `filter` (a JSON array) that make item id:damage; for potions (id -1) those
	 * whose dest_potion_id is damage, returned as a JSON array; for crafting and furnace the first
	 * matching recipe as one JSON object, or null.
	 */
	@Implementation
	protected static String nativeGettransmute(String filter, int id, int damage) {
		JSONArray out = new JSONArray();
		try {
			JSONArray all = new JSONArray(filter);
			for (int i = 0; i < all.length(); i++) {
				JSONObject r = all.getJSONObject(i);
				boolean match = id == -1 ? r.optInt("dest_potion_id", -1) == damage
						: r.optString("id").equals(String.valueOf(id)) && r.optString("damage", "0").equals(String.valueOf(damage));
				if (match) {
					if (id != -1) {
						// crafting and furnace: the first recipe that makes the item
						return r.toString();
					}
					out.put(r);
				}
			}
		} catch (JSONException e) {
			return null;
		}
		return id == -1 ? out.toString() : null;
	}

	@Implementation
	protected static void nativePlayNoteBlock(int note) {
		w().notesPlayed.add(note);
	}

	@Implementation
	protected static float nativeGetGUIscale() {
		return w().guiScale == 0 ? 1f : 2f;
	}

	@Implementation
	protected static void nativeSetAutoWalk(int enable) {
		w().autoWalk = enable == 1;
	}

	@Implementation
	protected static void nativeSetKillaura(int enable) {
		w().killAura = enable == 1;
	}

	@Implementation
	protected static void nativeSetAutoFlee(int enable) {
		w().autoFlee = enable == 1;
	}

	/** Mobs within `distance` of the player come to the player's position. */
	@Implementation
	protected static void nativeGatherMob(float distance) {
		GameWorld.Entity p = w().player();
		if (p == null) {
			return;
		}
		for (GameWorld.Entity e : w().entities.values()) {
			if (e.type == GameWorld.PLAYER_TYPE) {
				continue;
			}
			float dx = e.x - p.x, dy = e.y - p.y, dz = e.z - p.z;
			if (dx * dx + dy * dy + dz * dz <= distance * distance) {
				e.x = p.x;
				e.y = p.y;
				e.z = p.z;
			}
		}
	}

	@Implementation
	protected static boolean nativeGetGuiHideStatus() {
		return w().guiHidden;
	}

	@Implementation
	protected static int[] nativeGetSlotInventoryEnchants(int kind, int slot) {
		GameWorld.Slot[] slots = kind == 0 ? w().inventory : w().armorSlots;
		if (slot < 0 || slot >= slots.length || slots[slot].enchants == null) {
			return null;
		}
		return slots[slot].enchants.clone();
	}

	@Implementation
	protected static int nativeGetSlotArmor(int slot, int field) {
		GameWorld.Slot s = w().armorSlots[slot];
		return field == 0 ? s.id : s.data;
	}

	@Implementation
	protected static void nativeSetArmorSlot(int slot, int id, int damage) {
		GameWorld.Slot s = w().armorSlots[slot];
		s.id = id;
		s.data = damage;
		s.count = id > 0 ? 1 : 0;
		s.enchants = null;
	}

	@Implementation
	protected static void nativeSetArmorSlotEnchants(int slot, int id, int damage, int[] enchants, int enchantLen) {
		nativeSetArmorSlot(slot, id, damage);
		w().armorSlots[slot].enchants = enchants == null ? null : java.util.Arrays.copyOf(enchants, Math.min(enchantLen, enchants.length));
	}
}
