/*
 * Serializable screenshot of a resource's detail page: a long id, which is 0 until set, and the
 * image's URL.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;

/**
 * 资源详情的截图
 */
public class ResourcesImages implements Serializable {

    private long id;
    private String imageUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
