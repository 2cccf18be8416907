/*
 * Serializable response that holds a public dataCount and a private list of hot-word items.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;
import java.util.List;

public class McHotWordsRespone implements Serializable {
    public int dataCount;
    private List<McHotworeItem> mcHotWordsList;

    /**
     * Reads and writes the mcHotWordsList field, even though the accessors are named getDataItems
     * and setDataItems.
     */
    public List<McHotworeItem> getDataItems() {
        return mcHotWordsList;
    }

    public void setDataItems(List<McHotworeItem> mcHotWordsList) {
        this.mcHotWordsList = mcHotWordsList;
    }
}
