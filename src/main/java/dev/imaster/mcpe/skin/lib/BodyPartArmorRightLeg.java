/*
 * Describes the right leg's armor overlay as six faces in columns 0–15 and rows 32–47. There is
 * one 4-by-12 layout with no slim variant, and the part is then marked inflated.
 */
package dev.imaster.mcpe.skin.lib;

public class BodyPartArmorRightLeg
        extends BodyPart
{
    public BodyPartArmorRightLeg()
    {
        super(BodyPartType.ARMOR_LEG_RIGHT, false);
    }

    @Override
    public void initFaces() {
        addFace(FaceType.FRONT, 4, 36, 4, 12);
        addFace(FaceType.RIGHT, 8, 36, 4, 12);
        addFace(FaceType.BACK, 12, 36, 4, 12);
        addFace(FaceType.LEFT, 0, 36, 4, 12);
        addFace(FaceType.TOP, 4, 32, 4, 4);
        addFace(FaceType.BOTTOM, 8, 32, 4, 4);

        setInflated(true);
    }
}
