/*
 * Serializable description of an item kind: numeric id, name, damage value, subtype flag and one
 * of the TYPE_ categories, plus a damageable flag that is set only after construction. The shorter
 * constructors fill in defaults through the four-argument one.
 */
package dev.imaster.pesdk.archive.material;

import java.io.Serializable;

public class Material implements Serializable {
    public static final Integer TYPE_NONE = 0;
    public static final Integer TYPE_COMPOSED = 1;
    public static final Integer TYPE_SMELTER = 2;
    public static final Integer TYPE_POTION = 3;

    private static final long serialVersionUID = 1915871173596188705L;

    private int id;
    private String name;
    private short damage;
    private boolean hasSubtypes;

    private int type;
    private boolean damageable = false;

    public Material(int id, String name, short damage, boolean hasSubtypes, int type) {
        this.id = id;
        this.name = name;
        this.damage = damage;
        this.hasSubtypes = hasSubtypes;
        this.type = type;
    }

    public Material(int id, String name) {
        this(id, name, (short) 0, false);
    }

    /**
     * Giving a damage value implies that the item has subtypes.
     */
    public Material(int id, String name, short damage) {
        this(id, name, damage, true);
    }

    public Material(int id, String name, short damage, boolean hasSubtypes) {
        // The category defaults to TYPE_NONE.
        this(id, name, damage, hasSubtypes, TYPE_NONE);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        // A null name reads as an empty string, both here and in toString.
        return (name == null) ? "" : name;
    }

    public short getDamage() {
        return damage;
    }

    public boolean hasSubtypes() {
        return hasSubtypes;
    }

    public int getType() {
        return type;
    }

    public void setDamageable(boolean damageable) {
        this.damageable = damageable;
    }

    public boolean isDamageable() {
        return damageable;
    }

    @Override
    public String toString() {
        // Example: name "Wool", id 35 and damage 14 give "Wool : 35:14"; with damage 0 the result
        // is "Wool : 35".
        return getName() + " : " + getId() + (damage != 0 ? (":" + damage) : "");
    }

}
