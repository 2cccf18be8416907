package dev.imaster.pesdk.archive.entity;

/**
 * A sheep: a wool colour (dye value 0-15) and whether it has been sheared.
 */
public class Sheep extends Animal {

	public byte getColor() {
		return getByte("Color");
	}

	public void setColor(byte color) {
		tags.put("Color", color);
	}

	public boolean isSheared() {
		return getByte("Sheared") != 0;
	}

	public void setSheared(boolean sheared) {
		tags.put("Sheared", (byte) (sheared ? 1 : 0));
	}
}
