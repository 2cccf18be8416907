/*
 * Holds one rectangle of a body part on the skin: which side it is, a position (u, v) and a size.
 * The fields are public and also have getters and setters, so a change made through either path
 * shows in both.
 */
package dev.imaster.mcpe.skin.lib;

public class Face {
    public FaceType type;
    public int u;
    public int v;
    public int width;
    public int height;

    /**
     * Stores the values as given, with no range check, in the same order that addFace calls pass
     * them.
     */
    public Face(FaceType Type, int U, int V, int Width, int Height) {
        type = Type;
        u = U;
        v = V;
        width = Width;
        height = Height;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int h) {
        height = h;
    }

    public FaceType getType() {
        return type;
    }

    public void setType(FaceType t) {
        type = t;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int w) {
        width = w;
    }

    public int getU() {
        return u;
    }

    public void setU(int U) {
        u = U;
    }

    public int getV() {
        return v;
    }

    public void setV(int V) {
        v = V;
    }
}
