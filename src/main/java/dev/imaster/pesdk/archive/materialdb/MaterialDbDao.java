package dev.imaster.pesdk.archive.materialdb;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import dev.imaster.pesdk.archive.material.Material;

import java.util.List;

/**
 * Queries over the item catalogue. queryEquipData lists the armour or weapons of one slot as rows
 * of "id" (the item id the game spawns with) and "drwId" (the item id whose icon is shown).
 */
public class MaterialDbDao {
    private MaterialsOverview overview;
    private MatrixCursor cursor;

    public MaterialDbDao(Context context) {
        overview = MaterialsOverview.getInstance(context);
    }

    /**
     * @param slotTag 0 head, 1 body, 2 leg, 3 shoes, 4 weapon
     */
    public Cursor queryEquipData(Integer slotTag) {
        cursor = new MatrixCursor(new String[] { "id", "drwId" });
        List<Material> list = overview.getEquipData(slotTag);
        for (Material m : list) {
            cursor.addRow(new Object[] { m.getId(), m.getId() });
        }
        return cursor;
    }

    /** Releases the last query. */
    @Override
    public void finalize() {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
