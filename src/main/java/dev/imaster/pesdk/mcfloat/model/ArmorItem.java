/*
 * Plain holder for an armour slot's item id and enchant data; reset sets id to 0 and drops the
 * enchant array.
 */
package dev.imaster.pesdk.mcfloat.model;

/**
 * 盔甲格: 物品 id 与附魔数据.
 */
public class ArmorItem {
    public int id;
    public int[] enchantData;

    public ArmorItem() {
    }

    public void reset() {
        id = 0;
        enchantData = null;
    }
}
