/*
 * Maps one row of tb_local_texture through ORMLite and can turn it into a McResources copy.
 * toMCResources picks one of two base types, strips an L_ prefix from the name to form the title,
 * and marks the copy as local. The database generates the id on insert, and the remaining members
 * are plain column accessors.
 */
package dev.imaster.mcpe.persistence.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import dev.imaster.mcpe.Constant;

import java.io.Serializable;

/**
 * 本地纹理包
 */
@DatabaseTable(tableName = "tb_local_texture")
public class LocalTexture implements Serializable {

    /**
     * 未与任何函数建立关联
     */
    public static final int NO_RELATION = 0;

    /**
     * 已与可用函数建立关联
     */
    public static final int ENABLE_RELATION = 1;

    /**
     * 已与不可用函数建立关联
     */
    public static final int UN_ENABLE_RELATION = 2;

    /**
     * Java serialization checks this number when it reads an instance back, so changing it makes
     * earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 3844382510740798314L;

    // id
    @DatabaseField(generatedId = true)
    private Integer id;

    // 名称
    @DatabaseField
    private String name;

    // 地址
    @DatabaseField
    private String address;

    // 备注信息
    @DatabaseField
    private String remark;

    // 纹理更新日期
    @DatabaseField
    private long updateTime;

    // 纹理创建日期
    @DatabaseField
    private long createTime;

    // 函数信息
    @DatabaseField
    private String relationJS;

    // 函数信息
    @DatabaseField
    private String relationJSPath;

    // 函数信息
    @DatabaseField
    private int relationJSUseable;

    /**
     * A plain int column; no shown code limits its values.
     */
    @DatabaseField
    private int state;

    // 是否第三方下载
    @DatabaseField
    private boolean isFromThird;

    public boolean isFromThird() {
        return isFromThird;
    }

    public void setFromThird(boolean isFromThird) {
        this.isFromThird = isFromThird;
    }

    /**
     * 转换为MCResource对象
     * @param isType106 为真时基础类型为106,否则为104
     * @return MCResources
     */
    public McResources toMCResources(boolean isType106){
        // Builds a new object on each call; nothing is written to the database here.
        McResources resources = new McResources();
        resources.setId(id);
        // true selects Constant.RESOURCE_TYPE_THIRD_TEXTURE, and false selects
        // Constant.RESOURCE_TYPE_LOCAL_TEXTURE.
        if(isType106){
            resources.setBaseTypeId(Constant.RESOURCE_TYPE_THIRD_TEXTURE);
        }else{
            resources.setBaseTypeId(Constant.RESOURCE_TYPE_LOCAL_TEXTURE);
        }

        //去掉名称前缀
        String title = name;
        if(name.startsWith("L_")){
            // This strips the prefix from the copy's title only; the texture's own name is kept.
            // "L_Stone" becomes "Stone" on the copy, and a later call still sees "L_Stone".
            title = name.substring("L_".length());
        }

        resources.setTitle(title);
        resources.setAddress(address);
        // createTime fills both createTime and databaseTime, and updateTime becomes publishTime.
        // Sorting copies by databaseTime therefore orders them by creation time.
        resources.setCreateTime(createTime);
        resources.setPublishTime(updateTime);
        resources.setDatabaseTime(createTime);

        // 标记为本地资源
        resources.isLocal = true;
        return resources;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Normally left null before insert, because generatedId lets the database assign the value.
     */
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

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getRelationJS() {
        return relationJS;
    }

    public void setRelationJS(String relationJS) {
        this.relationJS = relationJS;
    }

    public String getRelationJSPath() {
        return relationJSPath;
    }

    public void setRelationJSPath(String relationJSPath) {
        this.relationJSPath = relationJSPath;
    }

    public int getRelationJSUseable() {
        return relationJSUseable;
    }

    public void setRelationJSUseable(int relationJSUseable) {
        this.relationJSUseable = relationJSUseable;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
