/*
 * Maps one map-backup record of tb_map_backup through ORMLite, as public fields without accessors;
 * the database generates the id on insert.
 */
package dev.imaster.mcpe.persistence.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 地图备份实体
 */
@DatabaseTable(tableName = "tb_map_backup")
public class MapBackup implements Serializable{
    /** 备份方式:自动备份(固定时间) */
    public static final int AUTO_SAVE_TIME_TYPE = 2;
    /** 备份方式:自动备份 */
    public static final int AUTO_SAVE_TYPE = 0;
    /** 备份方式:手动备份 */
    public static final int HAND_SAVE_TYPE = 1;


    @DatabaseField(generatedId = true)
    public Integer id;

    @DatabaseField
    public String name;

    @DatabaseField
    public String mapName;

    /**
     * A primitive long that stays 0 until set.
     */
    @DatabaseField
    public long createTime;

    @DatabaseField
    public String mapFolder;

    /** 备份文件,这里只存储文件名,不存储路径 */
    @DatabaseField
    public String zipName;

    /**
     * The backup size is kept as text, not as a number.
     */
    @DatabaseField
    public String size;
    // 备份文件的类型,分为: 自动备份/手动备份
    @DatabaseField
    public int type;
    // 地图自动备份时间
    @DatabaseField
    public long autoTime;
}
