/*
 * ORMLite entity for one row of tb_local_seed, with getters and setters only. The seed and the
 * birth position are plain strings that nothing here parses or checks. The id is assigned by the
 * database on insert.
 */
package dev.imaster.mcpe.persistence.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 本地种子: type, number (the seed) and birth position "x;y;z", from a resource detail or typed in.
 */
@DatabaseTable(tableName = "tb_local_seed")
public class LocalSeed implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until the row is inserted, when ORMLite fills in the generated key.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    private String type;

    // 种子
    @DatabaseField
    private String number;

    // 出生点
    @DatabaseField
    private String birthPosition;

    /**
     * Boxed, so it can stay null when no resource detail is linked.
     */
    @DatabaseField
    private Integer detailId;

    @DatabaseField
    private String coverImage;

    @DatabaseField
    private String name;

    /**
     * Primitive, so a seed saved without a time reads back 0, and so does updateTime.
     */
    @DatabaseField
    private long createTime;

    @DatabaseField
    private long updateTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Stored as text, so a long or negative seed such as "-123" is kept exactly as given, with no
     * parsing or overflow here.
     */
    public void setNumber(String number) {
        this.number = number;
    }

    public String getBirthPosition() {
        return birthPosition;
    }

    /**
     * Stored without a check; a malformed value reaches whatever later splits it on ';'.
     */
    public void setBirthPosition(String birthPosition) {
        this.birthPosition = birthPosition;
    }

    public Integer getDetailId() {
        return detailId;
    }

    public void setDetailId(Integer detailId) {
        this.detailId = detailId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
