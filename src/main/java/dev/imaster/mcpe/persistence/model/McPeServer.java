/*
 * Holds one server entry both as an OrmLite row of the tb_mcpe_server table and as an in-memory
 * model that callers enrich after loading. Fields with @DatabaseField are columns; the others,
 * such as the type, download stats, versions, status and images, exist only on the object and must
 * be attached by whoever loads it. The accessors read and write fields directly, except
 * getCoverImage, which turns a stored relative path into a full address. Identity rests on
 * serverId alone through equals and hashCode, so hash-based collections treat two objects with the
 * same id as one entry.
 */
package dev.imaster.mcpe.persistence.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import dev.imaster.mcpe.entity.McImage;
import dev.imaster.mcpe.entity.McPeServerStatus;
import dev.imaster.mcpe.entity.McServerVersion;
import dev.imaster.mcpe.entity.McType;
import dev.imaster.mcpe.entity.ResourceStatModel;
import dev.imaster.mcpe.util.NetToolUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Maps the class to the tb_mcpe_server table. No constructor is declared, so OrmLite builds loaded
 * rows through the implicit no-argument constructor.
 */
@DatabaseTable(tableName = "tb_mcpe_server")
public class McPeServer implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 111776200021728678L;

    @DatabaseField
    private Integer baseTypeId;
    @DatabaseField
    private String coverImage;
    /**
     * A primitive long, so an unset time reads as 0 rather than null, unlike the Integer columns
     * around it, which stay null when unset.
     */
    @DatabaseField
    private long createTime;
    @DatabaseField
    private Integer maxPeopleNum;
    /**
     * Primary key. It is not generated, so it must be set before the row is created.
     */
    @DatabaseField(id = true)
    private Integer serverId;
    @DatabaseField
    private String serverName;
    @DatabaseField
    private String serverAuthor;
    @DatabaseField
    private String serverIntroduce;
    /**
     * Kept apart from peServerStatus and isOnline; nothing in this class derives one from another,
     * so each must be set on its own.
     */
    @DatabaseField
    private Integer serverStatus;
    @DatabaseField
    private Integer serverPort;
    @DatabaseField
    private String serverAddress;
    @DatabaseField
    private Integer typeId;
    @DatabaseField
    private Integer validateType;
    /**
     * Also a primitive long that defaults to 0 when never set.
     */
    @DatabaseField
    private long lastUpdateTime;
    @DatabaseField
    private String version;
    /**
     * Stored like the other columns, but it has no private modifier, so code in the same package
     * can reach it without the accessors.
     */
    @DatabaseField
    long publishTime;
    @DatabaseField
    private String typeName;
    /**
     * The fields from here down to images are not stored, so they are empty again when a row is
     * read back from the table.
     */
    private Integer recommend;
    private McType mcType;
    private ResourceStatModel statDl;
    private List<McServerVersion> versions;
    private McPeServerStatus peServerStatus;
    private List<McImage> images;
    /**
     * Stored, unlike the fields just above it.
     */
    @DatabaseField
    private String qq;

    /**
     * Not stored in the table.
     */
    private int isOnline;

    public Integer getServerId() {
        return serverId;
    }

    /**
     * Because equals and hashCode read this field, changing it while the object sits in a HashSet
     * or is a HashMap key leaves it under the old hash, where lookups no longer find it.
     */
    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public Integer getServerPort() {
        return serverPort;
    }

    public void setServerPort(Integer serverPort) {
        this.serverPort = serverPort;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerAuthor() {
        return serverAuthor;
    }

    public void setServerAuthor(String serverAuthor) {
        this.serverAuthor = serverAuthor;
    }

    public Integer getServerStatus() {
        return serverStatus;
    }

    public void setServerStatus(Integer serverStatus) {
        this.serverStatus = serverStatus;
    }

    public Integer getBaseTypeId() {
        return baseTypeId;
    }

    public void setBaseTypeId(Integer baseTypeId) {
        this.baseTypeId = baseTypeId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getMaxPeopleNum() {
        return maxPeopleNum;
    }

    public void setMaxPeopleNum(Integer maxPeopleNum) {
        this.maxPeopleNum = maxPeopleNum;
    }

    public String getServerIntroduce() {
        return serverIntroduce;
    }

    public void setServerIntroduce(String serverIntroduce) {
        this.serverIntroduce = serverIntroduce;
    }

    public Integer getValidateType() {
        return validateType;
    }

    public void setValidateType(Integer validateType) {
        this.validateType = validateType;
    }

    /**
     * A value already starting with "http" is returned as is. Anything else is taken as a relative
     * path, so "a.png" becomes NetToolUtil.ImgUrl + "a.png".
     */
    public String getCoverImage() {
        if (coverImage == null) {
            return null;
        }
        return coverImage.startsWith("http") ? coverImage : NetToolUtil.ImgUrl + coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }

    public List<McImage> getImages() {
        return images;
    }

    public void setImages(List<McImage> images) {
        this.images = images;
    }

    public ResourceStatModel getStatDl() {
        return statDl;
    }

    public void setStatDl(ResourceStatModel statDl) {
        this.statDl = statDl;
    }

    /**
     * Static, so it is called on the class rather than an instance, and it only reports the
     * serialization constant above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public McType getMcType() {
        return mcType;
    }

    public void setMcType(McType mcType) {
        this.mcType = mcType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setVersions(List<McServerVersion> versions) {
        this.versions = versions;
    }

    public List<McServerVersion> getVersions() {
        return versions;
    }

    /**
     * Two servers are equal when their serverId values are equal; no other field is compared.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false, while a subclass instance
        // with the same serverId counts as equal.
        if (!(o instanceof McPeServer)) {
            return false;
        }
        Integer other = ((McPeServer) o).getServerId();
        // Two objects whose serverId values are both null compare equal.
        return serverId == null ? other == null : serverId.equals(other);
    }

    @Override
    public int hashCode() {
        // Uses 0 for a null id, matching equals, which treats all null ids as equal, so equal
        // objects always share a hash.
        return serverId == null ? 0 : serverId.hashCode();
    }

    public McPeServerStatus getPeServerStatus() {
        return peServerStatus;
    }

    public void setPeServerStatus(McPeServerStatus peServerStatus) {
        this.peServerStatus = peServerStatus;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

}
