/*
 * Serializable response that holds a list of IntroduceEntity records in data; it stays null until
 * the setter runs.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;
import java.util.List;

public class SkinIntroductRespone implements Serializable {
    private List<IntroduceEntity> data;

    public List<IntroduceEntity> getData() {
        return data;
    }

    public void setData(List<IntroduceEntity> data) {
        this.data = data;
    }
}
