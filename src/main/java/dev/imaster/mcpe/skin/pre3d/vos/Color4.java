package dev.imaster.mcpe.skin.pre3d.vos;

/**
 * An RGBA colour, each part 0-255.
 */
public class Color4 {
	public int r = 255;
	public int g = 255;
	public int b = 255;
	public int a = 255;

	public void setAll(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	/**
	 * From an ARGB value such as 0xC0000000 (black, alpha 0xC0).
	 */
	public void setAll(long argb) {
		this.a = (int) ((argb >> 24) & 0xff);
		this.r = (int) ((argb >> 16) & 0xff);
		this.g = (int) ((argb >> 8) & 0xff);
		this.b = (int) (argb & 0xff);
	}
}
