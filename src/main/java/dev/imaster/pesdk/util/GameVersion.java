/*
 * Holds one parsed game version: its name, a numeric id for ordering, and major and group numbers
 * shown as zero-padded text. A value of -1 in either number marks a failed parse. The getter then
 * returns the raw text given through the matching unknown setter.
 */
package dev.imaster.pesdk.util;

import java.text.DecimalFormat;

/**
 * Minecraft 版本的具体内容
 */
public class GameVersion {
    /**
     * Pads to four digits, so mainId 109 reads "0109". groupPattern pads to six, so 10900 reads
     * "010900".
     */
    private DecimalFormat mainIdPattern = new DecimalFormat("0000");
    private DecimalFormat groupPattern = new DecimalFormat("000000");
    // 大版本号
    private long mainId;
    // 小版本号
    private long versionGroup;
    // 具体的版本号
    private String versionName;
    // 版本对应的 id 值，用于比较版本大小
    private long gameVersionId;
    // 未知的大版本号
    private String unknownMainId;
    // 未知的小版本号
    private String unknownVersionGroup;

    /**
     * @return Minecraft 版本的大版本号
     */
    public String getMainId() {
        // Before any setter runs, mainId is 0 and this returns "0000", not null.
        return mainId == -1 ? unknownMainId : mainIdPattern.format(mainId);
    }

    public void setMainId(long mainId) {
        this.mainId = mainId;
    }

    public void setUnknownMainId(String unknownMainId) {
        this.unknownMainId = unknownMainId;
    }

    public void setUnknownVersionGroup(String unknownVersionGroup) {
        this.unknownVersionGroup = unknownVersionGroup;
    }

    /**
     * @return Minecraft 版本的小版本号
     */
    public String getVersionGroup() {
        return versionGroup == -1 ? unknownVersionGroup : groupPattern.format(versionGroup);
    }

    public void setVersionGroup(long versionGroup) {
        this.versionGroup = versionGroup;
    }

    /**
     * @return Minecraft 版本的具体版本
     */
    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * @return 版本 id，用于比较
     */
    public long getGameVersionId() {
        return gameVersionId;
    }

    /**
     * @param gameVersionId 版本 id
     */
    public void setGameVersionId(long gameVersionId) {
        this.gameVersionId = gameVersionId;
    }

}
