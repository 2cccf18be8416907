/*
 * Holds a bitmap for one item, keyed by type id and damage value; every field is public and
 * mutable.
 */
package dev.imaster.pesdk.archive.material.icon;

import android.graphics.Bitmap;

public class MaterialIcon {
    public int typeId;
    public short damage;
    public Bitmap bitmap;

    public MaterialIcon(int typeId, short damage, Bitmap bitmap) {
        super();

        this.typeId = typeId;
        this.damage = damage;
        this.bitmap = bitmap;
    }
}
