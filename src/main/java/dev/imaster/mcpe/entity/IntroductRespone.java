/*
 * Serializable response wrapper that holds one list of IntroduceEntityItem records in allData. The
 * list stays null until the setter is called.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;
import java.util.List;

public class IntroductRespone implements Serializable {
    private List<IntroduceEntityItem> allData;

    public List<IntroduceEntityItem> getAllData() {
        return allData;
    }

    public void setAllData(List<IntroduceEntityItem> allData) {
        this.allData = allData;
    }
}
