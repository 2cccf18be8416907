/*
 * Lists five limb kinds, with armor arms and legs kept apart from plain ones.
 */
package dev.imaster.mcpe.skin.lib;

public enum LimbType
{
    UNKNOWN,
    ARM,
    LEG,
    ARMOR_ARM,
    ARMOR_LEG;
}
