/*
 * Maps the right leg onto columns 0–15 and rows 16–31, with a single layout for every skin.
 */
package dev.imaster.mcpe.skin.lib;

public class BodyPartRightLeg extends BodyPart {
    /**
     * This field is declared in this class and starts false. Only getVisible and setVisible2 read
     * and write it, so calls to BodyPart's setVisible go to BodyPart's own code.
     */
    boolean visible;

    public BodyPartRightLeg() {
        super(BodyPartType.LEG_RIGHT);
    }

    public BodyPartRightLeg(BodyPart partChild) {
        super(BodyPartType.LEG_RIGHT);
        addChild(partChild);
    }

    public BodyPartRightLeg(boolean legacy) {
        super(BodyPartType.LEG_RIGHT, legacy);
    }

    @Override
    public void initFaces()
    {
        addFace(FaceType.FRONT, 4, 20, 4, 12);
        addFace(FaceType.RIGHT, 8, 20, 4, 12);
        addFace(FaceType.BACK, 12, 20, 4, 12);
        addFace(FaceType.LEFT, 0, 20, 4, 12);
        addFace(FaceType.TOP, 4, 16, 4, 4);
        addFace(FaceType.BOTTOM, 8, 16, 4, 4);
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible2(boolean visible) {
        this.visible = visible;
    }
}
