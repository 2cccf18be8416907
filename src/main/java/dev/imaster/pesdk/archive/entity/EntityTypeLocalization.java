/*
 * Keeps one shared, ordered table from entity type to the string resource of its display name,
 * built up in stages by game version. The static block fills it with the base set on first use.
 * initNamesMap clears the table and refills that set, and each adder method puts in the types of
 * one later version. A table for a given version comes from calling initNamesMap and then the
 * adders up to that version. removeByName drops a single type.
 */
package dev.imaster.pesdk.archive.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import dev.imaster.mcpe.R;

/**
 * Display names (string resources) of the entity types the installed game version knows.
 * initNamesMap resets the map to the oldest set; each addNewNamesMapNNN adds the kinds that game
 * version NNN brought.
 */
public class EntityTypeLocalization {
	/**
	 * A LinkedHashMap, so iteration follows insertion order: the base types first, then each
	 * version's additions in the order the adders ran. Putting a type that is already present
	 * replaces its resource id but keeps its original position. The field is public and static, so
	 * every reader sees the same table, including changes made by any method here.
	 */
	public static Map<EntityType, Integer> namesMap = new LinkedHashMap<EntityType, Integer>();

	static {
		initNamesMap();
	}

	public static void initNamesMap() {
		// Clearing first drops everything that earlier adder calls put in. Afterwards the table
		// holds only the 17 base types below, and the adders must run again to restore later
		// versions' types.
		namesMap.clear();
		namesMap.put(EntityType.CHICKEN, R.string.entity_chicken);
		namesMap.put(EntityType.COW, R.string.entity_cow);
		namesMap.put(EntityType.PIG, R.string.entity_pig);
		namesMap.put(EntityType.SHEEP, R.string.entity_sheep);
		namesMap.put(EntityType.ZOMBIE, R.string.entity_zombie);
		namesMap.put(EntityType.CREEPER, R.string.entity_creeper);
		namesMap.put(EntityType.SKELETON, R.string.entity_skeleton);
		namesMap.put(EntityType.SPIDER, R.string.entity_spider);
		namesMap.put(EntityType.PIG_ZOMBIE, R.string.entity_pig_zombie);
		namesMap.put(EntityType.PLAYER, R.string.entity_player);
		namesMap.put(EntityType.ITEM, R.string.entity_item);
		namesMap.put(EntityType.PRIMED_TNT, R.string.entity_primed_tnt);
		namesMap.put(EntityType.FALLING_BLOCK, R.string.entity_falling_block);
		namesMap.put(EntityType.ARROW, R.string.entity_arrow);
		namesMap.put(EntityType.SNOWBALL, R.string.entity_snowball);
		namesMap.put(EntityType.EGG, R.string.entity_egg);
		namesMap.put(EntityType.PAINTING, R.string.entity_painting);
	}

	/**
	 * Each adder only puts entries and never clears. Calling one twice leaves the table as it was.
	 * Calling them out of order changes only the iteration order, not the contents.
	 */
	public static void addNewNamesMap012() {
		namesMap.put(EntityType.WOLF, R.string.entity_wolf);
		namesMap.put(EntityType.VILLAGER, R.string.entity_villager);
		namesMap.put(EntityType.MUSHROOM_COW, R.string.entity_mushroom_cow);
		namesMap.put(EntityType.SLIME, R.string.entity_slime);
		namesMap.put(EntityType.ENDERMAN, R.string.entity_enderman);
		namesMap.put(EntityType.SILVERFISH, R.string.entity_silverfish);
	}

	public static void addNewNamesMap013() {
		namesMap.put(EntityType.SQUID, R.string.entity_squid);
		namesMap.put(EntityType.OCELOT, R.string.entity_ocelot);
		namesMap.put(EntityType.BAT, R.string.entity_bat);
		namesMap.put(EntityType.CAVE_SPIDER, R.string.entity_cave_spider);
		namesMap.put(EntityType.ZOMBIE_VILLAGER, R.string.entity_zombie_villager);
		namesMap.put(EntityType.IRON_GOLEM, R.string.entity_iron_golem);
		namesMap.put(EntityType.SNOW_GOLEM, R.string.entity_snow_golem);
	}

	public static void addNewNamesMap014() {
		namesMap.put(EntityType.GHAST, R.string.entity_ghast);
		namesMap.put(EntityType.LAVA_SLIME, R.string.entity_lava_slime);
		namesMap.put(EntityType.BLAZE, R.string.entity_blaze);
		namesMap.put(EntityType.WITCH, R.string.entity_witch);
		namesMap.put(EntityType.RABBIT, R.string.entity_rabbit);
		namesMap.put(EntityType.MINECART, R.string.entity_minecart);
	}

	public static void addNewNamesMap015() {
		namesMap.put(EntityType.HORSE, R.string.entity_horse);
		namesMap.put(EntityType.DONKEY, R.string.entity_donkey);
		namesMap.put(EntityType.MULE, R.string.entity_mule);
		namesMap.put(EntityType.SKELETON_HORSE, R.string.entity_skeleton_horse);
		namesMap.put(EntityType.ZOMBIE_HORSE, R.string.entity_zombie_horse);
		namesMap.put(EntityType.STRAY, R.string.entity_stray);
		namesMap.put(EntityType.HUSK, R.string.entity_husk);
		namesMap.put(EntityType.WITHER_SKELETON, R.string.entity_wither_skeleton);
		namesMap.put(EntityType.BOAT, R.string.entity_boat);
	}

	public static void addNewNamesMap016() {
		namesMap.put(EntityType.GUARDIAN, R.string.entity_guardian);
		namesMap.put(EntityType.ELDER_GUARDIAN, R.string.entity_elder_guardian);
		namesMap.put(EntityType.WITHER, R.string.entity_wither);
		namesMap.put(EntityType.ENDER_DRAGON, R.string.entity_ender_dragon);
		namesMap.put(EntityType.SHULKER, R.string.entity_shulker);
		namesMap.put(EntityType.ENDERMITE, R.string.entity_endermite);
	}

	public static void addNewNamesMap017() {
		namesMap.put(EntityType.POLAR_BEAR, R.string.entity_polar_bear);
	}

	public static void addNewNamesMap110() {
		namesMap.put(EntityType.LLAMA, R.string.entity_llama);
		namesMap.put(EntityType.VINDICATOR, R.string.entity_vindicator);
		namesMap.put(EntityType.EVOKER, R.string.entity_evoker);
		namesMap.put(EntityType.VEX, R.string.entity_vex);
	}

	public static void addNewNamesMap120() {
		namesMap.put(EntityType.PARROT, R.string.entity_parrot);
	}

	public static void addNewNamesMap140() {
		namesMap.put(EntityType.DOLPHIN, R.string.entity_dolphin);
		namesMap.put(EntityType.TURTLE, R.string.entity_turtle);
		namesMap.put(EntityType.PHANTOM, R.string.entity_phantom);
		namesMap.put(EntityType.DROWNED, R.string.entity_drowned);
	}

	public static void addNewNamesMap150() {
		namesMap.put(EntityType.COD, R.string.entity_cod);
		namesMap.put(EntityType.SALMON, R.string.entity_salmon);
		namesMap.put(EntityType.PUFFERFISH, R.string.entity_pufferfish);
		namesMap.put(EntityType.TROPICAL_FISH, R.string.entity_tropical_fish);
	}

	public static void addNewNamesMap154() {
		namesMap.put(EntityType.CAT, R.string.entity_cat);
	}

	public static void addNewNamsMap160() {
		namesMap.put(EntityType.PANDA, R.string.entity_panda);
	}

	public static void addNewNamsMap180() {
		namesMap.put(EntityType.PILLAGER, R.string.entity_pillager);
		namesMap.put(EntityType.WANDERING_TRADER, R.string.entity_wandering_trader);
		namesMap.put(EntityType.FOX, R.string.entity_fox);
	}

	/**
	 * Removing a type that is absent does nothing. A later initNamesMap or adder call that covers
	 * the type puts it back.
	 */
	public static void removeByName(EntityType type) {
		namesMap.remove(type);
	}
}
