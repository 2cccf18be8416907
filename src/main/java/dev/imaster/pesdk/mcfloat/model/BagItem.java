/*
 * Mutable holder for one inventory slot, filled by getGameBagList and written back by
 * refreshGameBag in ScriptManagerEx. The fields are public as well as having accessors, so either
 * path changes the same state.
 */
package dev.imaster.pesdk.mcfloat.model;

/**
 * 背包格中的物品: id, 数据值 (damage), 数量, 自定义名称, 附魔数据 (id,等级 成对).
 */
public class BagItem {
    public int id;
    public int data;
    public int count;
    public String name;
    public int[] enchantData;

    public BagItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int[] getEnchantData() {
        return enchantData;
    }

    public void setEnchantData(int[] enchantData) {
        this.enchantData = enchantData;
    }

    /**
     * 有自定义名称时显示它, 否则为 null.
     */
    public String getShowName() {
        // Returns name unchanged, which is null whenever no custom name was set.
        return name;
    }

    /**
     * After reset, id and count are 0, so refreshGameBag would skip this item.
     */
    public void reset() {
        id = 0;
        data = 0;
        count = 0;
        name = null;
        enchantData = null;
    }
}
