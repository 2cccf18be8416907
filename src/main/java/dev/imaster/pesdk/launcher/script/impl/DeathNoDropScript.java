/*
 * Keeps the local player's items, armor and level across a death. When a death hook fires for the
 * player's entity, the script copies the 45 inventory slots, the 4 armor slots and the level into
 * holders that init created, then empties the game's slots. The next mob tick that finds the
 * player alive again, while the script is enabled, writes everything back. The die flag links the
 * two steps, so each recorded death is restored at most once. Leaving the game resets the holders
 * and the flag, so no restore follows.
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
 * Death no drop script.
 */
public class DeathNoDropScript extends ScriptTemplateSupport {
    public static final String SCRIPT_NAME = "DeathNoDropScript";
    /*
     * Number of inventory slots that are stored on death.
     */
    private static final int INVENTORY_SLOT_MAX = 45;
    private static final int ARMOR_SLOT_MAX = 4;


    /**
     * Set by a death hook for the player. Cleared by the first enabled mob tick that sees positive
     * health, or by leaving the game.
     */
    private boolean die = false;
    /**
     * Holds one reusable holder per slot index. Init fills the list, so init must run before any
     * death hook or get(i) throws.
     */
    private List<BagItem> inventory = new ArrayList<BagItem>();
    private List<ArmorItem> armorSlotList = new ArrayList<ArmorItem>(ARMOR_SLOT_MAX);

    /**
     * Level read at death. clearAll sets it to -1, but a restore only follows a new death, which
     * overwrites it first.
     */
    private int playerLevel = 0;

    /**
     * Set by init. When false, enchantments are neither read at death nor reapplied.
     */
    private boolean hasEnchantFunc = false;

    @Override
    public void init() {
        super.init();

        int i;
        for(i = 0; i < INVENTORY_SLOT_MAX; i++) {
            inventory.add(new BagItem());
        }
        for(i = 0; i < ARMOR_SLOT_MAX; i++) {
            armorSlotList.add(new ArmorItem());
        }

        hasEnchantFunc = true;
    }

    public String getName() {
        return SCRIPT_NAME;
    }

    /**
     * Int-handle overload of the hook. The long player handle is cast to int before comparing.
     * Saving runs whether or not the script is enabled; only the restore in mobTick checks
     * enabled.
     */
    public void deathHook(int attacker, int entity) {
        int player = (int) ScriptManager.nativeGetPlayerEnt();
        if (entity == player) {
            die = true;

            // Save player's inventory and armor info here.
            saveInventory();
            saveArmorList();
            savePlayerLevel();
        }
    }

    public void deathHook(long attacker, long entity) {
        long player = ScriptManager.nativeGetPlayerEnt();
        if (entity == player) {
            die = true;

            // Save player's inventory and armor info here.
            saveInventory();
            saveArmorList();
            savePlayerLevel();
        }

    }

    /**
     * Positive health after a recorded death marks the respawn. The die flag is cleared before
     * restoring, so a restore happens once. If the script is disabled while die is set, the saved
     * items stay held until it is re-enabled or the game is left.
     */
    public void mobTick() {
        if (enabled && die) {
            long player = ScriptManager.nativeGetPlayerEnt();
            int health = ScriptManager.nativeGetMobHealth(player);
            if (health > 0) {
                die = false;

                // Restore player's inventory and armor info here.
                restoreInventory();
                restoreArmorList();
                restorePlayerLevel();
            }
        }

    }

    public void leaveGame() {
        clearAll();
    }


    /**
     * Resetting the holders gives them an id of 0 or less, which the restore loops skip. This
     * assumes reset clears the id, which the restore checks rely on.
     */
    private void clearAll() {
        die = false;
        for (BagItem bi : inventory) {
            bi.reset();
        }
        for (ArmorItem ai : armorSlotList) {
            ai.reset();
        }
        playerLevel = -1;
    }

    /**
     * Each holder is reset first, so an empty slot (id 0 or less) leaves no item from an earlier
     * death. Every slot is then cleared in the game, empty or not.
     */
    private void saveInventory() {
        for (int i = 0; i < INVENTORY_SLOT_MAX; i++) {
            BagItem item = inventory.get(i);
            item.reset();

            int id = ScriptManager.nativeGetSlotInventory(i, 0);
            if (id > 0) {
                item.setId(id);
                // damage data
                item.setData(ScriptManager.nativeGetSlotInventory(i, 1));
                // count
                item.setCount(ScriptManager.nativeGetSlotInventory(i, 2));

                // A custom name is kept only when it is non-blank. Otherwise the holder keeps
                // whatever reset left.
                String name = ScriptManagerExt.nativeGetInventoryCustomName(i);
                if (name != null && name.trim().length() > 0) {
                    item.setName(name);
                }

                if (hasEnchantFunc) {
                    // The first argument 0 reads inventory enchants. saveArmorList passes 1 for
                    // armor with the same call.
                    int[] enchantData = ScriptManagerExt.nativeGetSlotInventoryEnchants(0, i);
                    if (enchantData != null && enchantData.length > 0) {
                        item.setEnchantData(enchantData);
                    }
                }
            }
            ScriptManager.nativeClearSlotInventory(i);
        }
    }

    /**
     * Items go back through add-item calls that take no slot index, so they land wherever the game
     * places them, not in their former slots. Holders are not reset here; the next death resets
     * them.
     */
    private void restoreInventory() {
        for (int i = 0; i < INVENTORY_SLOT_MAX; i++) {
            BagItem item = inventory.get(i);
            if (item.getId() > 0) {
                if (hasEnchantFunc) {
                    int[] enchantData = item.getEnchantData();
                    if (enchantData != null && enchantData.length > 0) {
                        ScriptManagerExt.nativeAddEnchantItemInventory(item.getId(), item.getCount(), item.getData(), enchantData, enchantData.length, item.getName());
                    } else {
                        ScriptManagerExt.nativeAddItemInventory(item.getId(), item.getCount(), item.getData(), item.getName());
                    }
                } else {
                    ScriptManagerExt.nativeAddItemInventory(item.getId(), item.getCount(), item.getData(), item.getName());
                }
            }
        }
    }

    /**
     * Only the id and enchantments are kept. Occupied slots are then set to id 0, and empty slots
     * are left alone.
     */
    private void saveArmorList() {
        for (int i = 0; i < ARMOR_SLOT_MAX; i++) {
            ArmorItem armor = armorSlotList.get(i);
            armor.reset();

            int id = ScriptManagerExt.nativeGetSlotArmor(i, 0);
            if (id > 0) {
                armor.id = id;

                if (hasEnchantFunc) {
                    int[] enchantData = ScriptManagerExt.nativeGetSlotInventoryEnchants(1, i);
                    if (enchantData != null && enchantData.length > 0) {
                        armor.enchantData = enchantData;
                    }
                }
                ScriptManagerExt.nativeSetArmorSlot(i, 0, 0);
            }
        }
    }

    private void restoreArmorList() {
        for (int i = 0; i < ARMOR_SLOT_MAX; i++) {
            ArmorItem armor = armorSlotList.get(i);
            if (armor.id > 0) {
                if (hasEnchantFunc) {
                    int[] enchantData = armor.enchantData;
                    if (enchantData != null && enchantData.length > 0) {
                        // Damage is always written as 0, so armor wear from before the death is
                        // not kept.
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
        playerLevel = ScriptManagerEx.dtGetPlayerLevel();
    }

    private void restorePlayerLevel() {
        ScriptManagerEx.dtSetPlayerLevel(playerLevel);
    }
}
