/*
 * Maps the left leg onto the skin. On a legacy skin it reuses the right leg's rectangles in
 * columns 0–15 and rows 16–31, with RIGHT at 0 and LEFT at 8, the reverse of the right leg.
 * Otherwise it uses its own area in columns 16–31 and rows 48–63.
 */
package dev.imaster.mcpe.skin.lib;

public class BodyPartLeftLeg
        extends BodyPart
{
    public BodyPartLeftLeg()
    {
        super(BodyPartType.LEG_LEFT);
    }

    public BodyPartLeftLeg(BodyPart partChild) {
        super(BodyPartType.LEG_LEFT);
        addChild(partChild);
    }

    public BodyPartLeftLeg(boolean legacy) {
        super(BodyPartType.LEG_LEFT, legacy);
    }

    @Override
    public void initFaces()
    {
        if (legacy)
        {
            addFace(FaceType.FRONT, 4, 20, 4, 12);
            addFace(FaceType.RIGHT, 0, 20, 4, 12);
            addFace(FaceType.BACK, 12, 20, 4, 12);
            addFace(FaceType.LEFT, 8, 20, 4, 12);
            addFace(FaceType.TOP, 4, 16, 4, 4);
            addFace(FaceType.BOTTOM, 8, 16, 4, 4);
        }
        else
        {
            addFace(FaceType.FRONT, 20, 52, 4, 12);
            addFace(FaceType.RIGHT, 24, 52, 4, 12);
            addFace(FaceType.BACK, 28, 52, 4, 12);
            addFace(FaceType.LEFT, 16, 52, 4, 12);
            addFace(FaceType.TOP, 20, 48, 4, 4);
            addFace(FaceType.BOTTOM, 24, 48, 4, 4);
        }
    }
}
