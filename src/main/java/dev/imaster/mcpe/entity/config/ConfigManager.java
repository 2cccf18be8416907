/*
 * Keeps one Config per process. The constructor parses any JSON saved under app_config, and
 * getConfig fetches and saves the server's JSON only while config is still null. The raw reply
 * text is stored, not a re-serialized object. Callers never get null: without a parsed config they
 * receive a fresh default in which all four support flags are true and visualVersionName is empty.
 */
package dev.imaster.mcpe.entity.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.Gson;

import dev.imaster.mcpe.network.NetUtil;
import dev.imaster.mcpe.util.NetToolUtil;

/**
 * 服务端功能配置 (config.html, AES 加密). 配置存于 SharedPreferences; 尚无配置时,
 * 在非主线程调用 getConfig 会先从服务端读取, 主线程上返回默认配置.
 */
public class ConfigManager {

    private static final String PREFS = "app_config";
    private static final String KEY_CONFIG = "config";

    private static ConfigManager instance;

    private Context mContext;
    private Config config;

    private ConfigManager(Context context) {
        mContext = context.getApplicationContext();
        String json = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CONFIG, null);
        config = parse(json);
    }

    public static synchronized ConfigManager getInstance(Context context) {
        // Only the first caller's context is kept; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    public Config getConfig() {
        // myLooper is null on threads without a looper, so those threads fetch too; once config is
        // set, no call fetches again.
        if (config == null && Looper.myLooper() != Looper.getMainLooper()) {
            String json = NetUtil.getDecodeRequest(mContext, NetToolUtil.buildConfigUrl("/config.html"));
            config = parse(json);
            // A null or unparsable reply is not stored, so config stays null and the next
            // background call tries again.
            if (config != null) {
                SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
                editor.putString(KEY_CONFIG, json).apply();
            }
        }
        return config != null ? config : new Config();
    }

    public String getVisualVerionName() {
        return getConfig().visualVersionName;
    }

    private static Config parse(String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            // Gson creates Config through its no-argument constructor, so keys absent from the
            // JSON keep their defaults; {"isSupportAddon":false} leaves the other three flags
            // true.
            return new Gson().fromJson(json, Config.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class Config {
        private boolean isSupportPlugin = true;
        private boolean isSupportTexture = true;
        private boolean isSupportAddon = true;
        private boolean isSupportFloat = true;
        private String visualVersionName = "";
        private IdConfig idConfig = new IdConfig();

        public boolean getIsSupportPlugin() {
            return isSupportPlugin;
        }

        public boolean getIsSupportTexture() {
            return isSupportTexture;
        }

        public boolean isSupportAddon() {
            return isSupportAddon;
        }

        public boolean getIsSupportFloat() {
            return isSupportFloat;
        }

        public IdConfig getIdConfigConfig() {
            // An explicit null idConfig in the JSON replaces the initializer; in that case callers
            // get a fresh IdConfig whose textureAttributeId is 0.
            return idConfig != null ? idConfig : new IdConfig();
        }
    }

    public static class IdConfig {
        private long textureAttributeId;

        public long getTextureAttributeId() {
            return textureAttributeId;
        }
    }
}
