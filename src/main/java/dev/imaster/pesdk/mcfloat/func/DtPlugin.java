/*
 * Declares how plugins are listed and how their names, composed string arrays and bitmaps are
 * looked up by id, how composed entries are added, and how images are loaded using a Handler.
 */
package dev.imaster.pesdk.mcfloat.func;

import android.graphics.Bitmap;
import android.os.Handler;

import dev.imaster.pesdk.mcfloat.model.PluginItem;

import java.util.List;

public interface DtPlugin {
    List<PluginItem> getPluginList();

    String getPluginName(int id);

    String[] getPluginComposed(int id);

    Bitmap getDrwId(Integer id);

    void addPluginComposed(int id, String[] square, int[] ingredientIds);

    void loadPluginDrw(Handler handler);
}
