/*
 * Serializable pair of a type id and a type name that describes a resource type open to
 * contribution, set and read through plain accessors.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

/**
 * 可投稿的资源类型
 */
public class MapTypeDataItem implements Serializable {

    private int typeId;
    private String typeName;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
