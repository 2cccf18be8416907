/*
 * Wraps the float.logo JSON array as a list of strings for the floating logo, and the list is null
 * when the key is missing.
 */
package dev.imaster.mcpe.mcfloat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FloatLogoBean {
    @SerializedName("float.logo")
    private List<String> floatLogoSelector;

    public List<String> getFloatLogoSelector() {
        return floatLogoSelector;
    }

    public void setFloatLogoSelector(List<String> floatLogoSelector) {
        this.floatLogoSelector = floatLogoSelector;
    }
}
