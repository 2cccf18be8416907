package dev.imaster.mcpe.skin.pre3d.objectPrimitives;

import dev.imaster.mcpe.skin.pre3d.core.Object3d;

/**
 * A box centred on its position, 24 vertices and 12 triangles, faces in the order front (+z),
 * back, left (-x), right, top (+y), bottom. Each face takes a texture rectangle {u0, v0, u1, v1}.
 */
public class Box extends Object3d {
	protected float width;
	protected float height;
	protected float depth;

	public Box(float width, float height, float depth) {
		this(width, height, depth, null);
	}

	protected Box(float width, float height, float depth, float[][] uv) {
		super(24, 12);
		this.width = width;
		this.height = height;
		this.depth = depth;
		build(uv);
	}

	private void build(float[][] uv) {
		float w = width / 2f, h = height / 2f, d = depth / 2f;
		// front
		addQuad(uv, 0, -w, h, d, w, h, d, w, -h, d, -w, -h, d, 0, 0, 1);
		// back
		addQuad(uv, 1, w, h, -d, -w, h, -d, -w, -h, -d, w, -h, -d, 0, 0, -1);
		// left
		addQuad(uv, 2, -w, h, -d, -w, h, d, -w, -h, d, -w, -h, -d, -1, 0, 0);
		// right
		addQuad(uv, 3, w, h, d, w, h, -d, w, -h, -d, w, -h, d, 1, 0, 0);
		// top
		addQuad(uv, 4, -w, h, -d, w, h, -d, w, h, d, -w, h, d, 0, 1, 0);
		// bottom
		addQuad(uv, 5, -w, -h, d, w, -h, d, w, -h, -d, -w, -h, -d, 0, -1, 0);
	}

	/**
	 * Corners in the order upper left, upper right, lower right, lower left as seen from outside.
	 */
	private void addQuad(float[][] uv, int face, float x0, float y0, float z0, float x1, float y1, float z1,
			float x2, float y2, float z2, float x3, float y3, float z3, float nx, float ny, float nz) {
		float u0 = 0, v0 = 0, u1 = 1, v1 = 1;
		if (uv != null && uv.length > face && uv[face] != null && uv[face].length >= 4) {
			u0 = uv[face][0];
			v0 = uv[face][1];
			u1 = uv[face][2];
			v1 = uv[face][3];
		}
		int a = vertices().addVertex(x0, y0, z0, u0, v0, nx, ny, nz, 255, 255, 255, 255);
		int b = vertices().addVertex(x1, y1, z1, u1, v0, nx, ny, nz, 255, 255, 255, 255);
		int c = vertices().addVertex(x2, y2, z2, u1, v1, nx, ny, nz, 255, 255, 255, 255);
		int e = vertices().addVertex(x3, y3, z3, u0, v1, nx, ny, nz, 255, 255, 255, 255);
		faces().add(a, e, c);
		faces().add(a, c, b);
	}
}
