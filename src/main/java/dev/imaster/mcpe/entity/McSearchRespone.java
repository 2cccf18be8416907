/*
 * Serializable search response that groups ResourceDetailEntity results into six separate lists:
 * map, skin, seed, texture, plugin and addOn. Each list has its own plain getter and setter, and
 * the lists are independent, so one item can appear in several of them. Any list the response
 * never set stays null, so callers must check before they iterate.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;
import java.util.List;

public class McSearchRespone implements Serializable {

    private List<ResourceDetailEntity> map;

    private List<ResourceDetailEntity> skin;

    private List<ResourceDetailEntity> seed;

    private List<ResourceDetailEntity> texture;

    private List<ResourceDetailEntity> plugin;
    /**
     * Uses the same element type as the other five lists, so each list's meaning comes only from
     * its field name.
     */
    private List<ResourceDetailEntity> addOn;

    public List<ResourceDetailEntity> getMap() {
        return map;
    }

    public void setMap(List<ResourceDetailEntity> map) {
        this.map = map;
    }

    public List<ResourceDetailEntity> getSkin() {
        return skin;
    }

    public void setSkin(List<ResourceDetailEntity> skin) {
        this.skin = skin;
    }

    public List<ResourceDetailEntity> getSeed() {
        return seed;
    }

    public void setSeed(List<ResourceDetailEntity> seed) {
        this.seed = seed;
    }

    public List<ResourceDetailEntity> getTexture() {
        return texture;
    }

    public void setTexture(List<ResourceDetailEntity> texture) {
        this.texture = texture;
    }

    public List<ResourceDetailEntity> getPlugin() {
        return plugin;
    }

    public void setPlugin(List<ResourceDetailEntity> plugin) {
        this.plugin = plugin;
    }

    public List<ResourceDetailEntity> getAddOn() {
        return addOn;
    }

    public void setAddOn(List<ResourceDetailEntity> addOn) {
        this.addOn = addOn;
    }
}
