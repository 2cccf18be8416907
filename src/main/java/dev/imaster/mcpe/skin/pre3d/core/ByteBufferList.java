/*
 * Stores RGBA bytes in a direct, native-order buffer that doubles when full. size counts colours,
 * not bytes, and buffer() returns the live buffer, which a later add may replace.
 */
package dev.imaster.mcpe.skin.pre3d.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A growing direct buffer of RGBA colours, 4 bytes each.
 */
public class ByteBufferList {
	private ByteBuffer buffer;
	private int size;

	public ByteBufferList(int capacity) {
		buffer = allocate(Math.max(capacity, 1) * 4);
	}

	public void add(int r, int g, int b, int a) {
		// The smallest buffer holds one colour (4 bytes), so a single doubling always makes room
		// for the next one: 4 bytes grow to 8, and 8 grow to 16.
		if ((size + 1) * 4 > buffer.capacity()) {
			ByteBuffer bigger = allocate(buffer.capacity() * 2);
			buffer.position(0);
			bigger.put(buffer);
			buffer = bigger;
		}
		buffer.position(size * 4);
		buffer.put((byte) r).put((byte) g).put((byte) b).put((byte) a);
		size++;
	}

	public int size() {
		return size;
	}

	public ByteBuffer buffer() {
		return buffer;
	}

	private static ByteBuffer allocate(int bytes) {
		return ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
	}
}
