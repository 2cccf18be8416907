/*
 * Armor layer for the torso: six faces at fixed rectangles in a non-legacy, 64-high texture,
 * marked inflated so drawn regions grow by 2 units.
 */
package dev.imaster.mcpe.skin.lib;

public class BodyPartArmorBody  extends BodyPart {

	public BodyPartArmorBody() {
		super(BodyPartType.ARMOR_BODY, false);
	}

	@Override
	public void initFaces(){
		addFace(FaceType.FRONT, 20, 36, 8, 12);
		addFace(FaceType.RIGHT, 28, 36, 4, 12);
		addFace(FaceType.BACK, 32, 36, 8, 12);
		addFace(FaceType.LEFT, 16, 36, 4, 12);
		addFace(FaceType.TOP, 20, 32, 8, 4);
		addFace(FaceType.BOTTOM, 28, 32, 8, 4);
		
		setInflated(true);
	}
	
	
}
