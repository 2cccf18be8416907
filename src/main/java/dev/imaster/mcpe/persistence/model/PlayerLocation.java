/*
 * Holds one named, saved location as an ORMLite row, keeping the position as a single string
 * alongside a world name and a creation time, with plain getters and setters for the columns.
 */
package dev.imaster.mcpe.persistence.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_player_postion")
public class PlayerLocation implements Serializable {

    /**
     * With generatedId the database assigns this key on insert, so it stays null beforehand.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private String localtionName;
    @DatabaseField
    private String location;
    @DatabaseField
    private String worldName;
    /**
     * A primitive long, so an unset time is stored as 0, not null.
     */
    @DatabaseField
    private long creatTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getWorldName() {
        return worldName;
    }

    public void setWorldName(String worldName) {
        this.worldName = worldName;
    }

    public String getLocaltionName() {
        return localtionName;
    }

    public void setLocaltionName(String localtionName) {
        this.localtionName = localtionName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

}
