/*
 * Armor layer for the left arm, non-legacy and inflated. The slim variant makes the front, back,
 * top and bottom faces 3 pixels wide and shifts the right and back faces left by one pixel;
 * otherwise every face is 4 wide.
 */
package dev.imaster.mcpe.skin.lib;

public class BodyPartArmorLeftArm  extends BodyPart {

	public BodyPartArmorLeftArm() {
		super(BodyPartType.ARMOR_ARM_LEFT, false);
	}
	public BodyPartArmorLeftArm(boolean slim) {
		super(BodyPartType.ARMOR_ARM_LEFT, false, slim);
	}
	@Override
	public void initFaces(){
		// slim is already set by BodyPart before this runs; the no-argument constructor leaves it
		// false.
		if (slim) {
			addFace(FaceType.FRONT, 52, 52, 3, 12);
			addFace(FaceType.RIGHT, 55, 52, 4, 12);
			addFace(FaceType.BACK, 59, 52, 3, 12);
			addFace(FaceType.LEFT, 48, 52, 4, 12);
			addFace(FaceType.TOP, 52, 48, 3, 4);
			addFace(FaceType.BOTTOM, 55, 48, 3, 4);
		} else {
			addFace(FaceType.FRONT, 52, 52, 4, 12);
			addFace(FaceType.RIGHT, 56, 52, 4, 12);
			addFace(FaceType.BACK, 60, 52, 4, 12);
			addFace(FaceType.LEFT, 48, 52, 4, 12);
			addFace(FaceType.TOP, 52, 48, 4, 4);
			addFace(FaceType.BOTTOM, 56, 48, 4, 4);
		}
		setInflated(true);
	}
}
