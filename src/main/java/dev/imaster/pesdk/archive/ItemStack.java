/*
 * Holds an item's id, damage and count and converts them to and from a tag map with the keys id,
 * Damage and Count.
 */
package dev.imaster.pesdk.archive;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stack of items: item id, data value (damage) and count, as a level file stores it.
 */
public class ItemStack {
	private short typeId;
	private short durability;
	private int amount;

	public ItemStack(short typeId, short durability, int amount) {
		this.typeId = typeId;
		this.durability = durability;
		this.amount = amount;
	}

	public short getTypeId() {
		return typeId;
	}

	public void setTypeId(short typeId) {
		this.typeId = typeId;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public Map<String, Object> toTag() {
		Map<String, Object> tag = new LinkedHashMap<String, Object>();
		tag.put("id", typeId);
		tag.put("Damage", durability);
		// Count is stored as a byte, so amounts above 255 wrap: 300 is written as 44, and 200 as
		// -56.
		tag.put("Count", (byte) amount);
		return tag;
	}

	public static ItemStack fromTag(Map<String, Object> tag) {
		// The mask reads a byte count as unsigned, so a stored -56 comes back as 200. A missing
		// key throws NullPointerException.
		return new ItemStack(((Number) tag.get("id")).shortValue(), ((Number) tag.get("Damage")).shortValue(),
				((Number) tag.get("Count")).intValue() & 0xff);
	}
}
