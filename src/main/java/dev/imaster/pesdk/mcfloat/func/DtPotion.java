/*
 * Builds one PotionItem per MobEffect id, starting at 1, taking display names from a string-array
 * resource. Each item goes into negativeList if its id is in NEGATIVE_IDS and into gainList
 * otherwise, and every item is also indexed by id in enchantItems. loadDtPotionList clears all
 * three collections first, so calling it again rebuilds them without duplicates.
 */
package dev.imaster.pesdk.mcfloat.func;

import android.content.Context;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.modpe.MobEffect;
import dev.imaster.pesdk.mcfloat.model.PotionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 药水效果列表: 增益 (gainList) 与负面 (negativeList), 以及按效果 id 的索引.
 */
public class DtPotion {
    /** 负面效果 id */
    private static final int[] NEGATIVE_IDS = { MobEffect.movementSlowdown, MobEffect.digSlowdown, MobEffect.harm,
            MobEffect.confusion, MobEffect.blindness, MobEffect.hunger, MobEffect.weakness, MobEffect.poison,
            MobEffect.wither, MobEffect.levitation };

    public static List<PotionItem> gainList = new ArrayList<PotionItem>();
    public static List<PotionItem> negativeList = new ArrayList<PotionItem>();
    public static Map<Integer, PotionItem> enchantItems = new HashMap<Integer, PotionItem>();

    /**
     * A linear scan, which is enough for the ten listed ids.
     */
    private static boolean isNegative(int id) {
        for (int n : NEGATIVE_IDS) {
            if (n == id) {
                return true;
            }
        }
        return false;
    }

    public static void loadDtPotionList(Context context) {
        String[] names = context.getResources().getStringArray(R.array.engine_potion_names);
        gainList.clear();
        negativeList.clear();
        enchantItems.clear();
        // Id 0 is skipped. If the resource array is shorter than MobEffect.names, the effect key
        // becomes the display name; with 5 resource names, id 7 shows its key.
        for (int id = 1; id < MobEffect.names.length; id++) {
            PotionItem item = new PotionItem();
            item.id = (short) id;
            item.level = 1;
            item.key = MobEffect.names[id];
            item.name = id < names.length ? names[id] : item.key;
            if (isNegative(id)) {
                negativeList.add(item);
            } else {
                gainList.add(item);
            }
            enchantItems.put(id, item);
        }
    }
}
