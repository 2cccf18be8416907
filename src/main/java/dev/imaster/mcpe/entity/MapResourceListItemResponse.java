/*
 * Serializable response that holds three integer counters and a list of ResourceDetailEntity
 * items. Each has a plain getter and setter, and the values are never checked against one another.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;
import java.util.List;

public class MapResourceListItemResponse implements Serializable{
    private int allSum;

    private int versionSum;

    private int remainNum;

    private List<ResourceDetailEntity> dataItems;
    /**
     * Public field with no accessor; it is kept separate from dataItems, so it need not equal that
     * list's size.
     */
    public int dataCount;

    public int getAllSum() {
        return allSum;
    }

    public void setAllSum(int allSum) {
        this.allSum = allSum;
    }

    public int getVersionSum() {
        return versionSum;
    }

    public void setVersionSum(int versionSum) {
        this.versionSum = versionSum;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public List<ResourceDetailEntity> getDataItems() {
        return dataItems;
    }

    public void setDataItems(List<ResourceDetailEntity> dataItems) {
        this.dataItems = dataItems;
    }
}
