/*
 * Serializable picture entry holding an id and an image URL; the id is a boxed Integer, so it
 * stays null until set.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;

/**
 * One picture of an online server entry.
 */
public class McImage implements Serializable {
    private Integer id;
    private String imageUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
