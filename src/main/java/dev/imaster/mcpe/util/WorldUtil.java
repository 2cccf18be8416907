package dev.imaster.mcpe.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.pesdk.archive.WorldItem;

/**
 * Helpers around the game's world folders and the app's assets.
 */
public class WorldUtil {

    /**
     * The world stored in folder (a folder under games/com.mojang/minecraftWorlds).
     */
    public static WorldItem getWorldItem(Context context, File folder) {
        return new WorldItem(folder);
    }

    /**
     * The store channel the app was built for (meta-data UMENG_CHANNEL).
     */
    public static String getChannelName(Activity activity) {
        return PrefUtil.getChannelName(activity);
    }

    public static void copyFolder(String srcPath, String destPath) {
        FileUtil.copyFolder(new File(srcPath), new File(destPath));
    }

    /**
     * A drawable from an asset path such as "animals/animal10.png", or null when there is none.
     */
    public static Drawable assets2Drawable(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            return Drawable.createFromStream(in, fileName);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
