package dev.imaster.mcpe.mcfloat.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the frame images of a float skin (frames.json): the image or colour drawn around
 * the left tab bar and around the right panels.
 */
public class FloatFrameBean {
    @SerializedName("float.left.frame")
    private String leftFrame;

    @SerializedName("float.right.frame")
    private String rightFrame;

    public String getLeftFrame() {
        return leftFrame;
    }

    public void setLeftFrame(String leftFrame) {
        this.leftFrame = leftFrame;
    }

    public String getRightFrame() {
        return rightFrame;
    }

    public void setRightFrame(String rightFrame) {
        this.rightFrame = rightFrame;
    }
}
