/*
 * Maps the head onto the skin as six 8-by-8 faces. The sides run along row 8 across columns 0–31,
 * with the top and bottom at row 0. initFaces then hides the part with setVisible(false).
 */
package dev.imaster.mcpe.skin.lib;

public class BodyPartHead extends BodyPart {
    public BodyPartHead() {
        super(BodyPartType.HEAD);
    }

    public BodyPartHead(BodyPart partChild) {
        super(BodyPartType.HEAD);

        addChild(partChild);
    }

    public BodyPartHead(boolean legacy) {
        super(BodyPartType.HEAD, legacy);
    }

    @Override
    public void initFaces() {
        addFace(FaceType.FRONT, 8, 8, 8, 8);
        addFace(FaceType.RIGHT, 16, 8, 8, 8);
        addFace(FaceType.BACK, 24, 8, 8, 8);
        addFace(FaceType.LEFT, 0, 8, 8, 8);
        addFace(FaceType.TOP, 8, 0, 8, 8);
        addFace(FaceType.BOTTOM, 16, 0, 8, 8);

        setVisible(false);
    }
}
