/*
 * A Serializable bean with four fields; no serialVersionUID is declared, so Java derives one from
 * the class shape, and changing the fields can stop older serialized copies from reading.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;

/**
 * 皮肤介绍项
 */
public class IntroduceEntity implements Serializable {

    /**
     * A primitive long, so it reads 0 until set.
     */
    private long id;
    private String title;
    private String description;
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

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

}
