/*
 * Applies configured potion effects to anything the local player hits. When the script is enabled
 * and the attacker matches the player id held in DtContextHelper's level context, attackHook gives
 * the victim every effect in both maps at the shared duration and each item's level. The maps and
 * the duration are static, so every instance sees the same settings. Other code edits them through
 * the static helpers.
 */
package dev.imaster.pesdk.launcher.script.impl;

import dev.imaster.mcpe.launcher.ScriptManager;
import dev.imaster.pesdk.launcher.script.ScriptTemplateSupport;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;
import dev.imaster.pesdk.mcfloat.model.PotionItem;

import java.util.HashMap;
import java.util.Map;

public class PotionAttackScript extends ScriptTemplateSupport {
    public static final String SCRIPT_NAME = "PotionAttackScript";

    private static final int DURATION_MAX = 1000000;
    private static final int DURATION_MIN = 300;
    /**
     * Kept within 300 to 1,000,000 by changeDuration. For example, a request of 50 becomes 300,
     * and 2,000,000 becomes 1,000,000.
     */
    public static int duration = DURATION_MIN;

    public static final Map<Integer, PotionItem> positivePotionItems = new HashMap<Integer, PotionItem>();
    public static final Map<Integer, PotionItem> negativePotionItems = new HashMap<Integer, PotionItem>();

    /**
     * Effects 21 and 7 exclude each other: adding one removes the other from the opposite list.
     */
    public static void removeConflictPotion(int potionType, int effectId) {
        // Type 1 refers to the positive map and type 2 to the negative map. This method only
        // removes the opposing entry; the caller adds the new one. Other types or effect ids leave
        // both maps unchanged.
        if (potionType == 1) {
            if (effectId == 21) {
                negativePotionItems.remove(Integer.valueOf(7));
            }
        } else if (potionType == 2) {
            if (effectId == 7) {
                positivePotionItems.remove(Integer.valueOf(21));
            }
        }
    }

    public static void changeDuration(int d) {
        if (d != duration) {
            // Clamps rather than rejects, so an out-of-range value still changes the duration to
            // the nearest bound.
            duration = Math.min(DURATION_MAX, Math.max(DURATION_MIN, d));
        }
    }

    public static void clearAllPotions() {
        positivePotionItems.clear();
        negativePotionItems.clear();
    }

    public static void clearAllNegativePotions() {
        negativePotionItems.clear();
    }

    @Override
    public void init() {
        super.init();
    }

    public String getName() {
        return SCRIPT_NAME;
    }

    public void attackHook(long attacker, long victim) {
        if (enabled) {
            long playerId = DtContextHelper.levelContext.playerId;
            if (attacker == playerId) {
                // Add positive potion effects here
                for (PotionItem pi : positivePotionItems.values()) {
                    // Positive effects are applied before negative ones, all with the same
                    // duration and the same two flags.
                    ScriptManager.nativeMobAddEffect(victim, pi.id, duration, pi.level, false, true);
                }

                // Add negative potion effects here
                for (PotionItem pi : negativePotionItems.values()) {
                    ScriptManager.nativeMobAddEffect(victim, pi.id, duration, pi.level, false, true);
                }
            }
        }
    }


}
