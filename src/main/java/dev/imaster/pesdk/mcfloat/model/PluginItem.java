/*
 * Plain pair of an item id and its name, set through the constructor or the public fields.
 */
package dev.imaster.pesdk.mcfloat.model;

/**
 * 插件物品 (模组枪械等): 物品 id 与名称.
 */
public class PluginItem {
    public int id;
    public String name;

    public PluginItem() {
    }

    public PluginItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
