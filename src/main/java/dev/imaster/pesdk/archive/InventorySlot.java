/*
 * Pairs a slot number with an item stack and converts both to and from one flat tag map: the
 * stack's id, Damage and Count keys plus a Slot byte.
 */
package dev.imaster.pesdk.archive;

import java.util.Map;

/**
 * One slot of the player's inventory and the stack it holds.
 */
public class InventorySlot {
	private byte slot;
	private ItemStack contents;

	public InventorySlot(byte slot, ItemStack contents) {
		this.slot = slot;
		this.contents = contents;
	}

	public byte getSlot() {
		return slot;
	}

	public void setSlot(byte slot) {
		this.slot = slot;
	}

	public ItemStack getContents() {
		return contents;
	}

	public void setContents(ItemStack contents) {
		this.contents = contents;
	}

	public Map<String, Object> toTag() {
		Map<String, Object> tag = contents.toTag();
		tag.put("Slot", slot);
		return tag;
	}

	public static InventorySlot fromTag(Map<String, Object> tag) {
		// Both reads use the same map; a missing Slot tag throws NullPointerException.
		return new InventorySlot(((Number) tag.get("Slot")).byteValue(), ItemStack.fromTag(tag));
	}
}
