/*
 * Maps the right arm onto columns 40–55 and rows 16–31 of the skin. The constructors accept
 * legacy, but initFaces reads only slim, so old and new skins share this layout.
 */
package dev.imaster.mcpe.skin.lib;

public class BodyPartRightArm extends BodyPart
{
    public BodyPartRightArm()
    {
        super(BodyPartType.ARM_RIGHT);
    }

    public BodyPartRightArm(BodyPart partChild)
    {
        super(BodyPartType.ARM_RIGHT);
        addChild(partChild);
    }

    public BodyPartRightArm(boolean legacy)
    {
        super(BodyPartType.ARM_RIGHT, legacy);
    }

    public BodyPartRightArm(boolean legacy, boolean slim)
    {
        super(BodyPartType.ARM_RIGHT, legacy, slim);
    }

    @Override
    public void initFaces()
    {
        // Slim faces end at column 54 (BACK starts at 51 and is 3 wide), which leaves columns
        // 54–55 empty; Skin.loadSkin tests exactly that area for transparency.
        if (slim)
        {
            addFace(FaceType.FRONT, 44, 20, 3, 12);
            addFace(FaceType.RIGHT, 47, 20, 4, 12);
            addFace(FaceType.BACK, 51, 20, 3, 12);
            addFace(FaceType.LEFT, 40, 20, 4, 12);
            addFace(FaceType.TOP, 44, 16, 3, 4);
            addFace(FaceType.BOTTOM, 47, 16, 3, 4);
        }
        else
        {
            addFace(FaceType.FRONT, 44, 20, 4, 12);
            addFace(FaceType.RIGHT, 48, 20, 4, 12);
            addFace(FaceType.BACK, 52, 20, 4, 12);
            addFace(FaceType.LEFT, 40, 20, 4, 12);
            addFace(FaceType.TOP, 44, 16, 4, 4);
            addFace(FaceType.BOTTOM, 48, 16, 4, 4);
        }
    }
}
