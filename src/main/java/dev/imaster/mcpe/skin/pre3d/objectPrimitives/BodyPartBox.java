package dev.imaster.mcpe.skin.pre3d.objectPrimitives;

import dev.imaster.mcpe.skin.pre3d.vos.Number3d;

/**
 * One cube of a skin model: a Box textured from the skin's UV rectangles, the bone it belongs to
 * (and that bone's parent), and the point it rotates around.
 */
public class BodyPartBox extends Box {
	private String name;
	private String parent;
	private Number3d pivot = new Number3d(0, 0, 0);

	public BodyPartBox(float width, float height, float depth, float[][] uv, String name, String parent) {
		super(width, height, depth, uv);
		this.name = name;
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public String getParent() {
		return parent;
	}

	public Number3d getPivot() {
		return pivot;
	}

	public void setPivot(Number3d pivot) {
		this.pivot = pivot;
	}
}
