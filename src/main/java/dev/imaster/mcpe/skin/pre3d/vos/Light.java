package dev.imaster.mcpe.skin.pre3d.vos;

/**
 * A light of the scene: where it is and its ambient, diffuse, specular and emissive colours.
 */
public class Light {
	public Number3d position = new Number3d(0, 0, 1);
	public Color4 ambient = new Color4();
	public Color4 diffuse = new Color4();
	public Color4 specular = new Color4();
	public Color4 emissive = new Color4();

	public Light() {
		ambient.setAll(128, 128, 128, 255);
		specular.setAll(0, 0, 0, 255);
		emissive.setAll(0, 0, 0, 255);
	}
}
