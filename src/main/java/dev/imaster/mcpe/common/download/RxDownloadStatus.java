/*
 * A mutable progress holder; the three constructors differ only in which fields they set, and any
 * unset size stays 0 and isChunked stays false.
 */
package dev.imaster.mcpe.common.download;

/**
 * Progress of one download: bytes so far, total bytes and whether the server sends it chunked.
 */
public class RxDownloadStatus {
    /**
     * A public field with no accessor, unlike the two sizes.
     */
    public boolean isChunked = false;
    private long totalSize;
    private long downloadSize;

    public RxDownloadStatus() {
    }

    /**
     * The argument order is bytes downloaded first, then total, so (512, 2048) means a quarter
     * done.
     */
    public RxDownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public RxDownloadStatus(boolean isChunked, long downloadSize, long totalSize) {
        this.isChunked = isChunked;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }
}
