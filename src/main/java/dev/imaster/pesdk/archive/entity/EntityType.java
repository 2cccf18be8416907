/*
 * Maps each entity kind to the numeric id stored in an entity's tag and to the Entity subclass
 * that models it. When the class loads, a static block indexes every constant by id in BY_ID.
 * getById resolves a stored id through that index, first as given and then by its low byte. An id
 * that matches neither gives UNKNOWN, never null.
 */
package dev.imaster.pesdk.archive.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Kinds of entity with the numeric id the game stores in "id", and the class that models them.
 */
public enum EntityType {
	UNKNOWN(-1, Entity.class),
	CHICKEN(10, Animal.class),
	COW(11, Animal.class),
	PIG(12, Animal.class),
	SHEEP(13, Sheep.class),
	WOLF(14, Animal.class),
	VILLAGER(15, Entity.class),
	MUSHROOM_COW(16, Animal.class),
	SQUID(17, Entity.class),
	RABBIT(18, Animal.class),
	BAT(19, Entity.class),
	IRON_GOLEM(20, Entity.class),
	SNOW_GOLEM(21, Entity.class),
	OCELOT(22, Animal.class),
	HORSE(23, Animal.class),
	DONKEY(24, Animal.class),
	MULE(25, Animal.class),
	SKELETON_HORSE(26, Animal.class),
	ZOMBIE_HORSE(27, Animal.class),
	POLAR_BEAR(28, Animal.class),
	LLAMA(29, Animal.class),
	PARROT(30, Animal.class),
	DOLPHIN(31, Entity.class),
	ZOMBIE(32, Entity.class),
	CREEPER(33, Entity.class),
	SKELETON(34, Entity.class),
	SPIDER(35, Entity.class),
	PIG_ZOMBIE(36, Entity.class),
	SLIME(37, Entity.class),
	ENDERMAN(38, Entity.class),
	SILVERFISH(39, Entity.class),
	CAVE_SPIDER(40, Entity.class),
	GHAST(41, Entity.class),
	LAVA_SLIME(42, Entity.class),
	BLAZE(43, Entity.class),
	ZOMBIE_VILLAGER(44, Entity.class),
	WITCH(45, Entity.class),
	STRAY(46, Entity.class),
	HUSK(47, Entity.class),
	WITHER_SKELETON(48, Entity.class),
	GUARDIAN(49, Entity.class),
	ELDER_GUARDIAN(50, Entity.class),
	WITHER(52, Entity.class),
	ENDER_DRAGON(53, Entity.class),
	SHULKER(54, Entity.class),
	ENDERMITE(55, Entity.class),
	VINDICATOR(57, Entity.class),
	PHANTOM(58, Entity.class),
	TURTLE(74, Animal.class),
	CAT(75, Animal.class),
	EVOKER(104, Entity.class),
	VEX(105, Entity.class),
	PUFFERFISH(108, Entity.class),
	SALMON(109, Entity.class),
	DROWNED(110, Entity.class),
	TROPICAL_FISH(111, Entity.class),
	COD(112, Entity.class),
	PANDA(113, Animal.class),
	PILLAGER(114, Entity.class),
	WANDERING_TRADER(118, Entity.class),
	FOX(121, Animal.class),
	PLAYER(63, Player.class),
	ITEM(64, Entity.class),
	PRIMED_TNT(65, Entity.class),
	FALLING_BLOCK(66, Entity.class),
	ARROW(80, Entity.class),
	SNOWBALL(81, Entity.class),
	EGG(82, Entity.class),
	PAINTING(83, Entity.class),
	MINECART(84, Entity.class),
	BOAT(90, Entity.class);

	/**
	 * Filled once in the static block below. Every constant has a distinct id, so no entry
	 * overwrites another, and UNKNOWN sits under -1.
	 */
	private static final Map<Integer, EntityType> BY_ID = new HashMap<Integer, EntityType>();

	static {
		for (EntityType type : values()) {
			BY_ID.put(type.id, type);
		}
	}

	private final int id;
	private final Class<? extends Entity> entityClass;

	EntityType(int id, Class<? extends Entity> entityClass) {
		this.id = id;
		this.entityClass = entityClass;
	}

	public int getId() {
		return id;
	}

	/**
	 * A readable name made from the constant, e.g. "Pig zombie".
	 */
	public String getName() {
		// Example: PIG_ZOMBIE becomes "pig zombie" here and "Pig zombie" once the first letter is
		// upper-cased. charAt(0) always finds a character because a constant name is never empty.
		String text = name().replace('_', ' ').toLowerCase();
		return Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}

	/**
	 * The type for a stored id; the low byte holds the id in newer files. Unknown ids give UNKNOWN.
	 */
	public static EntityType getById(int id) {
		EntityType type = BY_ID.get(id);
		if (type == null) {
			// The fallback keeps only the low 8 bits. A stored 782 is not in the map, but 782 &
			// 0xff is 14, which gives WOLF. A negative id other than -1, or one whose low byte
			// matches nothing, still ends as UNKNOWN.
			type = BY_ID.get(id & 0xff);
		}
		return type == null ? UNKNOWN : type;
	}
}
