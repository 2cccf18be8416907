package dev.imaster.mcpe.entity;

/**
 * A game version a resource supports: the version attribute (id and name) with its parent
 * attribute.
 */
public class McServerVersion extends ItemVersion {
    private Integer parentId;

    public Integer getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(Integer attributeId) {
        this.attributeId = attributeId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }
}
