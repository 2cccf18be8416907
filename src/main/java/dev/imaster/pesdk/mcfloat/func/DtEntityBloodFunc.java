/*
 * Records entity ids with their maximum health in one shared map and writes them out on request.
 * saveEntityToFile writes one "id,maxHealth" line per entry to a file in the current world's
 * folder under external storage, and can then empty the map. Both writers lock on the map itself.
 * getEntities returns that same map object rather than a copy.
 */
package dev.imaster.pesdk.mcfloat.func;

import android.os.Environment;

import dev.imaster.mcpe.launcher.ScriptManagerExt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 浮窗生成的生物及其最大生命值; 保存地图时写入世界目录的 entity_blood.txt ("id,最大生命" 每行一个).
 */
public class DtEntityBloodFunc {
    public static final String FILE_NAME = "entity_blood.txt";

    /**
     * LinkedHashMap keeps first-insertion order, so the file lists entities in the order they were
     * first added; re-adding an id replaces its health without moving it.
     */
    private static final Map<Long, Integer> entities = new LinkedHashMap<Long, Integer>();

    public static void addNewEntity(long id, int maxHealth) {
        // Ids of zero or below are never recorded.
        if (id <= 0) {
            return;
        }
        synchronized (entities) {
            entities.put(id, maxHealth);
        }
    }

    public static Map<Long, Integer> getEntities() {
        return entities;
    }

    /**
     * @param clear 写完后清空记录 (离开地图时)
     */
    public static void saveEntityToFile(boolean clear) {
        try {
            // With no current world the method returns at once, writing nothing and keeping every
            // record.
            String worldDir = DtContextHelper.getGameWorldDir();
            if (worldDir == null) {
                return;
            }
            File dir = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds/" + worldDir);
            dir.mkdirs();
            // FileOutputStream truncates an existing file, so each save replaces the previous
            // contents instead of appending.
            Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, FILE_NAME)), "UTF-8");
            try {
                synchronized (entities) {
                    for (Map.Entry<Long, Integer> e : entities.entrySet()) {
                        w.write(e.getKey() + "," + e.getValue() + "\n");
                    }
                    // Clearing inside the same lock as the write means an addNewEntity call made
                    // meanwhile waits and lands after the clear, so it is kept for the next save.
                    if (clear) {
                        entities.clear();
                    }
                }
            } finally {
                w.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Because this is a finally block, isSavingMap is reset after a skipped save, a failed
            // write or a successful one alike.
            ScriptManagerExt.isSavingMap = false;
        }
    }
}
