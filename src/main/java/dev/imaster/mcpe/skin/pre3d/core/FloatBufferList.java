package dev.imaster.mcpe.skin.pre3d.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A growing direct float buffer of items of a fixed number of floats (3 for points and normals,
 * 2 for uvs).
 */
public class FloatBufferList {
	private final int stride;
	private FloatBuffer buffer;
	private int size;

	public FloatBufferList(int stride, int capacity) {
		this.stride = stride;
		buffer = allocate(Math.max(capacity, 1) * stride);
	}

	public void add(float... values) {
		if ((size + 1) * stride > buffer.capacity()) {
			FloatBuffer bigger = allocate(buffer.capacity() * 2);
			buffer.position(0);
			bigger.put(buffer);
			buffer = bigger;
		}
		buffer.position(size * stride);
		buffer.put(values, 0, stride);
		size++;
	}

	public int size() {
		return size;
	}

	public FloatBuffer buffer() {
		return buffer;
	}

	private static FloatBuffer allocate(int floats) {
		return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}
}
