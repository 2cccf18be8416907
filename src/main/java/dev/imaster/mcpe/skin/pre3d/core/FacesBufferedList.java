/*
 * Appends triangles as three short indices to a direct, native-order buffer that doubles when
 * full. size counts triangles, and buffer() returns the live buffer, which is replaced on growth.
 */
package dev.imaster.mcpe.skin.pre3d.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Triangles as vertex indices, 3 shorts each.
 */
public class FacesBufferedList {
	private ShortBuffer buffer;
	private int size;

	public FacesBufferedList(int capacity) {
		buffer = allocate(Math.max(capacity, 1) * 3);
	}

	public void add(int a, int b, int c) {
		if ((size + 1) * 3 > buffer.capacity()) {
			ShortBuffer bigger = allocate(buffer.capacity() * 2);
			buffer.position(0);
			bigger.put(buffer);
			buffer = bigger;
		}
		buffer.position(size * 3);
		// The short cast keeps only the low 16 bits, so index 40000 is stored as the bit pattern
		// of -25536.
		buffer.put((short) a).put((short) b).put((short) c);
		size++;
	}

	public int size() {
		return size;
	}

	public ShortBuffer buffer() {
		return buffer;
	}

	private static ShortBuffer allocate(int shorts) {
		return ByteBuffer.allocateDirect(shorts * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
	}
}
