/*
 * Loads the item catalogue once per process into a shared singleton and serves it as lookup
 * tables. The constructor parses the JSON with Gson into Catalogue and creates an empty page list
 * for each type entry. For each item it then builds a Material under a MaterialKey, appends it to
 * its page and equipment-slot lists, and decodes its icon bitmap. Getters hand out the internal
 * collections themselves, so a change made through one is seen by every user of the instance.
 */
package dev.imaster.pesdk.archive.materialdb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.google.gson.Gson;

import dev.imaster.pesdk.archive.material.Material;
import dev.imaster.pesdk.archive.material.MaterialKey;
import dev.imaster.pesdk.archive.material.MaterialType;
import dev.imaster.pesdk.archive.material.icon.MaterialIcon;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The item catalogue of the float window, read once from assets/material/materials.json: the
 * categories (goods pages, ids 1..n), the materials of each category in file order, the icon of
 * each (id, damage) from assets/material/icons, and the armour/weapon slot of equipment.
 */
public class MaterialsOverview {
    static final String DATA_FILE = "material/materials.json";
    static final String ICON_DIR = "material/icons/";

    private static MaterialsOverview instance;

    private SparseArray<MaterialType> allMaterialTypes = new SparseArray<MaterialType>();
    private SparseArray<List<Material>> allMaterialTypesData = new SparseArray<List<Material>>();
    private Map<MaterialKey, Material> allMaterials = new LinkedHashMap<MaterialKey, Material>();
    private Map<MaterialKey, MaterialIcon> allMaterialsIcon = new HashMap<MaterialKey, MaterialIcon>();
    /** Equipment per slot (0 head, 1 body, 2 leg, 3 shoes, 4 weapon). */
    private SparseArray<List<Material>> equipData = new SparseArray<List<Material>>();

    /**
     * Synchronized so that concurrent first calls build only one instance. The context is used
     * only for its assets, and only during construction; the application context is taken when
     * there is one.
     */
    public static synchronized MaterialsOverview getInstance(Context context) {
        if (instance == null) {
            instance = new MaterialsOverview(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private MaterialsOverview(Context context) {
        // Any failure opening or parsing the JSON is printed and leaves data null. The instance is
        // then kept with every table empty and is never reloaded.
        Catalogue data = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(DATA_FILE);
            data = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), Catalogue.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(in);
        }
        if (data == null) {
            return;
        }
        // Types are registered before items so each item can find its page list. An item whose
        // type has no entry still goes into allMaterials, equipment and icons, but appears on no
        // page.
        if (data.types != null) {
            for (TypeEntry t : data.types) {
                allMaterialTypes.put(t.id, new MaterialType(t.id, t.name));
                allMaterialTypesData.put(t.id, new ArrayList<Material>());
            }
        }
        if (data.items != null) {
            for (ItemEntry item : data.items) {
                Material material = new Material(item.id, item.name, item.damage, item.damage != 0, item.recipe);
                // The id is narrowed to short, so ids above 32767 wrap. The recipe rides in the
                // key, but equality ignores it. A later item with the same id and damage therefore
                // replaces the earlier Material in allMaterials, keeping the first one's position,
                // while both stay in their page lists.
                MaterialKey key = new MaterialKey((short) item.id, item.damage, item.recipe);
                allMaterials.put(key, material);
                List<Material> list = allMaterialTypesData.get(item.type);
                if (list != null) {
                    list.add(material);
                }
                // Slot lists are created on first use, so equipData holds only slots that at least
                // one item names.
                if (item.equip >= 0) {
                    List<Material> slot = equipData.get(item.equip);
                    if (slot == null) {
                        slot = new ArrayList<Material>();
                        equipData.put(item.equip, slot);
                    }
                    slot.add(material);
                }
                // Icons are decoded up front for every item. A missing, unnamed or undecodable
                // icon leaves no entry in allMaterialsIcon.
                Bitmap bitmap = loadIcon(context, item.icon);
                if (bitmap != null) {
                    allMaterialsIcon.put(key, new MaterialIcon(item.id, item.damage, bitmap));
                }
            }
        }
    }

    private static Bitmap loadIcon(Context context, String icon) {
        if (icon == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(ICON_DIR + icon);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(InputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SparseArray<MaterialType> getAllMaterialTypes() {
        return allMaterialTypes;
    }

    public SparseArray<List<Material>> getAllMaterialTypesData() {
        return allMaterialTypesData;
    }

    public Map<MaterialKey, Material> getAllMaterials() {
        return allMaterials;
    }

    public Map<MaterialKey, MaterialIcon> getAllMaterialsIcon() {
        return allMaterialsIcon;
    }

    /** The equipment of one slot, in file order; empty for an unknown slot. */
    List<Material> getEquipData(int slot) {
        List<Material> list = equipData.get(slot);
        // An unknown slot gets a new empty list on each call. A known slot returns the shared list
        // itself, so changes to it persist.
        return list == null ? new ArrayList<Material>() : list;
    }

    /**
     * Gson binds JSON keys to these fields by name, so renaming a field stops that key from
     * loading.
     */
    static class Catalogue {
        List<TypeEntry> types;
        List<ItemEntry> items;
    }

    static class TypeEntry {
        int id;
        String name;
    }

    static class ItemEntry {
        int id;
        short damage;
        String name;
        /** Goods page (MaterialType id). */
        int type;
        /** Recipe kind: Material.TYPE_NONE, TYPE_COMPOSED, TYPE_SMELTER or TYPE_POTION. */
        int recipe;
        String icon;
        /** Equipment slot 0..4, or -1 for none. */
        int equip = -1;
    }
}
