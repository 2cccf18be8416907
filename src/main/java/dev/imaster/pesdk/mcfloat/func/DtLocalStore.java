/*
 * Stores string values in a private SharedPreferences file under the key worldDir + "/" + key, so
 * one key name holds a separate value per world. apply() writes in the background, and getKeyVar
 * returns null for a key never set.
 */
package dev.imaster.pesdk.mcfloat.func;

import android.content.Context;
import android.content.SharedPreferences;

import dev.imaster.mcpe.MyApplication;

/**
 * 按世界保存的键值 (如死亡位置 "DIE_POSITION").
 */
public class DtLocalStore {
    private static final String PREF_NAME = "dt_local_store";

    private static SharedPreferences prefs() {
        return MyApplication.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setKeyVar(String worldDir, String key, String value) {
        prefs().edit().putString(worldDir + "/" + key, value).apply();
    }

    public static String getKeyVar(String worldDir, String key) {
        return prefs().getString(worldDir + "/" + key, null);
    }
}
