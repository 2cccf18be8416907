/*
 * Armor layer for the left leg: six fixed faces in a non-legacy, 64-high texture, marked inflated
 * like the other armor parts.
 */
package dev.imaster.mcpe.skin.lib;

public class BodyPartArmorLeftLeg  extends BodyPart {

	public BodyPartArmorLeftLeg() {
		super(BodyPartType.ARMOR_LEG_LEFT, false);
	}

	@Override
	public void initFaces(){
		addFace(FaceType.FRONT, 4, 52, 4, 12);
		addFace(FaceType.RIGHT, 8, 52, 4, 12);
		addFace(FaceType.BACK, 12, 52, 4, 12);
		addFace(FaceType.LEFT, 0, 52, 4, 12);
		addFace(FaceType.TOP, 4, 48, 4, 4);
		addFace(FaceType.BOTTOM, 8, 48, 4, 4);
		setInflated(true);
	}
}
