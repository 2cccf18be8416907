/*
 * ORMLite entity for one row of tb_local_plugin, made of getters and setters with no logic.
 * Annotated fields map to columns of the same name, except typeName, which is stored in the column
 * type. briefDesc, fromMcResource, size and resVersion have no annotation, so they live only on
 * the object and are gone when a row is read back, though Java serialization still carries them.
 */
package dev.imaster.mcpe.mcfloat.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 本地脚本(JS插件). Rows with oriId -1 were imported by the user; a downloaded script keeps the
 * resource id in oriId (a negated id marks the on/off row of a downloaded one). state -1 is off,
 * 0 and 1 are on.
 */
@DatabaseTable(tableName = "tb_local_plugin")
public class JsItem implements Serializable {
    /**
     * A fixed value lets serialized copies still deserialize after compatible changes such as
     * adding a field. Changing a field's type still breaks them.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stays null until the row is inserted, when ORMLite fills in the generated key.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    /**
     * Starts at -1, so a newly built object counts as user-imported until a resource id is set.
     */
    @DatabaseField
    private int oriId = -1;
    @DatabaseField
    private String name;
    @DatabaseField
    private String fullName;
    @DatabaseField
    private String title;
    /**
     * Boxed, so a row stored without it reads back null, and unboxing getCreateTime() into a long
     * then throws. The setter takes a primitive, so it can never put null back.
     */
    @DatabaseField
    private Long createTime;
    /**
     * Primitive, so an unset value reads as 0, not null.
     */
    @DatabaseField
    private long updateTime;
    /**
     * Boxed like createTime: it may be null and needs a check before unboxing.
     */
    @DatabaseField
    private Long databaseTime;
    @DatabaseField
    private boolean isLocal;
    /**
     * A new object starts with state 0, which the rule above already counts as on.
     */
    @DatabaseField
    private int state;
    /**
     * Separate from state and boxed, so it can be null while state is always a number.
     */
    @DatabaseField
    private Integer status;
    @DatabaseField
    private String coverImage;
    /**
     * The Java name differs from the column name, so queries on this field must use "type".
     */
    @DatabaseField(columnName = "type")
    private String typeName;
    @DatabaseField
    private String desc;
    @DatabaseField
    private Integer detailsId;
    @DatabaseField
    private String relationTexturePath;
    @DatabaseField
    private String relationTextureName;
    @DatabaseField
    private int relationTextureUseable;
    @DatabaseField
    private String resTag;
    @DatabaseField
    private long userId;
    @DatabaseField
    private String md5;
    @DatabaseField
    private int encryptType;
    @DatabaseField
    private boolean isClubPrivileges;
    /**
     * Not a column: after a reload from the table this is null and fromMcResource is false.
     */
    private String briefDesc;
    private boolean fromMcResource;
    // 文件大小和资源版本, 只在由下载资源生成时填写
    public long size;
    /**
     * Like size, not a column: a row read back from the table has size 0 and resVersion null.
     */
    public String resVersion;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getOriId() {
        return oriId;
    }

    public void setOriId(int oriId) {
        this.oriId = oriId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getCreateTime() {
        return createTime;
    }

    /**
     * Takes a primitive that is boxed into the Long field, so callers cannot clear the value
     * through it.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getDatabaseTime() {
        return databaseTime;
    }

    public void setDatabaseTime(Long databaseTime) {
        this.databaseTime = databaseTime;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getDetailsId() {
        return detailsId;
    }

    public void setDetailsId(Integer detailsId) {
        this.detailsId = detailsId;
    }

    public String getRelationTexturePath() {
        return relationTexturePath;
    }

    public void setRelationTexturePath(String relationTexturePath) {
        this.relationTexturePath = relationTexturePath;
    }

    public String getRelationTextureName() {
        return relationTextureName;
    }

    public void setRelationTextureName(String relationTextureName) {
        this.relationTextureName = relationTextureName;
    }

    public int getRelationTextureUseable() {
        return relationTextureUseable;
    }

    public void setRelationTextureUseable(int relationTextureUseable) {
        this.relationTextureUseable = relationTextureUseable;
    }

    public String getResTag() {
        return resTag;
    }

    public void setResTag(String resTag) {
        this.resTag = resTag;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public boolean isClubPrivileges() {
        return isClubPrivileges;
    }

    public void setClubPrivileges(boolean isClubPrivileges) {
        this.isClubPrivileges = isClubPrivileges;
    }

    public String getBriefDesc() {
        return briefDesc;
    }

    public void setBriefDesc(String briefDesc) {
        this.briefDesc = briefDesc;
    }

    public boolean isFromMcResource() {
        return fromMcResource;
    }

    public void setFromMcResource(boolean fromMcResource) {
        this.fromMcResource = fromMcResource;
    }
}
