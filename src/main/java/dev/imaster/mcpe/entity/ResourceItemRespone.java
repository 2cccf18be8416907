/*
 * Serializable response that carries a list of ResourceDetailEntity items in dataItems; it stays
 * null until set.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;
import java.util.List;

public class ResourceItemRespone implements Serializable {
    private List<ResourceDetailEntity> dataItems;

    public List<ResourceDetailEntity> getDataItems() {
        return dataItems;
    }

    public void setDataItems(List<ResourceDetailEntity> dataItems) {
        this.dataItems = dataItems;
    }
}
