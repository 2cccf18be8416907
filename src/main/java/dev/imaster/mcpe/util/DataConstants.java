package dev.imaster.mcpe.util;

import dev.imaster.pesdk.archive.entity.EntityType;

/**
 * Fixed pick lists of the creature page: the 16 wool colours (dye value and colour) and the
 * animals whose age can be set.
 */
public class DataConstants {

	public enum ColorDataItem {
		WHITE(0, "White", 0xFFE9ECEC),
		ORANGE(1, "Orange", 0xFFF07613),
		MAGENTA(2, "Magenta", 0xFFBD44B3),
		LIGHT_BLUE(3, "Light blue", 0xFF3AAFD9),
		YELLOW(4, "Yellow", 0xFFF8C627),
		LIME(5, "Lime", 0xFF70B919),
		PINK(6, "Pink", 0xFFED8DAC),
		GRAY(7, "Gray", 0xFF3E4447),
		LIGHT_GRAY(8, "Light gray", 0xFF8E8E86),
		CYAN(9, "Cyan", 0xFF158991),
		PURPLE(10, "Purple", 0xFF792AAC),
		BLUE(11, "Blue", 0xFF35399D),
		BROWN(12, "Brown", 0xFF724728),
		GREEN(13, "Green", 0xFF546D1B),
		RED(14, "Red", 0xFFA12722),
		BLACK(15, "Black", 0xFF141519);

		private final int id;
		private final String colorName;
		private final int colorId;

		ColorDataItem(int id, String colorName, int colorId) {
			this.id = id;
			this.colorName = colorName;
			this.colorId = colorId;
		}

		/** The dye value a sheep stores as its Color. */
		public int getId() {
			return id;
		}

		public String getColorName() {
			return colorName;
		}

		/** The colour as ARGB. */
		public int getColorId() {
			return colorId;
		}
	}

	public enum AnimalDataItem {
		CHICKEN("Chicken", EntityType.CHICKEN),
		COW("Cow", EntityType.COW),
		PIG("Pig", EntityType.PIG),
		SHEEP("Sheep", EntityType.SHEEP),
		WOLF("Wolf", EntityType.WOLF),
		MUSHROOM_COW("Mooshroom", EntityType.MUSHROOM_COW),
		RABBIT("Rabbit", EntityType.RABBIT),
		OCELOT("Ocelot", EntityType.OCELOT);

		private final String name;
		private final EntityType entityType;

		AnimalDataItem(String name, EntityType entityType) {
			this.name = name;
			this.entityType = entityType;
		}

		public String getName() {
			return name;
		}

		public EntityType getEntityType() {
			return entityType;
		}
	}
}
