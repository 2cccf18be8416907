/*
 * Serializable model of a user-contributed resource, holding its id, title, description, base
 * type, status and cover image. Plain getters and setters read and write them, and unset fields
 * stay at Java's zero or null.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

/**
 * 用户贡献的资源
 */
public class DataResource implements Serializable {

    private long id;
    private String title;
    private String description;
    private int baseTypeId;
    /**
     * The status is a raw int, and this class gives its values no meaning.
     */
    private int status;
    /**
     * The cover image is stored only as a String reference; this class neither loads nor checks
     * it.
     */
    private String coverImage;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

}
