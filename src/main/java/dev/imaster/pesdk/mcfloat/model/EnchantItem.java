/*
 * Plain holder of an enchantment's id and level as shorts, plus two names; the no-argument
 * constructor leaves the numbers 0 and the names null.
 */
package dev.imaster.pesdk.mcfloat.model;

/**
 * 附魔 (或可附魔物品): id, 最高等级, 键名与显示名.
 */
public class EnchantItem {
    public short id;
    public short level;
    public String name;
    public String chName;

    public EnchantItem() {
    }

    public EnchantItem(short id, short level, String name, String chName) {
        this.id = id;
        this.level = level;
        this.name = name;
        this.chName = chName;
    }
}
