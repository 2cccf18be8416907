/*
 * Names each body part kind. isArmor depends on the declaration order of these constants.
 */
package dev.imaster.mcpe.skin.lib;

public enum BodyPartType {
    HELMET,
    HEAD,
    ARM_RIGHT,
    BODY,
    LEG_RIGHT,
    ARM_LEFT,
    LEG_LEFT,
    ARMOR_BODY,
    ARMOR_ARM_RIGHT,
    ARMOR_ARM_LEFT,
    ARMOR_LEG_RIGHT,
    ARMOR_LEG_LEFT;

    public static boolean isArmor(BodyPartType partHelmet) {
        // True for HELMET and for every constant from ARMOR_BODY onward; a null argument throws
        // NullPointerException.
        return (partHelmet == HELMET) || (partHelmet.compareTo(ARMOR_BODY) >= 0);
    }
}
