/*
 * Adds a url; it inherits Serializable, so url is written along with the parent's fields.
 */
package dev.imaster.mcpe.entity;

/**
 * 介绍页列表项: 介绍项加上它的链接
 */
public class IntroduceEntityItem extends IntroduceEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
