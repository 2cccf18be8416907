/*
 * Maps the head overlay as the head's six 8-by-8 faces shifted right by 32, into columns 32–63.
 * The part is marked inflated. The no-argument constructor passes true as the second super
 * argument.
 */
package dev.imaster.mcpe.skin.lib;

public class BodyPartHelmet extends BodyPart {
    public BodyPartHelmet() {
        super(BodyPartType.HELMET, true);
    }

    public BodyPartHelmet(boolean legacy) {
        super(BodyPartType.HELMET, legacy);
    }

    @Override
    public void initFaces() {
        addFace(FaceType.FRONT, 40, 8, 8, 8);
        addFace(FaceType.RIGHT, 48, 8, 8, 8);
        addFace(FaceType.BACK, 56, 8, 8, 8);
        addFace(FaceType.LEFT, 32, 8, 8, 8);
        addFace(FaceType.TOP, 40, 0, 8, 8);
        addFace(FaceType.BOTTOM, 48, 0, 8, 8);

        setInflated(true);
    }
}
