/*
 * Serializable record of one uploaded contribution file: its id, file name, address and size,
 * stored exactly as set through plain accessors.
 */
package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

/**
 * 上传的投稿文件
 */
public class ContributeFileItem implements Serializable {

    private long id;
    private String fileName;
    /**
     * The address is an opaque String, and nothing here checks its form.
     */
    private String address;
    /**
     * The size is a long, and this class fixes no unit for it.
     */
    private long fileSize;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

}
