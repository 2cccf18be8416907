/*
 * Serializable response that carries a list of McPeServer models in dataItems; it stays null until
 * set.
 */
package dev.imaster.mcpe.entity;

import dev.imaster.mcpe.persistence.model.McPeServer;

import java.io.Serializable;
import java.util.List;

public class McPeServerEntityRespone implements Serializable {
    private List<McPeServer> dataItems;

    public List<McPeServer> getDataItems() {
        return dataItems;
    }

    public void setDataItems(List<McPeServer> dataItems) {
        this.dataItems = dataItems;
    }
}
