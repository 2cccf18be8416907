/*
 * Bundles a mesh with its transform and its child objects. The constructor counts only size the
 * starting buffers, which grow as vertices and faces are added. normals, colors and uvs return the
 * lists held by vertices. Every accessor returns the live object, so a change made through it
 * applies directly.
 */
package dev.imaster.mcpe.skin.pre3d.core;

import java.util.ArrayList;

import dev.imaster.mcpe.skin.pre3d.vos.Number3d;

/**
 * A drawable object: its mesh (vertices and faces), textures, position, rotation (degrees) and
 * scale, and child objects placed relative to it.
 */
public class Object3d {
	private Vertices vertices;
	private FacesBufferedList faces;
	private TextureList textures = new TextureList();
	private Number3d position = new Number3d(0, 0, 0);
	private Number3d rotation = new Number3d(0, 0, 0);
	private Number3d scale = new Number3d(1, 1, 1);
	/**
	 * addChild keeps children in insertion order and accepts duplicates and null, as ArrayList
	 * does.
	 */
	private ArrayList<Object3d> children = new ArrayList<Object3d>();

	public Object3d(int maxVertices, int maxFaces) {
		vertices = new Vertices(maxVertices);
		faces = new FacesBufferedList(maxFaces);
	}

	public Vertices vertices() {
		return vertices;
	}

	public FacesBufferedList faces() {
		return faces;
	}

	public FloatBufferList normals() {
		return vertices.normals();
	}

	public ByteBufferList colors() {
		return vertices.colors();
	}

	public FloatBufferList uvs() {
		return vertices.uvs();
	}

	public TextureList textures() {
		return textures;
	}

	public Number3d position() {
		return position;
	}

	public Number3d rotation() {
		return rotation;
	}

	public Number3d scale() {
		return scale;
	}

	public void addChild(Object3d child) {
		children.add(child);
	}

	public ArrayList<Object3d> children() {
		return children;
	}
}
