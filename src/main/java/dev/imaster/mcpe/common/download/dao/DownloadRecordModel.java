/*
 * An ORMLite entity for the table tb_download_record. Each annotated field maps to a column with
 * the field's name, and the database assigns id. Every other column is a String, so numbers, dates
 * and flags must be converted by whoever reads or writes the row. The getters and setters only
 * copy values, with no checks.
 */
package dev.imaster.mcpe.common.download.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 下载记录表: one row per download, every value kept as text (see DownloadRecordDao).
 */
@DatabaseTable(tableName = "tb_download_record")
public class DownloadRecordModel {
    /**
     * With generatedId, ORMLite lets the database assign this key when the row is created; it
     * reads 0 on a model that was never stored.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Field names double as column names, so renaming a field changes the schema that existing
     * databases hold.
     */
    @DatabaseField
    private String url;
    @DatabaseField
    private String save_path;
    @DatabaseField
    private String save_name;
    @DatabaseField
    private String name;
    @DatabaseField
    private String image;
    /**
     * Stored as text, while DownloadRecord keeps the same flag as an int.
     */
    @DatabaseField
    private String download_flag;
    /**
     * Stored as text, while DownloadRecord keeps its date as a long.
     */
    @DatabaseField
    private String date;
    /**
     * The chunked flag and the two sizes below are text copies of what RxDownloadStatus holds as a
     * boolean and longs; any of them may be null when a row was saved without it.
     */
    @DatabaseField
    private String is_chunked;
    @DatabaseField
    private String total_size;
    @DatabaseField
    private String download_size;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSave_path() {
        return save_path;
    }

    public void setSave_path(String save_path) {
        this.save_path = save_path;
    }

    public String getSave_name() {
        return save_name;
    }

    public void setSave_name(String save_name) {
        this.save_name = save_name;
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

    public String getDownload_flag() {
        return download_flag;
    }

    public void setDownload_flag(String download_flag) {
        this.download_flag = download_flag;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIs_chunked() {
        return is_chunked;
    }

    public void setIs_chunked(String is_chunked) {
        this.is_chunked = is_chunked;
    }

    public String getTotal_size() {
        return total_size;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }

    public String getDownload_size() {
        return download_size;
    }

    public void setDownload_size(String download_size) {
        this.download_size = download_size;
    }
}
