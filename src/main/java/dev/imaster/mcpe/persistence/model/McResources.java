/*
 * Describes one resource entry as an OrmLite row of tb_resources, together with many fields that
 * are not stored and must be filled in by whoever builds the object, such as prices, coupon flags,
 * version sections, author data and linked giving resources. The address and image getters turn
 * stored relative paths into full addresses using NetToolUtil prefixes, and getStatus supplies a
 * default when no status is set. The two SupportVersionRange methods turn VersionSession lists
 * into display text and take the wording for an open end from the version_above string resource
 * through the given Context. Game versions are first unpacked from packed integers by
 * getVersionCode; master versions are not.
 */
package dev.imaster.mcpe.persistence.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.item.GivingMcResources;
import dev.imaster.mcpe.activity.item.UserInfo;
import dev.imaster.mcpe.common.utils.CommonUtils;
import dev.imaster.mcpe.entity.McType;
import dev.imaster.mcpe.util.NetToolUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the class to tb_resources. equals and hashCode are not overridden, so two objects with the
 * same id stay distinct in collections, unlike McPeServer.
 */
@DatabaseTable(tableName = "tb_resources")
public class McResources implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1427188338198L;

    /**
     * Values used for status.
     */
    public static final int DOWNLOADED = 1;
    public static final int NEED_DELETE = 2;
    public static final int NEED_ADD = 3;

    public static final int ONLINE = 4;


    /**
     * Stored raw and possibly relative; getAddress, getOriginalAddress and getTrueAddress each
     * give a different view of it.
     */
    @DatabaseField
    private String address;//资源地址
    @DatabaseField
    private Integer baseTypeId;
    @DatabaseField
    private String briefDesc;
    @DatabaseField
    private String coverImage;
    /**
     * A primitive long that defaults to 0, while databaseTime and objectSize are Long wrappers
     * that can be null, and unboxing a null one into a long throws.
     */
    @DatabaseField
    private long createTime;
    @DatabaseField
    private Long databaseTime;
    @DatabaseField
    private String description;
    /**
     * A primary key that OrmLite does not generate, so it must be set through the constructor or
     * setId before the row is created.
     */
    @DatabaseField(id = true)
    private Integer id;
    @DatabaseField
    private String md5;
    @DatabaseField
    private Long objectSize;
    @DatabaseField
    private long publishTime;
    /**
     * The column keeps null when no status was set. Only getStatus maps that to 3, so queries on
     * the column itself still see null.
     */
    @DatabaseField
    private Integer status;//资源状态
    @DatabaseField
    private String title;
    @DatabaseField
    private Integer typeId;
    @DatabaseField
    private String typeName;
    @DatabaseField
    private long userId;
    @DatabaseField
    private String resVersion;
    @DatabaseField
    private String resTag;//标签

    /**
     * These five are not stored, so they read as 0 after a row is loaded from the table.
     */
    private int isMarketing;
    private int gameStartVer;
    private int gameEndVer;
    private int masterStartVer;
    private int masterEndVer;

    public McType getMcType() {
        return mcType;
    }

    public void setMcType(McType mcType) {
        this.mcType = mcType;
    }

    private McType mcType;

    public String getResTag() {
        return resTag;
    }

    public void setResTag(String resTag) {
        this.resTag = resTag;
    }

    private String ext1;
    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    private String ext2;
    private int skinType;

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    private String ext3;

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Starts as "" rather than null, so getVideoUrl returns "" for any object that never had it
     * set, including rows loaded from the table.
     */
    private String videoUrl="";

    /**
     * Sets only the id and leaves every other field at its default.
     */
    public McResources(Integer id) {
        this.id = id;
    }

    /**
     * OrmLite needs this no-argument constructor to create objects for the rows it reads. It then
     * fills the stored columns, and all other fields keep their defaults.
     */
    public McResources() {

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImage() {
        // Null stays null. A value starting with "http" is kept, and anything else gets
        // NetToolUtil.ImgUrl in front.
        return coverImage == null ? null : coverImage.startsWith("http") ? coverImage : NetToolUtil.ImgUrl + coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getBriefDesc() {
        return briefDesc;
    }

    public void setBriefDesc(String briefDesc) {
        this.briefDesc = briefDesc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public Long getObjectSize() {
        return objectSize;
    }

    public void setObjectSize(Long objectSize) {
        this.objectSize = objectSize;
    }

    public String getAddress() {
        // Unlike getCoverImage, null becomes "" and relative paths get NetToolUtil.PkgUrl in
        // front. Use getOriginalAddress or getTrueAddress for the stored value without a prefix.
        return address == null ? "" : address.startsWith("http") ? address : NetToolUtil.PkgUrl + address;
    }
    /**
     * Stored value as is, possibly null.
     */
    public String getOriginalAddress() {
        return address;
    }

    /**
     * Stored value without a prefix, with null turned into "".
     */
    public String getTrueAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public Integer getStatus() {
        // A missing status reads as 3, the same value as NEED_ADD.
        return status == null ? 3 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Long getDatabaseTime() {
        return databaseTime;
    }

    public void setDatabaseTime(Long databaseTime) {
        this.databaseTime = databaseTime;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }

    public void setAuthorUserName(String authorUserName) {
        this.authorUserName = authorUserName;
    }

    /**
     * Not stored and independent of userId and userSimple; nothing here keeps the three in step.
     */
    private String authorUserName;

    public String getResVersion() {
        return resVersion;
    }

    public void setResVersion(String resVersion) {
        this.resVersion = resVersion;
    }

    private UserInfo userSimple;

    public UserInfo getUserSimple() {
        return userSimple;
    }

    public void setUserSimple(UserInfo userSimple) {
        this.userSimple = userSimple;
    }

    public int getGameStartVer() {
        return gameStartVer;
    }

    public void setGameStartVer(int gameStartVer) {
        this.gameStartVer = gameStartVer;
    }

    public int getGameEndVer() {
        return gameEndVer;
    }

    public void setGameEndVer(int gameEndVer) {
        this.gameEndVer = gameEndVer;
    }

    public int getMasterStartVer() {
        return masterStartVer;
    }

    public void setMasterStartVer(int masterStartVer) {
        this.masterStartVer = masterStartVer;
    }

    public int getMasterEndVer() {
        return masterEndVer;
    }

    public void setMasterEndVer(int masterEndVer) {
        this.masterEndVer = masterEndVer;
    }

    private int coupon;

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public boolean isUseingCoupon() {
        // Only exactly 1 counts as true; any other value is false.
        return isUseingCoupon == 1;
    }

    public void setIsUseingCoupon(int isUseingCoupon) {
        this.isUseingCoupon = isUseingCoupon;
    }

    /**
     * Initialised to 0, so isUseingCoupon is false until setIsUseingCoupon(1) is called.
     */
    private int isUseingCoupon = 0;

    public boolean isClubPrivileges() {
        // Only exactly 1 counts as true; any other value is false.
        return isClubPrivileges == 1;
    }

    public void setIsClubPrivileges(int isClubPrivileges) {
        this.isClubPrivileges = isClubPrivileges;
    }

    /**
     * Stored, unlike the coupon and price fields around it.
     */
    @DatabaseField
    private int isClubPrivileges;

    public int getClubPrice() {
        return clubPrice;
    }

    public void setClubPrice(int clubPrice) {
        this.clubPrice = clubPrice;
    }

    private int clubPrice;

    /**
     * Returns the raw int despite the "is" prefix, unlike isUseingCoupon and isClubPrivileges,
     * which reduce their ints to booleans.
     */
    public int isMarketing() {
        return isMarketing;
    }

    public void setIsMarketing(int isMarketing) {
        this.isMarketing = isMarketing;
    }

    public String getTrialAddress() {
        // Same rule as getAddress: null gives "", a value starting with "http" is kept, and
        // anything else gets NetToolUtil.PkgUrl in front.
        return trialAddress==null? "" : trialAddress.startsWith("http") ? trialAddress : NetToolUtil.PkgUrl + trialAddress;
    }

    public void setTrialAddress(String trialAddress) {
        this.trialAddress = trialAddress;
    }

    private String trialAddress;

    public List<VersionSession> getGameSections() {
        return gameSections;
    }

    public void setGameSections(List<VersionSession> gameSections) {
        this.gameSections = gameSections;
    }

    private List<VersionSession> gameSections;

    public String getIosCoverImage() {
        // Same rule as getCoverImage: null stays null, a value starting with "http" is kept, and
        // anything else gets NetToolUtil.ImgUrl in front.
        return iosCoverImage == null ? null : iosCoverImage.startsWith("http") ? iosCoverImage : NetToolUtil.ImgUrl + iosCoverImage;
    }

    public void setIosCoverImage(String iosCoverImage) {
        this.iosCoverImage = iosCoverImage;
    }

    private String iosCoverImage;

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    /**
     * Stored, unlike the price fields below it.
     */
    @DatabaseField
    private int encryptType = 0;//是否加密

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * Not stored, like showMoney and isLogin below, so all three read 0 for rows loaded from the
     * table.
     */
    private int payMoney = 0;//付费价


    public int getShowMoney() {
        return showMoney;
    }

    public void setShowMoney(int showMoney) {
        this.showMoney = showMoney;
    }

    private int showMoney = 0;//划线价

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    private int isLogin = 0;

    public List<VersionSession> getMasterSections() {
        return masterSections;
    }

    /**
     * Builds one "Vstart - Vend" entry per section and joins them with ",". For example, start 5
     * and end 7 gives "V5 - V7". Master versions are printed as stored, not unpacked as game
     * versions are. A null end shows the version_above string. A section that is null or has no
     * start is skipped, and a null or empty list gives "".
     */
    public String getMasterSupportVersionRange(@NonNull Context context) {
        // Reused across sections; its length tells whether a separator is needed before the next
        // entry.
        StringBuilder builder = new StringBuilder();
        String masterRange = "";
        if (masterSections != null && masterSections.size() > 0) {
            for (int i = 0; i < masterSections.size(); i++) {
                VersionSession section = masterSections.get(i);
                // A skipped section adds nothing, not even a separator, so no doubled or leading
                // commas appear.
                if (section == null || section.getStartVersion() == null) {
                    continue;
                }
                // Example: sections (5, 7) and (8, null) give "V5 - V7,V8 - " followed by the
                // version_above string.
                String endVer = section.getEndVersion() == null ? context.getResources().getString(R.string.version_above) :
                        ("V" + section.getEndVersion());
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append("V" + section.getStartVersion() + " - " + endVer);
            }
            // Reached only for a non-empty list; if every section was skipped, the result is still
            // "".
            masterRange = builder.toString();
        }
        return masterRange;
    }

    private List<VersionSession> masterSections;

    /**
     * Joins the getGameRange results with " , " and skips empty ones. A null or empty list gives
     * "".
     */
    public String getGameSupportVersionRange(@NonNull Context context) {
        StringBuilder builder = new StringBuilder();
        String gameRange = "";
        if (gameSections != null && gameSections.size() > 0) {
            for (int i = 0; i < gameSections.size(); i++) {
                // getGameRange returns "" for a null section or one without a start, and the check
                // below drops that entry.
                String range = getGameRange(context, gameSections.get(i));
                if(CommonUtils.isEmpty(range))continue;
                // Game ranges are joined with " , " while master ranges use ",", and a single game
                // range uses "-" where a master range uses " - ".
                if (builder.length() > 0) builder.append(" , ");
                builder.append(range);
            }
            gameRange = builder.toString();
        }
        return gameRange;
    }

    private String getGameRange(@NonNull Context context, VersionSession section) {
        StringBuilder builder = new StringBuilder();
        if (section == null || section.getStartVersion() == null) {
            return builder.toString();
        }
        // Unboxing happens only after the null check above, which keeps a missing start from
        // throwing.
        int startVer = section.getStartVersion();
        String endVer = section.getEndVersion() == null ? context.getResources().getString(R.string.version_above) :
                ("V" + getVersionCode(section.getEndVersion()));
        builder.append("V" + getVersionCode(startVer) + "-" + endVer);
        return builder.toString();
    }

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public String getNetworkDiskUrl() {
        return networkDiskUrl;
    }

    public void setNetworkDiskUrl(String networkDiskUrl) {
        this.networkDiskUrl = networkDiskUrl;
    }

    private String networkDiskUrl;

    // Splits a packed version number (e.g. 1020304) into "1.2.3.4"
    private String getVersionCode(int version) {
        int[] possiable = new int[4];
        possiable[0] = version / 1000000;
        possiable[1] = (version % 1000000) / 10000;
        possiable[2] = (version % 10000) / 100;
        possiable[3] = version % 100;
        return possiable[0] + "." + possiable[1] + "." + possiable[2] + "." + possiable[3];
    }

    /**
     * Public and not stored in the table.
     */
    public boolean isLocal;


    public List<GivingMcResources> getGivingMcResources() {
        return mcResources;
    }

    /**
     * Stores the given list itself without copying, so later changes by the caller show through
     * getGivingMcResources, which hands back that same list.
     */
    public void setGivingMcResources(ArrayList<GivingMcResources> mcResources) {
        this.mcResources = mcResources;
    }

    private ArrayList<GivingMcResources> mcResources;



}
