/*
 * Models an entity as a map of named tags and reads and writes single fields through it, returning
 * 0, -1 or null when a key is missing or holds another type. fromTag picks a subclass from the
 * stored id and hands it the given map itself. toTag returns that same map, so setter changes show
 * up wherever the map is held. Vectors and rotation are stored as float lists.
 */
package dev.imaster.pesdk.archive.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dev.imaster.pesdk.archive.io.NbtIO;
import dev.imaster.pesdk.archive.io.NbtList;
import dev.imaster.pesdk.archive.util.Vector3f;

/**
 * An entity of a world. It keeps every tag read from the file, so a save writes back what it
 * does not model; the setters change the tags the game reads.
 */
public class Entity {
	/**
	 * The live tag map; subclasses write to it directly.
	 */
	protected Map<String, Object> tags = new LinkedHashMap<String, Object>();

	public Entity() {
	}

	public Map<String, Object> getTags() {
		return tags;
	}

	public void setTags(Map<String, Object> tags) {
		this.tags = tags;
	}

	public int getEntityTypeId() {
		Object id = tags.get("id");
		// -1 marks a missing or non-numeric id.
		return id instanceof Number ? ((Number) id).intValue() : -1;
	}

	public void setEntityTypeId(int id) {
		tags.put("id", id);
	}

	public EntityType getEntityType() {
		return EntityType.getById(getEntityTypeId());
	}

	public Vector3f getLocation() {
		return getVector("Pos");
	}

	public void setLocation(Vector3f location) {
		putVector("Pos", location);
	}

	public Vector3f getVelocity() {
		return getVector("Motion");
	}

	public void setVelocity(Vector3f velocity) {
		putVector("Motion", velocity);
	}

	public float getYaw() {
		return getRotation(0);
	}

	public void setYaw(float yaw) {
		setRotation(0, yaw);
	}

	public float getPitch() {
		return getRotation(1);
	}

	public void setPitch(float pitch) {
		setRotation(1, pitch);
	}

	public short getAirTicks() {
		return getShort("Air");
	}

	public void setAirTicks(short airTicks) {
		tags.put("Air", airTicks);
	}

	public short getFireTicks() {
		return getShort("Fire");
	}

	public void setFireTicks(short fireTicks) {
		tags.put("Fire", fireTicks);
	}

	public float getFallDistance() {
		Object v = tags.get("FallDistance");
		return v instanceof Number ? ((Number) v).floatValue() : 0;
	}

	public void setFallDistance(float fallDistance) {
		tags.put("FallDistance", fallDistance);
	}

	public boolean isOnGround() {
		return getByte("OnGround") != 0;
	}

	public void setOnGround(boolean onGround) {
		tags.put("OnGround", (byte) (onGround ? 1 : 0));
	}

	public Entity getRiding() {
		Object riding = tags.get("Riding");
		// Builds a new Entity of the matching class on each call, over the map stored under
		// Riding.
		return riding instanceof Map ? fromTag(castMap(riding)) : null;
	}

	public void setRiding(Entity riding) {
		if (riding == null) {
			tags.remove("Riding");
		} else {
			tags.put("Riding", riding.toTag());
		}
	}

	public Map<String, Object> toTag() {
		return tags;
	}

	/**
	 * Builds the entity class that fits the stored id (Sheep, Animal, Player or Entity).
	 */
	public static Entity fromTag(Map<String, Object> tag) {
		Entity entity;
		Object id = tag.get("id");
		EntityType type = EntityType.getById(id instanceof Number ? ((Number) id).intValue() : -1);
		try {
			// Any exception from the lookup or construction, for example a class without an
			// accessible no-argument constructor, falls back to a plain Entity.
			entity = type.getEntityClass().newInstance();
		} catch (Exception e) {
			entity = new Entity();
		}
		// The given map is kept, not copied, so the entity and its caller share it.
		entity.tags = tag;
		return entity;
	}

	protected short getShort(String name) {
		Object v = tags.get(name);
		return v instanceof Number ? ((Number) v).shortValue() : 0;
	}

	protected byte getByte(String name) {
		Object v = tags.get(name);
		// Narrowing truncates: an int 300 read this way gives 44.
		return v instanceof Number ? ((Number) v).byteValue() : 0;
	}

	protected int getInt(String name) {
		Object v = tags.get(name);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	private Vector3f getVector(String name) {
		Object v = tags.get(name);
		// No list, or fewer than three elements, gives null. A non-numeric element throws
		// ClassCastException.
		if (v instanceof List && ((List<?>) v).size() >= 3) {
			List<?> list = (List<?>) v;
			return new Vector3f(((Number) list.get(0)).floatValue(), ((Number) list.get(1)).floatValue(),
					((Number) list.get(2)).floatValue());
		}
		return null;
	}

	private void putVector(String name, Vector3f v) {
		// A new three-float list replaces whatever was stored under the name before.
		NbtList list = new NbtList(NbtIO.TAG_FLOAT);
		list.add(v.getX());
		list.add(v.getY());
		list.add(v.getZ());
		tags.put(name, list);
	}

	private float getRotation(int index) {
		Object v = tags.get("Rotation");
		if (v instanceof List && ((List<?>) v).size() > index) {
			return ((Number) ((List<?>) v).get(index)).floatValue();
		}
		return 0;
	}

	private void setRotation(int index, float value) {
		NbtList list = new NbtList(NbtIO.TAG_FLOAT);
		// Both current angles are read first, as 0 when missing, so changing one keeps the other:
		// Rotation [90, 10] with setYaw(45) becomes [45, 10].
		list.add(getRotation(0));
		list.add(getRotation(1));
		list.set(index, value);
		tags.put("Rotation", list);
	}

	@SuppressWarnings("unchecked")
	protected static Map<String, Object> castMap(Object o) {
		return (Map<String, Object>) o;
	}
}
