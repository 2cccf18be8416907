/*
 * Serializable search hot word with its numeric id; the id is a primitive long, so an unset one
 * reads as 0.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;

/**
 * 搜索热词
 */
public class McHotworeItem implements Serializable {

    private long id;
    private String hotWord;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHotWord() {
        return hotWord;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

}
