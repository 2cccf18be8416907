/*
 * Wraps a world's tag map and a list of entities. Each getter reads one key and falls back to 0,
 * false or null when the key is missing or holds a value of another type. Each setter writes a
 * value of a fixed boxed type into the same map, so keys this class does not handle are kept as
 * they were. The player is kept as a nested map under Player.
 */
package dev.imaster.pesdk.archive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dev.imaster.pesdk.archive.entity.Entity;
import dev.imaster.pesdk.archive.entity.Player;

/**
 * A world's level.dat: its tags (all of them kept, so a save writes back what is not modelled
 * here), the player of older versions, and the world's entities (from entities.dat).
 */
public class Level {
	/**
	 * Insertion-ordered, so keys stay in the order they were put in.
	 */
	private Map<String, Object> tags = new LinkedHashMap<String, Object>();
	private List<Entity> entities = new ArrayList<Entity>();

	public Map<String, Object> getTags() {
		return tags;
	}

	public void setTags(Map<String, Object> tags) {
		this.tags = tags;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public void setEntities(List<Entity> entities) {
		this.entities = entities;
	}

	@SuppressWarnings("unchecked")
	public Player getPlayer() {
		// Anything other than a map under Player, including no entry at all, yields null.
		Object tag = tags.get("Player");
		if (!(tag instanceof Map)) {
			return null;
		}
		Player player = new Player();
		player.setTags((Map<String, Object>) tag);
		return player;
	}

	public void setPlayer(Player player) {
		// A null player removes the Player entry instead of storing null.
		if (player == null) {
			tags.remove("Player");
		} else {
			tags.put("Player", player.toTag());
		}
	}

	public boolean isSpawnMobs() {
		Object v = tags.get("spawnMobs");
		// Any nonzero number counts as on, so a stored byte 1 or int 1 both read true.
		return v instanceof Number && ((Number) v).intValue() != 0;
	}

	public void setSpawnMobs(boolean spawnMobs) {
		// Stored as a byte 1 or 0, whatever type the value had before.
		tags.put("spawnMobs", (byte) (spawnMobs ? 1 : 0));
	}

	public String getLevelName() {
		Object v = tags.get("LevelName");
		// Null when the name is missing or not a string.
		return v instanceof String ? (String) v : null;
	}

	public void setLevelName(String value) {
		tags.put("LevelName", value);
	}

	public long getLastPlayed() {
		Object v = tags.get("LastPlayed");
		return v instanceof Number ? ((Number) v).longValue() : 0L;
	}

	public void setLastPlayed(long value) {
		// The cast fixes the boxed class put in the map, whatever class the old value had: Long
		// here, and Integer for the int setters below.
		tags.put("LastPlayed", (Long) value);
	}

	public int getGameType() {
		Object v = tags.get("GameType");
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public void setGameType(int value) {
		tags.put("GameType", (Integer) value);
	}

	public int getPlatform() {
		Object v = tags.get("Platform");
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public void setPlatform(int value) {
		tags.put("Platform", (Integer) value);
	}

	public long getRandomSeed() {
		Object v = tags.get("RandomSeed");
		return v instanceof Number ? ((Number) v).longValue() : 0L;
	}

	public void setRandomSeed(long value) {
		tags.put("RandomSeed", (Long) value);
	}

	public long getSizeOnDisk() {
		Object v = tags.get("SizeOnDisk");
		return v instanceof Number ? ((Number) v).longValue() : 0L;
	}

	public void setSizeOnDisk(long value) {
		tags.put("SizeOnDisk", (Long) value);
	}

	public int getSpawnX() {
		Object v = tags.get("SpawnX");
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public void setSpawnX(int value) {
		tags.put("SpawnX", (Integer) value);
	}

	public int getSpawnY() {
		Object v = tags.get("SpawnY");
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public void setSpawnY(int value) {
		tags.put("SpawnY", (Integer) value);
	}

	public int getSpawnZ() {
		Object v = tags.get("SpawnZ");
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public void setSpawnZ(int value) {
		tags.put("SpawnZ", (Integer) value);
	}

	public int getStorageVersion() {
		Object v = tags.get("StorageVersion");
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public void setStorageVersion(int value) {
		tags.put("StorageVersion", (Integer) value);
	}

	public long getTime() {
		Object v = tags.get("Time");
		return v instanceof Number ? ((Number) v).longValue() : 0L;
	}

	public void setTime(long value) {
		tags.put("Time", (Long) value);
	}

	public long getDayCycleStopTime() {
		Object v = tags.get("dayCycleStopTime");
		return v instanceof Number ? ((Number) v).longValue() : 0L;
	}

	public void setDayCycleStopTime(long value) {
		tags.put("dayCycleStopTime", (Long) value);
	}

	public int getDimension() {
		Object v = tags.get("Dimension");
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public void setDimension(int value) {
		tags.put("Dimension", (Integer) value);
	}

	public int getGenerator() {
		Object v = tags.get("Generator");
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public void setGenerator(int value) {
		tags.put("Generator", (Integer) value);
	}
}
