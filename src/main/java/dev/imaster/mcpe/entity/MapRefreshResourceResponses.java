/*
 * Serializable response that holds three integer counters and a list of MapRefreshResource
 * entries. Each is exposed through a plain getter and setter, with no checks and no link between
 * the values.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;
import java.util.List;

public class MapRefreshResourceResponses implements Serializable {
    private int allSum;

    private int versionSum;

    private int remainNum;

    /**
     * Stored by reference: getAllData returns this same list, so a caller that changes it also
     * changes the response. The list is null until it is set.
     */
    private List<MapRefreshResource> allData;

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

    public List<MapRefreshResource> getAllData() {
        return allData;
    }

    public void setAllData(List<MapRefreshResource> allData) {
        this.allData = allData;
    }
}
