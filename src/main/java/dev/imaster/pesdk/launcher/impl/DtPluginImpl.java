/*
 * Lazily created singleton that serves gun mod items as plugin items. The constructor copies each
 * GunsMod value into an item map and an id-to-icon-resource map. Recipes arrive later through
 * addPluginComposed. Icon bitmaps are filled in by loadPluginDrw on a background thread and read
 * through getDrwId, which returns null until then. The bitmap map is the one written from another
 * thread and the only synchronized map.
 */
package dev.imaster.pesdk.launcher.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import dev.imaster.pesdk.launcher.script.GunsMod;
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;
import dev.imaster.pesdk.mcfloat.func.DtPlugin;
import dev.imaster.pesdk.mcfloat.model.PluginItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 插件物品 (枪械模组的物品): 列表、名称、合成表与图标.
 */
public class DtPluginImpl implements DtPlugin {
    /** loadPluginDrw 完成后发给 Handler 的消息 */
    public static final int MSG_DRW_LOADED = 2;

    private static DtPluginImpl instance;

    /**
     * LinkedHashMap keeps the enum's declaration order for getPluginList. A repeated id keeps its
     * first position but takes the later value.
     */
    private final Map<Integer, PluginItem> items = new LinkedHashMap<Integer, PluginItem>();
    private final Map<Integer, Integer> iconIds = new HashMap<Integer, Integer>();
    private final Map<Integer, String[]> composed = new HashMap<Integer, String[]>();
    private final Map<Integer, Bitmap> drws = Collections.synchronizedMap(new HashMap<Integer, Bitmap>());

    public static synchronized DtPlugin getInstance() {
        if (instance == null) {
            instance = new DtPluginImpl();
        }
        return instance;
    }

    private DtPluginImpl() {
        for (GunsMod gun : GunsMod.values()) {
            items.put(gun.id, new PluginItem(gun.id, gun.name));
            iconIds.put(gun.id, gun.iconId);
        }
    }

    @Override
    public List<PluginItem> getPluginList() {
        // A fresh list each call, so callers can change it without affecting the map.
        return new ArrayList<PluginItem>(items.values());
    }

    @Override
    public String getPluginName(int id) {
        PluginItem item = items.get(id);
        return item != null ? item.name : null;
    }

    @Override
    public String[] getPluginComposed(int id) {
        return composed.get(id);
    }

    @Override
    public Bitmap getDrwId(Integer id) {
        // A null id returns null without a lookup. An icon not yet decoded also returns null.
        return id != null ? drws.get(id) : null;
    }

    /**
     * 登记插件物品的合成表 (3 行配方) 与原料 id.
     */
    @Override
    public void addPluginComposed(int id, String[] square, int[] ingredientIds) {
        // Replaces any earlier recipe for the same id. The array is stored as passed, so later
        // changes to it by the caller show through.
        composed.put(id, square);
    }

    /**
     * 在后台线程解码图标, 完成后向 handler 发 MSG_DRW_LOADED.
     */
    @Override
    public void loadPluginDrw(final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no game Activity nothing is decoded, yet the message below is still sent,
                // so the receiver cannot assume the bitmaps exist.
                if (DtContextHelper.getMcActivity() != null) {
                    for (Map.Entry<Integer, Integer> e : iconIds.entrySet()) {
                        // Checking and decoding under one lock makes overlapping loadPluginDrw
                        // calls decode each icon only once. Because synchronizedMap locks on
                        // itself, getDrwId calls block while an icon decodes.
                        synchronized (drws) {
                            if (!drws.containsKey(e.getKey())) {
                                drws.put(e.getKey(), BitmapFactory.decodeResource(DtContextHelper.getMcActivity().getResources(), e.getValue()));
                            }
                        }
                    }
                }
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_DRW_LOADED);
                }
            }
        }).start();
    }
}
