package dev.imaster.mcpe.skin.pre3d.core;

import java.util.ArrayList;

import dev.imaster.mcpe.skin.pre3d.vos.Color4;
import dev.imaster.mcpe.skin.pre3d.vos.Light;

/**
 * What a 3D view draws: a background colour, the top-level objects and the lights.
 */
public class Scene {
	private Color4 backgroundColor = new Color4();
	private ArrayList<Object3d> children = new ArrayList<Object3d>();
	private ArrayList<Light> lights = new ArrayList<Light>();

	public Color4 backgroundColor() {
		return backgroundColor;
	}

	public void addChild(Object3d child) {
		children.add(child);
	}

	public ArrayList<Object3d> children() {
		return children;
	}

	public ArrayList<Light> lights() {
		return lights;
	}
}
