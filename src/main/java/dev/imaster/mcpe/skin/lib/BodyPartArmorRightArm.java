/*
 * Describes the armor overlay of the right arm. initFaces registers six faces in the region of
 * columns 40–55 and rows 32–47 of the skin. When slim is set, the front, back, top and bottom
 * faces are 3 pixels wide instead of 4. Either way the part is then marked inflated.
 */
package dev.imaster.mcpe.skin.lib;

public class BodyPartArmorRightArm extends BodyPart
{
    public BodyPartArmorRightArm()
    {
        super(BodyPartType.ARMOR_ARM_RIGHT, false);
    }

    /**
     * slim chooses the narrow layout; the no-argument constructor leaves slim as BodyPart sets it.
     */
    public BodyPartArmorRightArm(boolean slim) {
        super(BodyPartType.ARMOR_ARM_RIGHT, false, slim);
    }

    @Override
    public void initFaces()
    {
        // Narrower faces shift the next column start left, e.g. RIGHT starts at 44+3=47 rather
        // than 48.
        if (slim)
        {
            addFace(FaceType.FRONT, 44, 36, 3, 12);
            addFace(FaceType.RIGHT, 47, 36, 4, 12);
            addFace(FaceType.BACK, 51, 36, 3, 12);
            addFace(FaceType.LEFT, 40, 36, 4, 12);
            addFace(FaceType.TOP, 44, 32, 3, 4);
            addFace(FaceType.BOTTOM, 47, 32, 3, 4);
        }
        else
        {
            addFace(FaceType.FRONT, 44, 36, 4, 12);
            addFace(FaceType.RIGHT, 48, 36, 4, 12);
            addFace(FaceType.BACK, 52, 36, 4, 12);
            addFace(FaceType.LEFT, 40, 36, 4, 12);
            addFace(FaceType.TOP, 44, 32, 4, 4);
            addFace(FaceType.BOTTOM, 48, 32, 4, 4);
        }

        setInflated(true);
    }
}
