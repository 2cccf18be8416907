/*
 * A plain mutable holder with one getter and one setter per field and no checks or logic, so every
 * object field may be null and every number zero until it is set.
 */
package dev.imaster.mcpe.common.download;

/**
 * A download as the download database hands it out: where it comes from and goes, its progress
 * and its flag.
 */
public class DownloadRecord {
    private String url;
    private String saveName;
    private String savePath;
    private String name;
    private String image;
    /**
     * Progress lives in a separate RxDownloadStatus object; it stays null until setStatus is
     * called, so callers of getStatus must handle null.
     */
    private RxDownloadStatus status;
    /**
     * Kept as an int here, while DownloadRecordModel stores its download flag as text.
     */
    private int downloadFlag;
    /**
     * Kept as a long here, while DownloadRecordModel stores its date as text.
     */
    private long date;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public RxDownloadStatus getStatus() {
        return status;
    }

    public void setStatus(RxDownloadStatus status) {
        this.status = status;
    }

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
