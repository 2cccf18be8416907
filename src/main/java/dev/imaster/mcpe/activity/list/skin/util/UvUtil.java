package dev.imaster.mcpe.activity.list.skin.util;

import java.util.List;

/**
 * Texture rectangles of a skin cube. A cube of size (w, h, d) whose uv corner is (u, v) lays out
 * its faces on the skin like this: top at (u+d, v) and bottom at (u+d+w, v), both w x d; then
 * in the row below (height h) right at (u, v+d), front at (u+d, v+d), left at (u+d+w, v+d) and
 * back at (u+2d+w, v+d).
 */
public class UvUtil {

	/**
	 * Rectangles {u0, v0, u1, v1} scaled to 0..1, in the face order of the 3D box: front, back,
	 * left, right, top, bottom. mirror flips each face and swaps the left and right sides.
	 */
	public static float[][] getUV(int u, int v, List<Integer> size, int textureWidth, int textureHeight, boolean mirror) {
		int w = size.get(0);
		int h = size.get(1);
		int d = size.get(2);
		float[] right = rect(u, v + d, d, h, textureWidth, textureHeight, mirror);
		float[] front = rect(u + d, v + d, w, h, textureWidth, textureHeight, mirror);
		float[] left = rect(u + d + w, v + d, d, h, textureWidth, textureHeight, mirror);
		float[] back = rect(u + d + w + d, v + d, w, h, textureWidth, textureHeight, mirror);
		float[] top = rect(u + d, v, w, d, textureWidth, textureHeight, mirror);
		float[] bottom = rect(u + d + w, v, w, d, textureWidth, textureHeight, mirror);
		if (mirror) {
			return new float[][]{front, back, right, left, top, bottom};
		}
		return new float[][]{front, back, left, right, top, bottom};
	}

	private static float[] rect(int x, int y, int w, int h, int textureWidth, int textureHeight, boolean mirror) {
		float u0 = (float) x / textureWidth;
		float u1 = (float) (x + w) / textureWidth;
		float v0 = (float) y / textureHeight;
		float v1 = (float) (y + h) / textureHeight;
		return mirror ? new float[]{u1, v0, u0, v1} : new float[]{u0, v0, u1, v1};
	}
}
