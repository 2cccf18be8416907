/*
 * Keeps the player's bag and armor through death. When a death hook sees that the dying entity is
 * the local player, it copies each bag slot and armor slot into reusable holders, empties those
 * slots and records the player level. mobTick later writes the items back once the player's health
 * is above zero. The die flag links the two steps so that the restore runs once for each recorded
 * death.
 */
package dev.imaster.pesdk.launcher.script.impl;

import dev.imaster.mcpe.launcher.ScriptManager;
import dev.imaster.mcpe.launcher.ScriptManagerExt;
import dev.imaster.pesdk.launcher.script.ScriptTemplateSupport;
import dev.imaster.pesdk.mcfloat.func.ScriptManagerEx;
import dev.imaster.pesdk.mcfloat.model.ArmorItem;
import dev.imaster.pesdk.mcfloat.model.BagItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家角色死亡不掉装备脚本，
 * 开启后将玩家死亡时保存所有物品栏物品和装备并在复活时再次设置物品栏和装备
 */
public class DeathNoDropScript extends ScriptTemplateSupport {
    public static final String SCRIPT_NAME = "DeathNoDropScript";
    /**
     * Bag slots 0 to 44 are read and cleared on death.
     */
    private static final int INVENTORY_SLOT_MAX = 45;
    private static final int ARMOR_SLOT_MAX = 4;
    /**
     * Set by a death hook and cleared by mobTick after the restore.
     */
    private boolean die = false;
    private List<BagItem> inventory = new ArrayList<>();
    /**
     * Both holder lists are filled in init and reused; save and restore call get(i), so init must
     * run before them.
     */
    private List<ArmorItem> armorSlotList = new ArrayList<>(ARMOR_SLOT_MAX);
    private int playerLevel = 0;
    private boolean hasEnchantFunc = false;

    @Override
    public void init() {
        super.init();
        int i;
        for (i = 0; i < INVENTORY_SLOT_MAX; i++) {
            // 初始化背包物品容器
            inventory.add(new BagItem());
        }
        for (i = 0; i < ARMOR_SLOT_MAX; i++) {
            // 初始化装备列表
            armorSlotList.add(new ArmorItem());
        }
        // 启用附魔数据的保存与恢复
        hasEnchantFunc = true;
    }

    public String getName() {
        return SCRIPT_NAME;
    }

    /**
     * Deaths of other entities are ignored; saving also empties the slots, so the death has
     * nothing to drop.
     */
    public void deathHook(long attacker, long entity) {
        long player = ScriptManager.nativeGetPlayerEnt();
        if (entity == player) {
            die = true;
            saveInventory();
            saveArmorList();
            savePlayerLevel();
        }
    }

    public void deathHook(int attacker, int entity) {
        int player = (int) ScriptManager.nativeGetPlayerEnt();
        if (entity == player) {
            die = true;
            saveInventory();
            saveArmorList();
            savePlayerLevel();
        }
    }

    /**
     * While the player is still dead, or the script is disabled, the saved data stays held.
     */
    public void mobTick() {
        if (enabled && die) {
            long player = ScriptManager.nativeGetPlayerEnt();
            int health = ScriptManager.nativeGetMobHealth(player);
            if (health > 0) {
                die = false;
                restoreInventory();
                restoreArmorList();
            }
        }
    }

    public void leaveGame() {
        clearAll();
    }

    /**
     * Resets every holder so items from one game are not restored in the next.
     */
    private void clearAll() {
        for (BagItem bi : inventory) {
            bi.reset();
        }
        for (ArmorItem ai : armorSlotList) {
            ai.reset();
        }
        playerLevel = -1;
    }

    private void saveInventory() {
        for (int i = 0; i < INVENTORY_SLOT_MAX; i++) {
            BagItem item = inventory.get(i);
            item.reset();
            // The second argument picks the field: 0 for id, 1 for data, 2 for count. An id of 0
            // or less counts as empty and leaves the holder reset.
            int id = ScriptManager.nativeGetSlotInventory(i, 0);
            if (id > 0) {
                item.setId(id);
                item.setData(ScriptManager.nativeGetSlotInventory(i, 1));
                item.setCount(ScriptManager.nativeGetSlotInventory(i, 2));
                // 自定义物品名称
                String name = ScriptManagerExt.nativeGetInventoryCustomName(i);
                // Blank or all-space names are not stored.
                if (name != null && name.trim().length() > 0) {
                    item.setName(name);
                }
                // 附魔
                if (hasEnchantFunc) {
                    // The first argument is 0 for bag slots here and 1 in the armor save.
                    int[] enchantData = ScriptManagerExt.nativeGetSlotInventoryEnchants(0, i);
                    if (enchantData != null && enchantData.length > 0) {
                        item.setEnchantData(enchantData);
                    }
                }
            }
            // Runs for every slot, empty or not, after its contents are copied.
            ScriptManager.nativeClearSlotInventory(i);
        }
    }

    /**
     * The add calls take no slot index, so an item may not land in the slot it came from; holders
     * with id 0 or less are skipped.
     */
    private void restoreInventory() {
        for (int i = 0; i < INVENTORY_SLOT_MAX; i++) {
            BagItem item = inventory.get(i);
            if (item.getId() > 0) {
                if (hasEnchantFunc) {
                    int[] enchantData = item.getEnchantData();
                    if (enchantData != null && enchantData.length > 0) {
                        // The enchant variant is used only when enchantment data was saved.
                        ScriptManagerExt.nativeAddEnchantItemInventory(item.getId(), item.getCount(), item.getData(),
                                enchantData, enchantData.length, item.getName());
                    } else {
                        ScriptManagerExt.nativeAddItemInventory(item.getId(), item.getCount(), item.getData(),
                                item.getName());
                    }
                } else {
                    ScriptManagerExt.nativeAddItemInventory(item.getId(), item.getCount(), item.getData(),
                            item.getName());
                }
            }
        }
    }

    private void saveArmorList() {
        for (int i = 0; i < ARMOR_SLOT_MAX; i++) {
            ArmorItem armor = armorSlotList.get(i);
            armor.reset();
            // Armor keeps only its id and enchantments; the restore passes 0 as the data value.
            int id = ScriptManagerExt.nativeGetSlotArmor(i, 0);
            if (id > 0) {
                armor.id = id;
                // 附魔
                if (hasEnchantFunc) {
                    int[] enchantData = ScriptManagerExt.nativeGetSlotInventoryEnchants(1, i);
                    if (enchantData != null && enchantData.length > 0) {
                        armor.enchantData = enchantData;
                    }
                }
                // Only occupied slots are cleared, by setting the id to 0.
                ScriptManagerExt.nativeSetArmorSlot(i, 0, 0);
            }
        }
    }

    private void restoreArmorList() {
        for (int i = 0; i < ARMOR_SLOT_MAX; i++) {
            ArmorItem armor = armorSlotList.get(i);
            // Unlike bag items, each armor piece goes back to its own index i.
            if (armor.id > 0) {
                if (hasEnchantFunc) {
                    int[] enchantData = armor.enchantData;
                    if (enchantData != null && enchantData.length > 0) {
                        ScriptManagerExt.nativeSetArmorSlotEnchants(i, armor.id, 0, enchantData, enchantData.length);
                    } else {
                        ScriptManagerExt.nativeSetArmorSlot(i, armor.id, 0);
                    }
                } else {
                    ScriptManagerExt.nativeSetArmorSlot(i, armor.id, 0);
                }
            }
        }
    }

    private void savePlayerLevel() {
        // The level is recorded on death and kept until leaveGame sets it to -1.
        playerLevel = ScriptManagerEx.dtGetPlayerLevel();
    }

    private void restorePlayerLevel() {
        ScriptManagerEx.dtSetPlayerLevel(playerLevel);
    }

}
