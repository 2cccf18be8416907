/*
 * Serializable bundle of what a share shows: title, description, image URL and target URL. All
 * four are plain strings with no checks, so any of them may be null, and whoever builds a share
 * must fill the ones it needs.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;

/**
 * 分享信息
 */
public class WebEntity implements Serializable {

    private String title;
    private String description;
    private String imageUrl;
    private String url;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
