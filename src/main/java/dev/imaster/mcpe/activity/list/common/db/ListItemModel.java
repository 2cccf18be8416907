/*
 * ORMLite entity for table tb_list_item, which caches the JSON of a list's first page for each
 * base type.
 */
package dev.imaster.mcpe.activity.list.common.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 列表缓存: the JSON of a list's first page, one row per resource base type.
 */
@DatabaseTable(tableName = "tb_list_item")
public class ListItemModel {
    /**
     * The id is generated on insert. baseTypeId carries no unique constraint, so the table can
     * hold several rows for one base type unless callers replace the old row.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "baseTypeId")
    private int baseTypeId;

    /**
     * With no column name given, the column takes the field name, content, and holds the raw JSON
     * text.
     */
    @DatabaseField
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBaseTypeId() {
        return baseTypeId;
    }

    public void setBaseTypeId(int baseTypeId) {
        this.baseTypeId = baseTypeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
