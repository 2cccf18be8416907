package dev.imaster.mcpe.entity;

import java.io.Serializable;

/**
 * A counter the server keeps for a resource (downloads, likes).
 */
public class ResourceStatModel implements Serializable {
    private Integer objectId;
    private Long statNum;

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public Long getStatNum() {
        return statNum;
    }

    public void setStatNum(Long statNum) {
        this.statNum = statNum;
    }
}
