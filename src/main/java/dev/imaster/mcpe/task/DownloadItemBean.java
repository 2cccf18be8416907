/*
 * Mutable holder for one download: three alternative URLs, a progress key, a resource id, and a
 * bit set of the sources already used. addSourceFlag sets bits in that set and getSourceFlag tests
 * them.
 */
package dev.imaster.mcpe.task;

/**
 * 一次下载的各个来源: 网盘 (4), CDN (2), IDC (1); sourceFlag 记录已用到的来源
 */
public class DownloadItemBean {
    private String diskUrl;
    private String cdnUrl;
    private String idcUrl;
    private String progressKey;
    private long resourceId;
    private int sourceFlag;

    public String getDiskUrl() {
        return diskUrl;
    }

    public void setDiskUrl(String diskUrl) {
        this.diskUrl = diskUrl;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public String getIdcUrl() {
        return idcUrl;
    }

    public void setIdcUrl(String idcUrl) {
        this.idcUrl = idcUrl;
    }

    public String getProgressKey() {
        return progressKey;
    }

    public void setProgressKey(String progressKey) {
        this.progressKey = progressKey;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public void addSourceFlag(int flag) {
        // Bits accumulate and are never cleared: adding 4 then 2 leaves 6, and adding 4 twice
        // still leaves 4.
        sourceFlag |= flag;
    }

    /**
     * @return flag 已设置时返回 flag, 否则 0
     */
    public int getSourceFlag(int flag) {
        // Only the set bits of the mask asked for come back: with 6 stored, getSourceFlag(5) gives
        // 4.
        return sourceFlag & flag;
    }
}
