/*
 * ORMLite entity for one row of tb_local_skin, with getters and setters only: a name, an address,
 * a flag for third-party imports, and two timestamps. The id is assigned by the database on
 * insert.
 */
package dev.imaster.mcpe.persistence.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 本地皮肤
 */
@DatabaseTable(tableName = "tb_local_skin")
public class LocalSkin implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until the row is inserted, when ORMLite fills in the generated key.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    // 名称
    @DatabaseField
    private String name;

    // 地址
    @DatabaseField
    private String address;

    // 是否第三方导入
    @DatabaseField
    private boolean fromThird;

    /**
     * Primitive, so it reads 0 when never set, as updateTime does.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Stores the address as given, with no check that it exists.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isFromThird() {
        return fromThird;
    }

    public void setFromThird(boolean fromThird) {
        this.fromThird = fromThird;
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
