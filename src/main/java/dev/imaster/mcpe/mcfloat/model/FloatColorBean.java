/*
 * Holds the left-tab colors and the text color, read by Gson from dotted JSON keys. The normal and
 * checked tab values can be read only together, as a pair.
 */
package dev.imaster.mcpe.mcfloat.model;

import com.google.gson.annotations.SerializedName;

public class FloatColorBean {
    @SerializedName("float.left.tab.normal")
    private String floatLeftTabNormal;

    @SerializedName("float.left.tab.checked")
    private String floatLeftTabChecked;

    @SerializedName("float.left.tab.split")
    private String floatLeftTabSplit;

    @SerializedName("float.text.color")
    private String floatTextColor;

    /**
     * Builds a new array on each call, with normal at index 0 and checked at index 1; a key
     * missing from the JSON leaves null in its slot.
     */
    public String[] getFloatLeftTabSelector() {
        return new String[] {floatLeftTabNormal, floatLeftTabChecked};
    }

    /**
     * This value and the checked one have no getter of their own; read them through
     * getFloatLeftTabSelector.
     */
    public void setFloatLeftTabNormal(String floatLeftTabNormal) {
        this.floatLeftTabNormal = floatLeftTabNormal;
    }

    public void setFloatLeftTabChecked(String floatLeftTabChecked) {
        this.floatLeftTabChecked = floatLeftTabChecked;
    }

    public String getFloatLeftTabSplit() {
        return floatLeftTabSplit;
    }

    public void setFloatLeftTabSplit(String floatLeftTabSplit) {
        this.floatLeftTabSplit = floatLeftTabSplit;
    }

    public String getFloatTextColor() {
        return floatTextColor;
    }

    public void setFloatTextColor(String floatTextColor) {
        this.floatTextColor = floatTextColor;
    }
}
