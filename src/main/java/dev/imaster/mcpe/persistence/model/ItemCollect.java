/*
 * ORMLite entity for tb_items_collect, one collected item row. equals and hashCode leave out id,
 * name and createTime, so two rows for the same item, data value and enchantment string compare
 * and hash alike.
 */
package dev.imaster.mcpe.persistence.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 收藏的物品(及附魔书)
 */
@DatabaseTable(tableName = "tb_items_collect")
public class ItemCollect implements Serializable {
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private Integer id;

    // 物品id
    @DatabaseField
    private int itemId;

    // 物品数据值
    @DatabaseField
    private short damage;

    @DatabaseField
    private String name;

    // 附魔参数, e.g. "16, 3, 17, 2"
    @DatabaseField
    private String ext1;

    @DatabaseField
    private long createTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public short getDamage() {
        return damage;
    }

    /**
     * The int is cast to short, so values outside -32768 to 32767 wrap; 32768 becomes -32768.
     */
    public void setDamage(int damage) {
        this.damage = (short) damage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The same item: same id, data value and enchantments.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemCollect)) return false;
        ItemCollect other = (ItemCollect) o;
        // ext1 is compared as exact text, so "16, 3" and "16,3" count as different items.
        return itemId == other.itemId && damage == other.damage
                && (ext1 == null ? other.ext1 == null : ext1.equals(other.ext1));
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects hash alike. For itemId 1, damage
        // 2 and a null ext1: 31 * (31 + 2) = 1023.
        return 31 * (31 * itemId + damage) + (ext1 == null ? 0 : ext1.hashCode());
    }
}
