package dev.imaster.pesdk.mcfloat.func;

import android.graphics.Bitmap;
import android.os.Handler;

import dev.imaster.pesdk.mcfloat.model.PluginItem;

import java.util.List;

/**
 * Gives access to the plugin list, names, composed entries and images.
 */
public interface DtPlugin {
    List<PluginItem> getPluginList();

    String getPluginName(int i);

    String[] getPluginComposed(int i);

    Bitmap getDrwId(Integer num);

    void addPluginComposed(int i, String[] strArr, int[] iArr);

    void loadPluginDrw(Handler handler);
}
