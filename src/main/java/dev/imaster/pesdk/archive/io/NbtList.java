package dev.imaster.pesdk.archive.io;

import java.util.ArrayList;

/**
 * An NBT list tag: its values plus the tag type of the elements, which an empty list still needs.
 */
public class NbtList extends ArrayList<Object> {
	private byte elementType;

	public NbtList(byte elementType) {
		this.elementType = elementType;
	}

	public byte getElementType() {
		return elementType;
	}
}
