package dev.imaster.host.game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dev.imaster.mcpe.launcher.ScriptManager;

/**
 * STAND-IN for the game engine's world (the native side of the patched game): one small in-memory
 * world that the Robolectric shadows of the launcher's native methods read and change. It can be
 * told to enter and leave a level and plays the game's part in the hooks it fires (tick, use item,
 * destroy block, attack, death, explosion), calling the launcher's hook entry points.
 */
public class GameWorld {
	public static final int SLOTS = 45;
	public static final int ARMOR_SLOTS = 4;
	public static final int DAY_LENGTH = 24000;
	public static final int PLAYER_TYPE = 63;
	public static final int DEFAULT_HEALTH = 20;

	/** One inventory or armour slot. */
	public static class Slot {
		public int id;
		public int data;
		public int count;
		public String name;
		public int[] enchants;

		public boolean isEmpty() {
			return id <= 0 || count <= 0;
		}

		void clear() {
			id = 0;
			data = 0;
			count = 0;
			name = null;
			enchants = null;
		}
	}

	/** An entity: a mob or a player. */
	public static class Entity {
		public final long id;
		public int type;
		public float x, y, z;
		public int health = DEFAULT_HEALTH;
		public int maxHealth = DEFAULT_HEALTH;
		public String name;
		public String skin;
		public int[] armor;
		public int[] equipment;
		public boolean powered, wither, tame;
		/** effect id -> {duration, amplifier} */
		public final Map<Integer, int[]> effects = new LinkedHashMap<Integer, int[]>();

		Entity(long id, int type, float x, float y, float z) {
			this.id = id;
			this.type = type;
			this.x = x;
			this.y = y;
			this.z = z;
		}
	}

	private static GameWorld current = new GameWorld();

	public static GameWorld get() {
		return current;
	}

	/** A fresh world (each test starts from one). */
	public static GameWorld reset() {
		current = new GameWorld();
		return current;
	}

	// level
	public boolean inLevel;
	public boolean remote;
	public String worldDir = "";
	public String worldName = "";
	public long time;
	public int timeStop;
	public int weatherType;
	public float weatherIntensity;
	public int guiScale;
	public float fov = 70f;
	public boolean fovForced;
	public boolean guiHidden;
	public boolean blockUpdateForbidden;
	public int maxConnection = 5;
	public boolean fastAddItem;
	public final float[] respawn = { 0f, 64f, 0f };
	public final Map<String, int[]> tiles = new HashMap<String, int[]>();
	public final List<Integer> notesPlayed = new ArrayList<Integer>();

	// entities
	public final Map<Long, Entity> entities = new LinkedHashMap<Long, Entity>();
	private long nextId = 1;
	public long playerId = -1;

	// the local player
	public int gameMode;
	public int level;
	public boolean canFly;
	public boolean invincible;
	public boolean keepInventory;
	public boolean throughWall;
	public boolean flyButton;
	public boolean autoWalk, killAura, autoFlee;
	public boolean sprintRun;
	public boolean fallWithNoDamage;
	public int jumps;
	public int skinPack = -1;
	public String skinName;
	public final Slot[] inventory = new Slot[SLOTS];
	public final Slot[] armorSlots = new Slot[ARMOR_SLOTS];
	public int selectedSlot;

	// engine build api
	public boolean buildingState, revokeBuildingState;
	public int structureIndex;

	/** Set by nativePreventDefault during a hook: the game then skips its own handling. */
	public boolean preventDefault;

	public GameWorld() {
		for (int i = 0; i < SLOTS; i++) {
			inventory[i] = new Slot();
		}
		for (int i = 0; i < ARMOR_SLOTS; i++) {
			armorSlots[i] = new Slot();
		}
	}

	// ---------------------------------------------------------------- level

	/** Loads a level with the local player at (x, y, z) and tells the launcher. */
	public Entity enterLevel(String dir, String name, boolean isRemote, int mode, float x, float y, float z) {
		inLevel = true;
		worldDir = dir;
		worldName = name;
		remote = isRemote;
		gameMode = mode;
		Entity player = addEntity(PLAYER_TYPE, x, y, z);
		player.name = "Steve";
		playerId = player.id;
		ScriptManager.allplayers.add(player.id);
		ScriptManager.setLevelCallback(true, isRemote);
		return player;
	}

	/** Another player joins the world. */
	public Entity addPlayer(String name, float x, float y, float z) {
		Entity p = addEntity(PLAYER_TYPE, x, y, z);
		p.name = name;
		ScriptManager.allplayers.add(p.id);
		return p;
	}

	/** The player opens (or closes) the world to the local network. */
	public void hostLanGame(boolean lan) {
		ScriptManager.isLanGame = lan;
	}

	public void leaveLevel() {
		ScriptManager.isLanGame = false;
		ScriptManager.leaveGameCallback(true);
		inLevel = false;
		entities.clear();
		playerId = -1;
	}

	public Entity player() {
		return entities.get(playerId);
	}

	public Entity addEntity(int type, float x, float y, float z) {
		Entity e = new Entity(nextId++, type, x, y, z);
		entities.put(e.id, e);
		return e;
	}

	public List<Entity> entitiesOfType(int type) {
		List<Entity> list = new ArrayList<Entity>();
		for (Entity e : entities.values()) {
			if (e.type == type) {
				list.add(e);
			}
		}
		return list;
	}

	// ---------------------------------------------------------------- blocks

	private static String key(int x, int y, int z) {
		return x + "," + y + "," + z;
	}

	public int getTile(int x, int y, int z) {
		int[] t = tiles.get(key(x, y, z));
		return t == null ? 0 : t[0];
	}

	public int getData(int x, int y, int z) {
		int[] t = tiles.get(key(x, y, z));
		return t == null ? 0 : t[1];
	}

	public void setTile(int x, int y, int z, int id, int data) {
		if (id == 0) {
			tiles.remove(key(x, y, z));
		} else {
			tiles.put(key(x, y, z), new int[] { id, data });
		}
	}

	// ---------------------------------------------------------------- inventory

	/** Adds to a stack of the same item (up to 64) or the first empty slot; false when full. */
	public boolean addItem(int id, int count, int data, String name, int[] enchants) {
		if (id <= 0 || count <= 0) {
			return false;
		}
		boolean plain = name == null && (enchants == null || enchants.length == 0);
		if (plain) {
			for (Slot s : inventory) {
				if (!s.isEmpty() && s.id == id && s.data == data && s.name == null && s.enchants == null && s.count + count <= 64) {
					s.count += count;
					return true;
				}
			}
		}
		for (Slot s : inventory) {
			if (s.isEmpty()) {
				s.id = id;
				s.data = data;
				s.count = count;
				s.name = name;
				s.enchants = enchants == null || enchants.length == 0 ? null : enchants.clone();
				return true;
			}
		}
		return false;
	}

	public void clearSlot(int slot) {
		inventory[slot].clear();
	}

	// ---------------------------------------------------------------- the game's hooks

	/** Runs n game ticks: the launcher's tick hook, then the clock (unless stopped). */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			ScriptManager.tickCallback();
			if (timeStop == 0) {
				time++;
			}
			for (Entity e : entities.values()) {
				for (int[] effect : e.effects.values()) {
					effect[0]--;
				}
				java.util.Iterator<int[]> it = e.effects.values().iterator();
				while (it.hasNext()) {
					if (it.next()[0] <= 0) {
						it.remove();
					}
				}
			}
		}
	}

	/** The player uses the selected item on the face `side` of block (x, y, z). */
	public void useItem(int x, int y, int z, int side) {
		Slot s = inventory[selectedSlot];
		ScriptManager.useItemOnCallback(x, y, z, s.id, getTile(x, y, z), side, s.data, getData(x, y, z));
	}

	/** The player breaks block (x, y, z). */
	public void destroyBlock(int x, int y, int z, int side) {
		preventDefault = false;
		ScriptManager.destroyBlockCallback(x, y, z, side);
		if (!preventDefault) {
			setTile(x, y, z, 0, 0);
		}
	}

	/** attacker hits victim for `damage`; a victim brought to 0 health dies. */
	public void attack(long attacker, long victim, int damage) {
		preventDefault = false;
		ScriptManager.attackCallback(attacker, victim);
		Entity v = entities.get(victim);
		if (preventDefault || v == null) {
			return;
		}
		if (victim == playerId && invincible) {
			return;
		}
		v.health -= damage;
		if (v.health <= 0) {
			die(attacker, victim);
		}
	}

	/** victim dies: the death hook runs, a mob is removed, the player drops his items (unless kept) and respawns. */
	public void die(long attacker, long victim) {
		Entity v = entities.get(victim);
		if (v == null) {
			return;
		}
		v.health = 0;
		ScriptManager.deathCallback(attacker, victim);
		if (victim != playerId) {
			entities.remove(victim);
			ScriptManager.allplayers.remove(victim);
			return;
		}
		if (!keepInventory) {
			for (Slot s : inventory) {
				s.clear();
			}
			for (Slot s : armorSlots) {
				s.clear();
			}
			level = 0;
		}
		v.effects.clear();
		v.health = v.maxHealth;
		v.x = respawn[0];
		v.y = respawn[1];
		v.z = respawn[2];
	}

	/** An explosion at (x, y, z); unless a hook prevents it, blocks within `power` are removed. */
	public void explode(long entity, float x, float y, float z, float power) {
		preventDefault = false;
		ScriptManager.explodeCallback(entity, x, y, z, power, false);
		if (preventDefault) {
			return;
		}
		java.util.Iterator<Map.Entry<String, int[]>> it = tiles.entrySet().iterator();
		while (it.hasNext()) {
			String[] p = it.next().getKey().split(",");
			float dx = Integer.parseInt(p[0]) - x, dy = Integer.parseInt(p[1]) - y, dz = Integer.parseInt(p[2]) - z;
			if (dx * dx + dy * dy + dz * dz <= power * power) {
				it.remove();
			}
		}
	}
}
