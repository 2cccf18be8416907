/*
 * Maps the torso onto the skin. The front and back are 8 wide and the sides 4 wide, all 12 tall at
 * row 20. The top and bottom strips, 4 tall, sit above them at row 16.
 */
package dev.imaster.mcpe.skin.lib;

public class BodyPartBody extends BodyPart
{
    public BodyPartBody()
    {
        super(BodyPartType.BODY);
    }

    public BodyPartBody(BodyPart partChild) {
        super(BodyPartType.BODY);

        addChild(partChild);
    }

    public BodyPartBody(boolean legacy) {
        super(BodyPartType.BODY, legacy);
    }

    @Override
    public void initFaces()
    {
        addFace(FaceType.FRONT, 20, 20, 8, 12);
        addFace(FaceType.RIGHT, 28, 20, 4, 12);
        addFace(FaceType.BACK, 32, 20, 8, 12);
        addFace(FaceType.LEFT, 16, 20, 4, 12);
        addFace(FaceType.TOP, 20, 16, 8, 4);
        addFace(FaceType.BOTTOM, 28, 16, 8, 4);
    }
}
