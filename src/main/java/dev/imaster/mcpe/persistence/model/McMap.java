/*
 * Maps one row of tb_local_map through ORMLite, with some columns as public fields and others
 * behind accessors. toMCResources builds a McResources copy with base type 1. The four int
 * constants number the state values that the state accessors describe. The database generates the
 * id on insert, while oriId, isLocal and the other columns are set by callers.
 */
package dev.imaster.mcpe.persistence.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Map实体
 */
@DatabaseTable(tableName = "tb_local_map")
public class McMap implements Serializable {

    /**
     * Values for state. The class does not check that state stays among them, and since state is
     * public it can be written directly.
     */
    public static final int LOCAL = 1;
    public static final int NEED_DELETE = 2;
    public static final int NEED_ADD = 3;
    public static final int ONLINE = 4;


    /**
     * Java serialization checks this number when it reads an instance back, so changing it makes
     * earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 6458034676858768610L;

    // id
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    public String name;

    @DatabaseField
    public String fullName;

    @DatabaseField
    private String title;

    @DatabaseField
    private Long updateTime;

    @DatabaseField
    private Long createTime;

    @DatabaseField
    private Long databaseTime;

    @DatabaseField
    public Integer oriId;


    @DatabaseField
    public boolean isLocal;

    @DatabaseField
    private String coverImage;
    @DatabaseField
    public long size;

    @DatabaseField
    public String categary;


    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * 转换为MCResources
     *
     * @return MCResources
     */
    public McResources toMCResources() {
        // Copies only the id, base type, title and times. The title comes from name rather than
        // the title field, createTime fills both createTime and databaseTime, and updateTime
        // becomes publishTime. coverImage, size, fullName and categary are not copied.
        McResources entity = new McResources();
        entity.setId(this.id);
        entity.setBaseTypeId(1);
        entity.setTitle(name);
        entity.setCreateTime(createTime);
        entity.setPublishTime(updateTime);
        entity.setDatabaseTime(createTime);
        return entity;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public Integer getOriId() {
        return oriId;
    }

    public void setOriId(Integer oriId) {
        this.oriId = oriId;
    }


    /**
     * <p/>
     * 设置存储类型
     * <p/>
     * <p/>
     * 1: native, 2: need to delete, 3 need to add, 4 online.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * <p/>
     * 获得存储类型
     * <p/>
     * <p/>
     * 1: native, 2: need to delete, 3 need to add, 4 online.
     */
    public int getState() {
        return this.state;
    }

    /**
     * Declared after its accessors. ORMLite maps it the same wherever it sits, and because it is
     * public, callers can bypass setState.
     */
    @DatabaseField
    public int state;

    /**
     * setLocal and getLocal wrap the public isLocal column.
     */
    public void setLocal(boolean b) {
        this.isLocal = b;
    }

    public boolean getLocal() {
        return this.isLocal;
    }


    /**
     * 获得路径
     */
    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * 获得名称
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获得数据存入数据库的时间
     */
    public Long getDatabaseTime() {
        return databaseTime;
    }

    /**
     * 设置数据存入数据库的时间
     *
     * @param databaseTime
     */
    public void setDatabaseTime(Long databaseTime) {
        this.databaseTime = databaseTime;
    }


    /**
     * 获得资源Dir更新时间
     */
    public long getUpdateTime() {
        // The boxed updateTime is unboxed to the primitive long that this method returns.
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 获得资源Dir创建时间
     */
    public Long getCreateTime() {
        return createTime;
    }

    /**
     * 设置资源Dir创建时间
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }


    /**
     * 设置资源内容的Title
     */
    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * 获得资源内容的Title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获得地图分类
     */
    public String getCategary() {
        return categary;
    }

    /**
     * 设置地图分类
     * @param categary
     */
    public void setCategary(String categary) {
        this.categary = categary;
    }
}
