/*
 * Describes one member privilege row: a display index, a drawable id and a text, all set together
 * by the only constructor and changeable later through setters.
 */
package dev.imaster.mcpe.mcfloat.model;

import android.support.annotation.DrawableRes;

/**
 * Description: 开通会员后的视图显示
 */
public class PrivilegeDescBean {
    /**
     * 显示item的下标
     */
    private int index;

    /**
     * 会员权限的图片ID
     */
    @DrawableRes
    private int privilegeImageId;

    /**
     * 会员权限的功能描述
     */
    private String privilegeDesc;

    /**
     * Takes the values in field order; because this is the only constructor, each instance needs
     * all three values up front.
     */
    public PrivilegeDescBean(int index, int privilegeImageId, String privilegeDesc) {
        this.index = index;
        this.privilegeImageId = privilegeImageId;
        this.privilegeDesc = privilegeDesc;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @DrawableRes
    public int getPrivilegeImageId() {
        return privilegeImageId;
    }

    public void setPrivilegeImageId(@DrawableRes int privilegeImageId) {
        this.privilegeImageId = privilegeImageId;
    }

    public String getPrivilegeDesc() {
        return privilegeDesc;
    }

    public void setPrivilegeDesc(String privilegeDesc) {
        this.privilegeDesc = privilegeDesc;
    }
}
