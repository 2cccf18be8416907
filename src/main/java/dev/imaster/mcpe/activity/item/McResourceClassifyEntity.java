/*
 * Serializable resource category: a type id and name, the base type it falls under, and an icon
 * string, all held as set with no checks.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

/**
 * 资源分类实体
 */
public class McResourceClassifyEntity implements Serializable {

    private int typeId;
    private String typeName;
    private int baseTypeId;
    /**
     * The icon is kept as a String, and this class does not load it.
     */
    private String typeIcon;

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

    public int getBaseTypeId() {
        return baseTypeId;
    }

    public void setBaseTypeId(int baseTypeId) {
        this.baseTypeId = baseTypeId;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

}
