package dev.imaster.pesdk.archive.material;

/**
 * Map key of a material: the item id and its damage (data) value. The optional type (the recipe
 * kind, Material.TYPE_*) travels with the key but takes no part in equals/hashCode, so a key made
 * with or without it finds the same entry.
 */
public class MaterialKey {
    public short typeId;
    public short damage;
    public Integer type;

    public MaterialKey(short typeId, short damage) {
        this(typeId, damage, null);
    }

    public MaterialKey(short typeId, short damage, Integer type) {
        this.typeId = typeId;
        this.damage = damage;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MaterialKey)) {
            return false;
        }
        MaterialKey other = (MaterialKey) o;
        return typeId == other.typeId && damage == other.damage;
    }

    @Override
    public int hashCode() {
        return (typeId << 16) + damage;
    }

    @Override
    public String toString() {
        return typeId + ":" + damage;
    }
}
