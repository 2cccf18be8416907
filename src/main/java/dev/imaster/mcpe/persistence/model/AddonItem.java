/*
 * Maps one row of table tb_addon_item through ORMLite. Each field tagged @DatabaseField becomes a
 * column, and the getters and setters read and write those fields without checks. The id is
 * supplied by the caller rather than generated, and path and zipPath must be present and unique
 * across rows. Implementing Serializable lets instances go through Java serialization.
 */
package dev.imaster.mcpe.persistence.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * ORMLite takes the table name from this annotation, so changing it points the class at a
 * different table.
 */
@DatabaseTable(tableName = "tb_addon_item")
public class AddonItem implements Serializable {

    /** 表示在线资源 */
    public static final int ONLINE = 0;
    /** 表示非在线资源 */
    public static final int NATIVE = 1;

    // id
    @DatabaseField(id = true)
    private Integer id;

    /**
     * Stored as a plain int; the class itself does not restrict it to the ONLINE or NATIVE values.
     */
    @DatabaseField
    private int comeFrom;

    /** 预览图文件地址 */
    @DatabaseField
    private String coverImage;

    /** 资源名称 */
    @DatabaseField
    private String name;

    /** 资源版本 */
    @DatabaseField
    private String resVersion;

    /** 资源tag */
    @DatabaseField
    private String resTag;

    /** 资源类型 */
    @DatabaseField
    private String typeName;

    /** 远程更新时间 */
    @DatabaseField
    private Long updateTime;

    /** 表记录创建时间 */
    @DatabaseField
    private long createTime;

    /** 文件下载地址 */
    @DatabaseField
    private String address;

    /** 存储路径 */
    @DatabaseField(canBeNull = false, unique = true)
    private String path;

    /** zip 文件路径 */
    @DatabaseField(canBeNull = false, unique = true)
    private String zipPath;

    /** zip 文件 md5 */
    @DatabaseField
    private String md5;

    /**
     * A boxed Long, so a new object holds null here, while the primitive createTime starts at 0.
     */
    @DatabaseField
    private Long databaseTime;

    @DatabaseField
    private String dependentTexturePath;

    @DatabaseField
    private String dependentTexturePackId;

    @DatabaseField
    private String dependentPackVersion;

    @DatabaseField
    private String addonPackId;

    @DatabaseField
    private String addonPackVersion;

    /**
     * A primitive long, so an item that is never given a user id stores 0.
     */
    @DatabaseField
    private long userId;

    /**
     * A primitive int that is 0 until set.
     */
    @DatabaseField
    private int encryptType;

    /**
     * ORMLite names the column after the field, isClubPrivileges. The accessors are
     * isClubPrivileges() and setClubPrivileges().
     */
    @DatabaseField
    private boolean isClubPrivileges;

    public Integer getId() {
        return id;
    }

    /**
     * The id field uses id = true rather than generatedId, so ORMLite does not assign it. Set it
     * before the row is created.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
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

    public String getResVersion() {
        return resVersion;
    }

    public void setResVersion(String resVersion) {
        this.resVersion = resVersion;
    }

    public String getResTag() {
        return resTag;
    }

    public void setResTag(String resTag) {
        this.resTag = resTag;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getDatabaseTime() {
        return databaseTime;
    }

    public void setDatabaseTime(Long databaseTime) {
        this.databaseTime = databaseTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDependentTexturePath() {
        return dependentTexturePath;
    }

    public void setDependentTexturePath(String dependentTexturePath) {
        this.dependentTexturePath = dependentTexturePath;
    }

    public String getDependentTexturePackId() {
        return dependentTexturePackId;
    }

    public void setDependentTexturePackId(String dependentTexturePackId) {
        this.dependentTexturePackId = dependentTexturePackId;
    }

    public String getDependentPackVersion() {
        return dependentPackVersion;
    }

    public void setDependentPackVersion(String dependentPackVersion) {
        this.dependentPackVersion = dependentPackVersion;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPath() {
        return path;
    }

    /**
     * path may not be null and must be unique in the table, so inserting a second item with the
     * same path fails.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public String getAddonPackId() {
        return addonPackId;
    }

    public void setAddonPackId(String addonPackId) {
        this.addonPackId = addonPackId;
    }

    public String getAddonPackVersion() {
        return addonPackVersion;
    }

    public void setAddonPackVersion(String addonPackVersion) {
        this.addonPackVersion = addonPackVersion;
    }

    public String getZipPath() {
        return zipPath;
    }

    /**
     * zipPath has the same non-null and unique constraint as path, so two items cannot share a zip
     * file path.
     */
    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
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

    public void setClubPrivileges(boolean clubPrivileges) {
        isClubPrivileges = clubPrivileges;
    }
}
