/*
 * Maps the left arm onto the skin using one of four layouts, chosen by legacy and slim. Legacy
 * faces reuse the right arm's area in rows 16–31, with RIGHT and LEFT swapped. Newer skins use
 * their own area in columns 32–47 and rows 48–63.
 */
package dev.imaster.mcpe.skin.lib;

public class BodyPartLeftArm extends BodyPart
{
    public BodyPartLeftArm()
    {
        super(BodyPartType.ARM_LEFT);
    }

    public BodyPartLeftArm(BodyPart partChild) {
        super(BodyPartType.ARM_LEFT);
        addChild(partChild);
    }

    public BodyPartLeftArm(boolean legacy) {
        super(BodyPartType.ARM_LEFT, legacy);
    }

    public BodyPartLeftArm(boolean legacy, boolean slim) {
        super(BodyPartType.ARM_LEFT, legacy, slim);
    }

    @Override
    public void initFaces()
    {
        // legacy and slim are BodyPart fields set by the constructors; the no-argument and
        // one-argument constructors leave slim as BodyPart sets it.
        if (legacy)
        {
            // These are the slim right arm's rectangles with the sides swapped: RIGHT at 40 and
            // LEFT at 47.
            if (slim)
            {
                addFace(FaceType.FRONT, 44, 20, 3, 12);
                addFace(FaceType.BACK, 51, 20, 3, 12);
                addFace(FaceType.TOP, 44, 16, 3, 4);
                addFace(FaceType.BOTTOM, 47, 16, 3, 4);
                addFace(FaceType.RIGHT, 40, 20, 4, 12);
                addFace(FaceType.LEFT, 47, 20, 4, 12);
            }
            else
            {
                // These are the wide right arm's rectangles with the sides swapped: RIGHT at 40
                // and LEFT at 48.
                addFace(FaceType.FRONT, 44, 20, 4, 12);
                addFace(FaceType.RIGHT, 40, 20, 4, 12);
                addFace(FaceType.BACK, 52, 20, 4, 12);
                addFace(FaceType.LEFT, 48, 20, 4, 12);
                addFace(FaceType.TOP, 44, 16, 4, 4);
                addFace(FaceType.BOTTOM, 48, 16, 4, 4);
            }
        }
        else
        {
            if (slim)
            {
                // Faces 3 pixels wide move each later column start left, so RIGHT begins at
                // 36+3=39 and BACK at 39+4=43.
                addFace(FaceType.FRONT, 36, 52, 3, 12);
                addFace(FaceType.RIGHT, 39, 52, 4, 12);
                addFace(FaceType.BACK, 43, 52, 3, 12);
                addFace(FaceType.LEFT, 32, 52, 4, 12);
                addFace(FaceType.TOP, 36, 48, 3, 4);
                addFace(FaceType.BOTTOM, 39, 48, 3, 4);
            }
            else
            {
                addFace(FaceType.FRONT, 36, 52, 4, 12);
                addFace(FaceType.RIGHT, 40, 52, 4, 12);
                addFace(FaceType.BACK, 44, 52, 4, 12);
                addFace(FaceType.LEFT, 32, 52, 4, 12);
                addFace(FaceType.TOP, 36, 48, 4, 4);
                addFace(FaceType.BOTTOM, 40, 48, 4, 4);
            }
        }
    }
}
