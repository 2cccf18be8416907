package dev.imaster.host.game;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import dev.imaster.mcpe.launcher.ScriptManager;

/**
 * STAND-IN for the game engine's native side of ScriptManager (JNI into the patched game): each
 * native reads or changes the in-memory GameWorld.
 */
@Implements(value = ScriptManager.class, isInAndroidSdk = false)
public class ShadowScriptManager {

	private static GameWorld w() {
		return GameWorld.get();
	}

	private static GameWorld.Entity ent(long id) {
		return w().entities.get(id);
	}

	@Implementation
	protected static boolean nativeLevelIsRemote() {
		return w().remote;
	}

	@Implementation
	protected static long nativeGetPlayerEnt() {
		return w().playerId;
	}

	@Implementation
	protected static float nativeGetPlayerLoc(int axis) {
		return nativeGetEntityLoc(w().playerId, axis);
	}

	@Implementation
	protected static float nativeGetEntityLoc(long entId, int axis) {
		GameWorld.Entity e = ent(entId);
		if (e == null) {
			return 0f;
		}
		return axis == 0 ? e.x : axis == 1 ? e.y : e.z;
	}

	@Implementation
	protected static void nativeSetPosition(long entId, float x, float y, float z) {
		GameWorld.Entity e = ent(entId);
		if (e != null) {
			e.x = x;
			e.y = y;
			e.z = z;
		}
	}

	@Implementation
	protected static void nativeSetPositionRelative(long entId, float x, float y, float z) {
		GameWorld.Entity e = ent(entId);
		if (e != null) {
			e.x += x;
			e.y += y;
			e.z += z;
		}
	}

	@Implementation
	protected static void nativeMobAddEffect(long entId, int effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
		GameWorld.Entity e = ent(entId);
		if (e != null) {
			e.effects.put(effect, new int[] { duration, amplifier });
		}
	}

	@Implementation
	protected static void nativeMobRemoveEffect(long entId, int effect) {
		GameWorld.Entity e = ent(entId);
		if (e != null) {
			e.effects.remove(effect);
		}
	}

	@Implementation
	protected static void nativeMobRemoveAllEffects(long entId) {
		GameWorld.Entity e = ent(entId);
		if (e != null) {
			e.effects.clear();
		}
	}

	@Implementation
	protected static int nativeGetEntityTypeId(long entId) {
		GameWorld.Entity e = ent(entId);
		return e == null ? 0 : e.type;
	}

	@Implementation
	protected static void nativeRemoveEntity(long entId) {
		w().entities.remove(entId);
	}

	@Implementation
	protected static int nativeGetMobHealth(long entId) {
		GameWorld.Entity e = ent(entId);
		return e == null ? 0 : e.health;
	}

	@Implementation
	protected static int nativeGetSlotInventory(int slot, int field) {
		if (slot < 0 || slot >= GameWorld.SLOTS) {
			return 0;
		}
		GameWorld.Slot s = w().inventory[slot];
		if (s.isEmpty()) {
			return 0;
		}
		return field == 0 ? s.id : field == 1 ? s.data : s.count;
	}

	@Implementation
	protected static void nativeClearSlotInventory(int slot) {
		if (slot >= 0 && slot < GameWorld.SLOTS) {
			w().clearSlot(slot);
		}
	}

	@Implementation
	protected static int nativeGetSelectedSlotId() {
		return w().selectedSlot;
	}

	@Implementation
	protected static long nativeGetTime() {
		return w().time;
	}

	@Implementation
	protected static void nativeSetTime(long time) {
		w().time = time;
	}

	@Implementation
	protected static void nativePreventDefault() {
		w().preventDefault = true;
	}

	@Implementation
	protected static int nativeGetGameType() {
		return w().gameMode;
	}

	@Implementation
	protected static void nativePlayerSetCanFly(boolean canFly) {
		w().canFly = canFly;
	}

	@Implementation
	protected static boolean nativePlayerCanFly() {
		return w().canFly;
	}

	@Implementation
	protected static void nativePlayerJump() {
		GameWorld.Entity p = w().player();
		if (p != null) {
			p.y += 1.25f;
			w().jumps++;
		}
	}

	@Implementation
	protected static int nativePlayerGetLevel() {
		return w().level;
	}

	@Implementation
	protected static void nativePlayerSetLevel(int level) {
		w().level = Math.max(0, level);
	}

	@Implementation
	protected static void nativeSetGuiScale(int scale) {
		w().guiScale = scale;
	}

	@Implementation
	protected static int nativeGetGuiScale() {
		return w().guiScale;
	}

	@Implementation
	protected static void nativeSetFov(float fov, boolean forced) {
		w().fov = fov;
		w().fovForced = forced;
	}

	@Implementation
	protected static String nativeGetWorldDir() {
		return w().inLevel ? w().worldDir : null;
	}

	@Implementation
	protected static String nativeGetWorldName() {
		return w().inLevel ? w().worldName : null;
	}

	@Implementation
	protected static void nativeSetTile(int x, int y, int z, int id, int damage) {
		w().setTile(x, y, z, id, damage);
	}

	@Implementation
	protected static int nativeGetTile(int x, int y, int z) {
		return w().getTile(x, y, z);
	}

	@Implementation
	protected static int nativeGetData(int x, int y, int z) {
		return w().getData(x, y, z);
	}

	@Implementation
	protected static void nativeSetSkin(int packIndex, String skinName) {
		w().skinPack = packIndex;
		w().skinName = skinName;
	}
}
