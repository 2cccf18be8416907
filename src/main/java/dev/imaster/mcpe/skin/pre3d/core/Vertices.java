/*
 * Keeps four per-vertex lists (points with 3 floats, uvs with 2, normals with 3, colors with 4
 * bytes) that addVertex appends together, so position i in each describes the same vertex. size
 * reads the count from points alone.
 */
package dev.imaster.mcpe.skin.pre3d.core;

/**
 * Per-vertex data of an object: points, uvs, normals and colours, in step.
 */
public class Vertices {
	private FloatBufferList points;
	private FloatBufferList uvs;
	private FloatBufferList normals;
	private ByteBufferList colors;

	public Vertices(int capacity) {
		points = new FloatBufferList(3, capacity);
		uvs = new FloatBufferList(2, capacity);
		normals = new FloatBufferList(3, capacity);
		colors = new ByteBufferList(capacity);
	}

	/**
	 * Adds one vertex and returns its index.
	 */
	public int addVertex(float x, float y, float z, float u, float v, float nx, float ny, float nz,
			int r, int g, int b, int a) {
		points.add(x, y, z);
		uvs.add(u, v);
		normals.add(nx, ny, nz);
		colors.add(r, g, b, a);
		// The index is the count minus one, so the first vertex gets 0. It matches the other lists
		// only while every list is appended through addVertex.
		return points.size() - 1;
	}

	public int size() {
		return points.size();
	}

	public FloatBufferList points() {
		return points;
	}

	public FloatBufferList uvs() {
		return uvs;
	}

	public FloatBufferList normals() {
		return normals;
	}

	public ByteBufferList colors() {
		return colors;
	}
}
