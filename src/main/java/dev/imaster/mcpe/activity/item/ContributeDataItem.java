/*
 * Serializable holder for one row of a contribution list: a numeric id, a title, a base type, a
 * status and a creation time, each read and written through plain getters and setters with no
 * validation.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

/**
 * 投稿列表项
 */
public class ContributeDataItem implements Serializable {

    private long id;
    private String title;
    private int baseTypeId;
    /**
     * The status is a raw int, and this class gives its values no meaning.
     */
    private int status;
    /**
     * The creation time is kept as the String it was given; it is never parsed as a date here.
     */
    private String createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBaseTypeId() {
        return baseTypeId;
    }

    public void setBaseTypeId(int baseTypeId) {
        this.baseTypeId = baseTypeId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
