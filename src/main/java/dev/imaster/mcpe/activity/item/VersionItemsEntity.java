/*
 * Serializable game-version entry that pairs an attribute id with its display name; both are plain
 * values, set and read without validation, and default to 0 and null.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

/**
 * 游戏版本项
 */
public class VersionItemsEntity implements Serializable {

    private int attributeId;
    private String attributeName;

    public int getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

}
