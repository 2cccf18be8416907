/*
 * Builds the enchantment lookup tables from fixed arrays and two string arrays from resources,
 * then answers lookups from them. loadAll creates one EnchantItem per index of MAX_LEVELS, holding
 * its level cap and key, plus one entry per enchantable item id, and publishes the three
 * collections by assigning the volatile fields. getEnchantDataByItemId maps an item to its allowed
 * enchantments through ITEM_IDS and ITEM_ENCHANTS. The name methods turn id/level strings or item
 * lists into display text. Until loadAll runs, every lookup sees empty tables.
 */
package dev.imaster.pesdk.mcfloat.func;

import android.content.Context;

import dev.imaster.mcpe.R;
import dev.imaster.pesdk.mcfloat.model.EnchantItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 附魔数据: 可附魔的物品 (enchantList), 全部附魔 (enchantDataList / enchantItems, id -> 附魔),
 * 每种物品可用的附魔.
 */
public class DtEnchant {
    /** 附魔 id 下标的最高等级 */
    private static final short[] MAX_LEVELS = { 4, 4, 4, 4, 4, 3, 3, 3, 1, 5, 5, 5, 2, 2, 3, 5, 1, 3, 3, 5, 2, 1, 1, 3, 3, 2, 1, 1, 1, 5, 3, 3, 1, 1, 4, 3 };
    /**
     * Read by the same index as MAX_LEVELS, and loadAll indexes it up to MAX_LEVELS.length, so
     * both arrays must keep the same order and length (36 each).
     */
    private static final String[] KEYS = { "protection", "fire_protection", "feather_falling", "blast_protection",
            "projectile_protection", "thorns", "respiration", "depth_strider", "aqua_affinity", "sharpness", "smite",
            "bane_of_arthropods", "knockback", "fire_aspect", "looting", "efficiency", "silk_touch", "unbreaking",
            "fortune", "power", "punch", "flame", "infinity", "luck_of_the_sea", "lure", "frost_walker", "mending",
            "binding", "vanishing", "impaling", "riptide", "loyalty", "channeling", "multishot", "piercing",
            "quick_charge" };

    /** 可附魔物品 id 及其可用附魔 (null 为全部) */
    private static final int[] ITEM_IDS = { 276, 278, 279, 277, 261, 346, 310, 311, 312, 313, 455, 471, 340 };
    /**
     * Row i holds the allowed enchantment ids for ITEM_IDS[i], so the two arrays must stay aligned
     * and equal in length (13 each). The ids inside a row are keys of enchantItems.
     */
    private static final int[][] ITEM_ENCHANTS = {
            { 9, 10, 11, 12, 13, 14, 17, 26 },
            { 15, 16, 17, 18, 26 },
            { 9, 10, 11, 15, 16, 17, 18, 26 },
            { 15, 16, 17, 18, 26 },
            { 17, 19, 20, 21, 22, 26 },
            { 17, 23, 24, 26 },
            { 0, 1, 3, 4, 5, 6, 8, 17, 26 },
            { 0, 1, 3, 4, 5, 17, 26 },
            { 0, 1, 3, 4, 5, 17, 26 },
            { 0, 1, 2, 3, 4, 5, 7, 17, 25, 26 },
            { 17, 26, 29, 30, 31, 32 },
            { 17, 26, 33, 34, 35 },
            null };
    /** 铁剑和铁甲没有自己的条目, 用同部位钻石装备的附魔: (物品 id, 同部位物品 id) 成对 */
    private static final int[] SAME_SLOT = { 267, 276, 306, 310, 307, 311, 308, 312, 309, 313 };

    public static volatile List<EnchantItem> enchantList = new ArrayList<EnchantItem>();
    public static volatile List<EnchantItem> enchantDataList = new ArrayList<EnchantItem>();
    public static volatile Map<Integer, EnchantItem> enchantItems = new LinkedHashMap<Integer, EnchantItem>();

    public static void loadAll(Context context) {
        String[] names = context.getResources().getStringArray(R.array.engine_enchant_names);
        String[] itemNames = context.getResources().getStringArray(R.array.engine_enchantable_names);
        // 新建后整体替换, 其他线程读到的总是完整的表
        List<EnchantItem> dataList = new ArrayList<EnchantItem>();
        Map<Integer, EnchantItem> items = new LinkedHashMap<Integer, EnchantItem>();
        for (int id = 0; id < MAX_LEVELS.length; id++) {
            // A missing display name falls back to the key, so a shorter resource array still
            // yields a full table: with only 30 names, ids 30 to 35 show their KEYS string.
            EnchantItem e = new EnchantItem((short) id, MAX_LEVELS[id], KEYS[id], id < names.length ? names[id] : KEYS[id]);
            dataList.add(e);
            items.put(id, e);
        }
        List<EnchantItem> list = new ArrayList<EnchantItem>();
        for (int i = 0; i < ITEM_IDS.length; i++) {
            // Items use the same fallback: an absent name becomes the id as text, for example
            // "340". The name serves as both key and display name, with level 1.
            String name = i < itemNames.length ? itemNames[i] : String.valueOf(ITEM_IDS[i]);
            list.add(new EnchantItem((short) ITEM_IDS[i], (short) 1, name, name));
        }
        enchantDataList = dataList;
        enchantItems = items;
        enchantList = list;
    }

    /**
     * 物品可用的附魔; 不在列表中的物品为空表.
     */
    public static List<EnchantItem> getEnchantDataByItemId(int itemId) {
        List<EnchantItem> list = new ArrayList<EnchantItem>();
        // Aliases come first: 267 becomes 276, which then matches index 0 and gets row 0. No alias
        // target is also a source, so at most one replacement happens.
        for (int i = 0; i < SAME_SLOT.length; i += 2) {
            if (SAME_SLOT[i] == itemId) {
                itemId = SAME_SLOT[i + 1];
            }
        }
        // Ids are unique in ITEM_IDS, so at most one row is used. Enchantment ids missing from
        // enchantItems, as before loadAll, are skipped.
        for (int i = 0; i < ITEM_IDS.length; i++) {
            if (ITEM_IDS[i] != itemId) {
                continue;
            }
            if (ITEM_ENCHANTS[i] == null) {
                // A null row, as for 340, copies every enchantment in id order.
                list.addAll(enchantDataList);
            } else {
                for (int id : ITEM_ENCHANTS[i]) {
                    EnchantItem e = enchantItems.get(id);
                    if (e != null) {
                        list.add(e);
                    }
                }
            }
        }
        return list;
    }

    /**
     * "id, 等级, id, 等级" 形式的附魔串变为 "名称 等级, 名称 等级".
     */
    public static String getEnchantItemName(String ext1) {
        StringBuilder sb = new StringBuilder();
        // Null input returns an empty string before any parsing.
        if (ext1 == null) {
            return "";
        }
        String[] parts = ext1.split(",");
        // Elements are read in pairs, and a trailing unpaired element is ignored. "9,5,17" yields
        // only id 9's name followed by " 5". An unknown id prints as its number.
        for (int i = 0; i + 1 < parts.length; i += 2) {
            try {
                int id = Integer.parseInt(parts[i].trim());
                int level = Integer.parseInt(parts[i + 1].trim());
                EnchantItem e = enchantItems.get(id);
                // The separator goes only between entries that were written, so a skipped pair
                // leaves no stray comma.
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(e != null ? e.chName : String.valueOf(id)).append(' ').append(level);
            } catch (NumberFormatException ex) {
                // 跳过不是数字的项
            }
        }
        return sb.toString();
    }

    /**
     * 附魔列表的显示名, 以逗号分隔.
     */
    public static String getEnchantReadAble(List<EnchantItem> items) {
        StringBuilder sb = new StringBuilder();
        if (items == null) {
            return "";
        }
        for (EnchantItem e : items) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            // Only chName is shown; a null list returns "" before the loop.
            sb.append(e.chName);
        }
        return sb.toString();
    }
}
