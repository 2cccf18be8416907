/*
 * Holds three mutable float coordinates; toString joins them with commas and no spaces, so (1,
 * 2.5, -3) prints as 1.0,2.5,-3.0.
 */
package dev.imaster.pesdk.archive.util;

/**
 * A position or motion in the world.
 */
public class Vector3f {
	private float x;
	private float y;
	private float z;

	public Vector3f(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getZ() {
		return z;
	}

	public void setZ(float z) {
		this.z = z;
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
