/*
 * Holds one building choice for a picker: a display name, a drawable resource id, an extra name
 * and an index, each read and written through plain accessors. It implements Serializable, so
 * whole instances can go through Java serialization.
 */
package dev.imaster.mcpe.mcfloat.model;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

/**
 * Description: 介绍视图的Bean类
 */
public class BuildingInfoBean implements Serializable {
    /**
     * Set explicitly so Java serialization uses this value instead of one computed from the class
     * shape; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -7731817079391401308L;
    /**
     * 楼钟视图的名字
     */
    private String buildingName;
    /**
     * 楼钟视图图片的资源Id
     */
    @DrawableRes
    private int buildingResId;

    private String name;

    /**
     * Only stored here; the adapter in this package picks the flagged row by list position, not by
     * this value.
     */
    private int buildingIndex;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    @DrawableRes
    public int getBuildingResId() {
        return buildingResId;
    }

    public void setBuildingResId(@DrawableRes int buildingResId) {
        this.buildingResId = buildingResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBuildingIndex() {
        return buildingIndex;
    }

    public void setBuildingIndex(int buildingIndex) {
        this.buildingIndex = buildingIndex;
    }
}
