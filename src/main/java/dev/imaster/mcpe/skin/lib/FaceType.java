/*
 * Names the six sides of a box, each carrying a code from 0 to 5.
 */
package dev.imaster.mcpe.skin.lib;

public enum FaceType
{
    FRONT(Integer.valueOf(0)),
    LEFT(Integer.valueOf(1)),
    RIGHT(Integer.valueOf(2)),
    TOP(Integer.valueOf(3)),
    BOTTOM(Integer.valueOf(4)),
    BACK(Integer.valueOf(5));

    private Integer code = Integer.valueOf(0);
    
    FaceType(Integer code)
    {
        this.code = code;
    }

    /**
     * Cycles the four side faces: FRONT, LEFT, BACK, RIGHT going forward, or FRONT, RIGHT, BACK,
     * LEFT when inverse is true.
     */
    public static FaceType next(FaceType faceType, boolean inverse) {
        if (inverse)
        {
            if (faceType == FRONT) {
                return RIGHT;
            }
            if (faceType == RIGHT) {
                return BACK;
            }
            if (faceType == BACK) {
                return LEFT;
            }
            if (faceType == LEFT) {
                return FRONT;
            }
        }
        else
        {
            if (faceType == FRONT) {
                return LEFT;
            }
            if (faceType == LEFT) {
                return BACK;
            }
            if (faceType == BACK) {
                return RIGHT;
            }
            if (faceType == RIGHT) {
                return FRONT;
            }
        }

        // TOP, BOTTOM and null match no branch and land here, so they all map to FRONT.
        return FRONT;
    }
}
