/*
 * Serializable holder for one attribute group of resources: the attribute's id and name, a count
 * and the ResourceDetailEntity items. dataCount is set on its own and is not derived from
 * dataItems, so the two can differ, and getDataItems returns the stored list itself rather than a
 * copy.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 按版本分组的资源列表
 */
public class MapRefreshResource implements Serializable {

    private int attributeId;
    private String attributeName;
    private int dataCount;
    private List<ResourceDetailEntity> dataItems;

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

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public List<ResourceDetailEntity> getDataItems() {
        return dataItems;
    }

    public void setDataItems(List<ResourceDetailEntity> dataItems) {
        this.dataItems = dataItems;
    }

}
