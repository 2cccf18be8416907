/*
 * Carries floating-window background settings parsed by Gson, which maps dotted JSON keys such as
 * float.background to fields through @SerializedName. A key absent from the JSON leaves its field
 * null.
 */
package dev.imaster.mcpe.mcfloat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FloatBackgroundBean {
    /**
     * 左侧tab的背景(9.png)
     */
    @SerializedName("float.background")
    private String background;

    /**
     * 左侧tab的背景线
     */
    @SerializedName("float.left.tab.split")
    private String leftTabSplit;

    /**
     * 左侧tab的资源按钮
     */
    @SerializedName("float.left.tab")
    private List<String> leftTabSelector;

    /**
     * 文本内容颜色
     */
    @SerializedName("text_color")
    private String textColor;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getLeftTabSplit() {
        return leftTabSplit;
    }

    public void setLeftTabSplit(String leftTabSplit) {
        this.leftTabSplit = leftTabSplit;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this bean;
     * its length and order come straight from the JSON array.
     */
    public List<String> getLeftTabSelector() {
        return leftTabSelector;
    }

    public void setLeftTabSelector(List<String> leftTabSelector) {
        this.leftTabSelector = leftTabSelector;
    }

    /**
     * Returned exactly as read from the JSON; nothing here turns it into a color value.
     */
    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
