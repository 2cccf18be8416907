/*
 * Stores and reads the app's settings and one-off flags in Android SharedPreferences, mostly the
 * default preference file, with a few values in the "mcpelauncherprefs", "mcpemaster" and
 * "safe_mode_counter" files. Nearly every method is a static getter or setter pair over one key,
 * and each getter supplies its own default when the key is missing. A few values are also cached
 * in public static fields (world location, channel name, download map, channel switch status), so
 * the cached copy and the stored copy must be kept in step by going through the setters. setSkin
 * goes further than storing a value: it also closes the game, copies or deletes a skin file and
 * rewrites the game's options. Setters use either commit, which writes synchronously, or apply,
 * which writes in the background; their return values are not checked.
 */
package dev.imaster.mcpe.pref;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.common.utils.CommonUtils;
import dev.imaster.mcpe.entity.McVersion;
import dev.imaster.mcpe.online.OnlineConstant;
import dev.imaster.mcpe.skin.SkinManager;
import dev.imaster.mcpe.util.FileUtil;
import dev.imaster.mcpe.util.WorldUtil;
import dev.imaster.pesdk.archive.entity.Options;
import dev.imaster.pesdk.archive.util.OptionsUtil;
import dev.imaster.base.util.McInstallInfoUtil;

import java.io.File;

public class PrefUtil {
    public static final String COOKIE = "cookie";
    public static final String KEY_OF_LASTUPDATE_USERNAME_TIME = "last_update_time";
    public static final String GAME_VERSION = "game_version";
    public static final String MC_VERSION = "mc_current_version";
    public static final String HOT_COMMENT_COUNT = "hot_comment_count";
    public static final String FILTER_NOTIFICATION_TIME = "filter_time";
    public static final String FILTER_NOTIFICATION_UPDATE = "notification_update";
    public static final String COMMENT_COUNT = "comment_count";
    public static final String TOKEN = "token";
    /**
     * Placeholder stored in "player_skin" when there is no skin, either because none was given or
     * because an old game version cannot use a zip skin.
     */
    private static final String EMPTY_SKIN = "";
    public static final String USER_ID = "userId";
    private static final String PREF_KEY_TEXTURE_ENABLE = "zz_texture_pack_enable";
    private static final String PREF_KEY_SIGNIN_TIME = "signin_time";
    private static final String PREF_KEY_CURRENT_TEXTURE = "texturePack";
    public static boolean DOWNLOAD_MAP = false;
    /**
     * Cache for getDownloadMap; it stays null until the first read, and after that the stored
     * value is not read again.
     */
    public static String DOWNLOAD_MAP_SAVE = null;
    /**
     * Cache for getWorldLocation, kept in step by setWorldLocation; once it holds any non-null
     * value, including "", the preference is not read again.
     */
    public static String WORLD_LOCATION = null;
    /**
     * Used as the preference key in the "mcpemaster" file by both setChannelSwitch and
     * getChannelSwitch, so both see whatever value this field holds when they run.
     */
    public static String CHANNEL_SWITCH = null;
    /**
     * -1 means not yet worked out, which makes getChannelSwitch parse the switch string;
     * setChannelSwitch puts it back to -1.
     */
    public static int SWITCH_STATUE = -1; // 1.在此兼容性之内 0 在此兼容性之外
    /**
     * Cache for getChannelName and setChannelName; while it is null, getChannelName looks the name
     * up again in the package meta-data.
     */
    public static String CHANNLE_NAME = null;
    public static int SAVE_MODE_COUNT = -1;
    /**
     * Mirror of the "first_start" preference; it is updated by setAppFirstStart and by every call
     * to getAppFirstStart.
     */
    public static boolean APP_FIRST_START = true;
    public static int Show_NewOption = -1;
    public static final String STAMP_FLOAT = "show";
    public static final String DOWNLOAD_MAP_NAME = "download_map_name";

    /**
     * Reads DOWNLOAD_MAP_NAME once from the default preferences and returns the cached string from
     * then on; if nothing is stored, ";" is cached and returned.
     */
    public static String getDownloadMap(Context context){
        // Because the test is on the cache and not on the preference, a value stored later under
        // DOWNLOAD_MAP_NAME is seen only if DOWNLOAD_MAP_SAVE is set back to null.
        if (DOWNLOAD_MAP_SAVE == null){
            DOWNLOAD_MAP_SAVE = PreferenceManager.getDefaultSharedPreferences(context).getString(DOWNLOAD_MAP_NAME, ";");
        }

        return DOWNLOAD_MAP_SAVE;
    }

    /**
     * Saves the channel under "channelName" in the default preferences and updates the
     * CHANNLE_NAME cache; getChannelName reads only the cache and the manifest, never this stored
     * key.
     */
    public static void setChannelName(Context context, String channelName) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString("channelName", channelName).commit();
        CHANNLE_NAME = channelName;
    }

    /**
     * 皮肤设置
     */
    public static void setSkin(String skin , Activity activity) {
        // Stores the skin path under "player_skin" in getPrefs(1) and, for game versions 0.11 and
        // later within major 0 or 1, also applies it to the game directly. A null skin is treated
        // as EMPTY_SKIN, so the later trim and endsWith calls always work on a string.
        try {
            if (skin == null) {
                skin = EMPTY_SKIN;
            }
            // 获取mc的内部版本号
            McVersion v = McVersion
                    .fromVersionString(McInstallInfoUtil.getMinecraftVersionName(activity));
            int major = v.getMajor();
            // For versions below 1.0, a ".zip" skin is not stored; the stored skin is cleared
            // instead. Example: a 0.9 game with "pack.zip" leaves "player_skin" holding "".
            if (major < 1 && skin.endsWith(".zip")) {  // old option
                getPrefs(1).edit()
                        .putString("player_skin", EMPTY_SKIN).apply();
            } else {// new option
                // The path is stored for every version that reaches this branch, including majors
                // of 2 or more, but only the versions checked below get the file and options work.
                getPrefs(1).edit()
                        .putString("player_skin", skin).apply();
                // Example: version "0.10" gives major 0 and minor 10, so only the preference is
                // written; "0.11" or "1.2" pass and the game files are changed too.
                if (major == 1 || (major == 0 && v.getMinor() >= 11)) {
                    // The game is closed before its skin file and options are rewritten, so a
                    // running instance does not keep the old skin.
                    McInstallInfoUtil.killMc(activity);
                    // A blank or whitespace-only path counts as no skin and goes to the branch
                    // that restores the default character.
                    if (skin.trim().length() > 0) {
                        File file = new File(skin);
                        // If the file named by a non-blank path does not exist, nothing is copied
                        // and the options are left as they were, although the path was already
                        // stored above.
                        if (file.exists()) {
                            FileUtil.copyFile(file, SkinManager
                                    .getInstance().getCustomSkinFile());
                            Options option = OptionsUtil.getInstance()
                                    .getOptions();
                            // Both legacy skin fields are cleared and both newer fields point to
                            // the custom skin, so the game uses the file just copied into
                            // getCustomSkinFile.
                            option.setGame_skintype(null);
                            option.setGame_lastcustomskin(null);
                            option.setGame_skintypefull("Standard_Custom");
                            option.setGame_lastcustomskinnew("Standard_Custom");
                            OptionsUtil.getInstance().writeOptions(option);
                        }
                    } else {
                        // With no skin, the custom skin file is removed if it exists, and the
                        // options are set back to the standard default character.
                        File file = SkinManager.getInstance()
                                .getCustomSkinFile();
                        if (file.exists()) {
                            file.delete();
                        }
                        Options option = OptionsUtil.getInstance()
                                .getOptions();
                        option.setGame_skintype(null);
                        option.setGame_lastcustomskin(null);
                        option.setGame_skintypefull("Standard_Steve");
                        option.setGame_lastcustomskinnew("Standard_Steve");
                        OptionsUtil.getInstance().writeOptions(option);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in version parsing, file copying or options writing stops here; steps
            // already done, such as the stored path or closing the game, are not undone.
            e.printStackTrace();
        }
    }

    /**
     * Returns the raw stored path from getPrefs(1), or null if setSkin has never run; it may be ""
     * after a cleared or rejected skin.
     */
    public static String getSkin() {
        return getPrefs(1).getString("player_skin",
                null);
    }

    /**
     * Returns the cached channel, otherwise reads the channel entry from the application meta-data
     * and caches it. When the meta-data has no entry, the cache stays null, so the next call
     * repeats the lookup.
     */
    public static String getChannelName(Context context) {
        if (CHANNLE_NAME == null) {
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(
                            context.getPackageName(),
                            PackageManager.GET_META_DATA);
                    if (applicationInfo != null
                            && applicationInfo.metaData != null) {
                        CHANNLE_NAME = applicationInfo.metaData
                                .getString("UMENG_CHANNEL");
                    }
                }
                // This runs even when no name was found, so a null channel is then written to
                // "channelName" as well.
                setChannelName(context, CHANNLE_NAME);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package cannot be found, the cache is left unchanged and the method
                // returns it, which may be null.
                e.printStackTrace();
            }
        }
        return CHANNLE_NAME;
    }

    /**
     * Writes the whole switch string to the "mcpemaster" file and clears SWITCH_STATUE to -1, so
     * the next getChannelSwitch parses the new string instead of using the old result.
     */
    public static void setChannelSwitch(Context context, String channelName) {
        MyApplication.getApplication()
                .getSharedPreferences("mcpemaster", Context.MODE_PRIVATE)
                .edit().putString(CHANNEL_SWITCH, channelName).commit();
        SWITCH_STATUE = -1;
    }

    /**
     * Reports whether the current channel is switched on. The first call parses a string of
     * "name:flag;" entries and stores 1 or 0 in SWITCH_STATUE; later calls return that cached
     * result until setChannelSwitch resets it.
     */
    public static boolean getChannelSwitch(Activity mcMainActivity) {
        boolean isInCompatibleRange = true; // 是否在兼容性范围之内
        try {
            // A status already worked out skips parsing and drops through to the test on
            // SWITCH_STATUE at the end.
            if (SWITCH_STATUE != -1) {
            } else {
                // Used only when the "mcpemaster" file has no switch string yet; each entry is a
                // channel name, a colon, a single-digit flag and a semicolon.
                String defaultValues = "official:1;wandoujia:1;91zhushou:1;googleplay:0;360zhushou:0;anzi:1;xiaomi:0;dangle:1;meizu:0;dev2:1;baidu:1;anzhuo:1;yingyongbao:1;huawei:1;sougou:1;yingyonghui:1;uc:1;taobao:1;liangxiang:1;mumayi:1;youyi:1;jinshan:1;yidong:1;oppo:1;wangyi:1;ppzhushou:1;jifeng:1;vivozhushou:1;3ganzhuoshichang:1;hiapkanzhuoshichang:1;nduoshichang:1;liangtong:1;yiyonghui:1;";
                String switchString = MyApplication.getApplication()
                        .getSharedPreferences("mcpemaster",
                                Context.MODE_PRIVATE)
                        .getString(CHANNEL_SWITCH, defaultValues);
                // Adding the colon makes the search match a whole "name:" entry label rather than
                // any text that contains the name.
                String channel = WorldUtil.getChannelName(mcMainActivity) + ":";
                // indexOf returns the first place "name:" appears anywhere in the string, so an
                // entry whose name ends with the searched name is matched if it comes first.
                int valuStart = switchString.indexOf(channel);
                // Index of the single flag character right after the colon; only that one
                // character is looked at.
                int value = valuStart + channel.length();
                // Example: for channel "official" the key "official:" is found at 0, value is 9,
                // and the character there is "1", so the status becomes 1. A channel that is not
                // listed gives -1, which fails valuStart >= 0, so the status becomes 0.
                boolean isCurrentChannelInCompatibleRange = valuStart >= 0 && switchString
                        .substring(value, value + 1).trim().endsWith("1");
                if (isCurrentChannelInCompatibleRange) {
                    SWITCH_STATUE = 1;
                    return true;
                } else {
                    SWITCH_STATUE = 0;
                    return false;
                }
            }
        } catch (Exception e) {
            // A string that ends straight after "name:" makes substring throw; that case and any
            // other failure land here and are treated as not in range.
            e.printStackTrace();
            SWITCH_STATUE = 0;
        }
        // Reached only when the cached status was used or an exception set it to 0.
        if (SWITCH_STATUE == 1) isInCompatibleRange = true;
        else isInCompatibleRange = false;
        return isInCompatibleRange;
    }

    /**
     * Writes "world_location" with commit and updates the cache at the same time, so
     * getWorldLocation sees the new value at once.
     */
    public static void setWorldLocation(Context context, String location) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("world_location", location).commit();
        WORLD_LOCATION = location;
    }


    public static String getWorldLocation(Context context) {
        // Read only on the first call; a missing key caches "", which is non-null, so the
        // preference is not read again after that.
        if (WORLD_LOCATION == null) {
            WORLD_LOCATION = PreferenceManager.getDefaultSharedPreferences(
                    context).getString("world_location", "");
        }
        return WORLD_LOCATION;
    }

    /**
     * Keeps the static field and the stored "first_start" value in step.
     */
    public static void setAppFirstStart(Context context, boolean isFirstStart){
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean("first_start", isFirstStart).commit();
        APP_FIRST_START = isFirstStart;
    }

    /**
     * Unlike the cached getters, this reads the preference on every call and overwrites
     * APP_FIRST_START with it; a fresh install reads true.
     */
    public static boolean getAppFirstStart(Context context){
        APP_FIRST_START = PreferenceManager.getDefaultSharedPreferences(
                context).getBoolean("first_start", true);
        return APP_FIRST_START;
    }

    public static void setStampFloatShow(Context context,boolean isShow){
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(STAMP_FLOAT, isShow)
                .commit();

    }

    /**
     * False until setStampFloatShow stores true.
     */
    public static boolean getStampFloatShow(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(STAMP_FLOAT,false);
    }

    /**
     * 是否不再显示0.10版本提示
     */
    public static void setNewTipDiao(Context context, boolean isMatain) {
        // Stores the "no_ver_0.10_tip" flag, which is kept apart from "ver_0.10_tip" used by
        // setTipDialog.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("no_ver_0.10_tip", isMatain).commit();
    }

    public static boolean getNewTipDialog(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("no_ver_0.10_tip", false);
    }

    /**
     * 0.10版本提示
     */
    public static void setTipDialog(Context context, boolean isMaintain) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("ver_0.10_tip", isMaintain).commit();
    }

    public static boolean getTipDialog(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("ver_0.10_tip", false);
    }

    /**
     * 安全模式
     */
    public static void setModeSafe(Context context, boolean isMaintain) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("zz_safe_mode", isMaintain).commit();
    }

    public static boolean getModeSafe(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("zz_safe_mode", false);
    }

    /**
     * Maps 0 to the default preference file, 1 to "mcpelauncherprefs" and 2 to
     * "safe_mode_counter", all opened through the application context, so no caller context is
     * needed.
     */
    public static SharedPreferences getPrefs(int prefsType) {
        switch (prefsType) {
            case 0:
                return PreferenceManager
                        .getDefaultSharedPreferences(MyApplication.getApplication());
            case 1:
                return MyApplication.getApplication().getSharedPreferences(
                        "mcpelauncherprefs", Context.MODE_PRIVATE);
            case 2:
                return MyApplication.getApplication()
                        .getSharedPreferences("safe_mode_counter", Context.MODE_PRIVATE);
        }
        // Any other type gives null, so callers must pass 0, 1 or 2 before calling edit() or get
        // on the result.
        return null;
    }

    /**
     * 新手引导标识
     */
    public static void setOpenNewTeach(Context context, boolean isLoad) {
        // The context argument is not used; the application context is used instead, so this works
        // even with a null context.
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication()).edit()
                .putBoolean("OpenNewTeach_new2", isLoad).commit();
    }

    public static boolean getOpenNewTeach(Context context) {
        // Defaults to true, so the guide counts as open until false is stored.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("OpenNewTeach_new2", true);
    }


    //   资源导航

    public static void setResourceGuidTip(boolean isShow) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication()).edit()
                .putBoolean("resourceGuidTip", isShow).commit();
    }

    public static boolean getResourceGuidTip() {
        // Defaults to true until setResourceGuidTip(false) is stored.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("resourceGuidTip", true);
    }


    /////////////////////
    ///  游戏盒子更新红点
    /**
     * 地图更新通知
     */
    public static void setMapNews(Context context, boolean isShowNewsPoint) {
        // Each resource kind keeps two flags: a "news" flag set when there is new content and a
        // "showed" flag set once it has been seen; isShowRedPoint combines the pairs.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("setMapNewsPoint", isShowNewsPoint).commit();
    }

    public static boolean getMapNews(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("setMapNewsPoint", false);
    }

    public static void setMapNewsShowed(Context context, boolean isShowNewsPoint) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("setMapNewsShowed", isShowNewsPoint).commit();
    }

    public static boolean getMapNewsShowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("setMapNewsShowed", false);
    }

    public static void setSkinNewsShowed(Context context, boolean isShowNewsPoint) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("setSkinNewsShowed", isShowNewsPoint).commit();
    }

    public static boolean getSkinNewsShowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("setSkinNewsShowed", false);
    }

    public static void setTextureNewsShowed(Context context, boolean isShowNewsPoint) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("setTextureNewsShowed", isShowNewsPoint).commit();
    }

    public static boolean getTextureNewsShowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("setTextureNewsShowed", false);
    }

    public static void setPluginNewsShowed(Context context, boolean isShowNewsPoint) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("setPluginNewsShowed", isShowNewsPoint).commit();
    }

    public static boolean getPluginNewsShowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("setPluginNewsShowed", false);
    }

    public static void setSeedNewsShowed(Context context, boolean isShowNewsPoint) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("setSeedNewsShowed", isShowNewsPoint).commit();
    }

    public static boolean getSeedNewsShowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("setSeedNewsShowed", false);
    }

    public static void setSkinNews(Context context, boolean isShowNewsPoint) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("setSkinNewsPoint", isShowNewsPoint).commit();
    }

    public static boolean getSkinNews(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("setSkinNewsPoint", false);
    }

    public static void setTextureNews(Context context, boolean isShowNewsPoint) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("setTextureNews", isShowNewsPoint).commit();
    }

    public static boolean getTextureNews(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("setTextureNews", false);
    }

    public static void setPluginNews(Context context, boolean isShowNewsPoint) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("setPluginNews", isShowNewsPoint).commit();
    }

    public static boolean getPluginNews(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("setPluginNews", false);
    }



    public static boolean getAddonsNews(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("setAddonsNews", false);
    }

    public static void setAddonsNews(Context context, boolean isShowNewsPoint) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("setAddonsNews", isShowNewsPoint).commit();
    }

    public static void setAddonsNewsShowed(Context context, boolean isShowNewsPoint) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("setAddonsNewsShowed", isShowNewsPoint).commit();
    }

    public static boolean getAddonsNewsShowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("setAddonsNewsShowed", false);
    }

    public static void setSeedNews(Context context, boolean isShowNewsPoint) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("setSeedNews", isShowNewsPoint).commit();
    }

    public static boolean getSeedNews(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("setSeedNews", false);
    }


    public static void setFloatingWindowStatue(Context context, boolean isShow) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("setFloatingWindowStatue", isShow).commit();
    }

    public static void setWin10UiSwitch(Context context, boolean isNew) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("setWin10UiSwitch", isNew).commit();
    }

    public static boolean getWin10UiSwitchValue(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("setWin10UiSwitch", false);
    }

    public static boolean getFloatingWindowStatue(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("setFloatingWindowStatue", true);
    }

    /**
     * True when any of map, skin, texture or plugin has news not yet shown. Because && binds
     * tighter than ||, the "DOWNLOAD_RED_POINT" flag is tested only together with the seed pair,
     * so it can hide only the seed term. Addons flags are not part of the test.
     */
    public static boolean isShowRedPoint(Context context) {
        return (PrefUtil.getMapNews(context) && !PrefUtil.getMapNewsShowed(context)) || (PrefUtil.getSkinNews(context) && !PrefUtil.getSkinNewsShowed(context)) || (PrefUtil.getTextureNews(context) && !PrefUtil.getTextureNewsShowed(context)) || (PrefUtil.getPluginNews(context) && !PrefUtil.getPluginNewsShowed(context)) || PrefUtil.getSeedNews(context) && !PrefUtil.getSeedNewsShowed(context) && !PrefUtil.getBoolean(context, "DOWNLOAD_RED_POINT");
    }


    /**
     * Reads a string from the application meta-data; it returns null for a null context or key, a
     * missing meta-data bundle, a missing key or an unknown package.
     */
    public static String getMetaValue(Context context, String key) {
        //获取程序信息
        if (context == null || key == null) {
            return null;
        }
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo != null ? applicationInfo.metaData
                    : null;
            if (bundle != null) {
                return bundle.getString(key);
            } else {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @SuppressLint("NewApi")
    public static void clearEnabledScripts() {
        // Stores "" rather than removing the key, so readers of "enabledScripts" get an empty
        // string and not their default.
        getPrefs(1).edit().putString("enabledScripts", "").apply();
    }

    /**
     * @param opened 插件开关状态
     */
    public static void setPluginEnable(Context context, boolean opened) {
        // Defaults to false on read, so plugins stay off until this stores true.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pluginEnable", opened).commit();
    }

    public static boolean getPluginEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pluginEnable", false);
    }

    /**
     * 保存 在线用户名
     */
    public static void setOnlineUserName(Context context, String username) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(OnlineConstant.PREF_KEY_ONLINE_USERNAME, username).commit();
    }

    /**
     * A missing user name reads as "", while getOnlineUserPwd returns null for a missing password,
     * so callers must check each one differently.
     */
    public static String getOnlineUserName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(OnlineConstant.PREF_KEY_ONLINE_USERNAME, "");
    }

    /**
     * 保存 在线密码
     */
    public static void setOnlineUserPwd(Context context, String pwd) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(OnlineConstant.PREF_KEY_ONLINE_PASSWORD, pwd).commit();
    }

    public static String getOnlineUserPwd(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(OnlineConstant.PREF_KEY_ONLINE_PASSWORD, null);
    }

    public static void setNoRemapText(Context context, boolean open) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("no_remap_text", open).commit();
    }

    public static boolean getNoReMaptext(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("no_remap_text", false);
    }

    /**
     * 设置当前mc版本
     */
    public static void setCurrentMcVersion(Context context, String version) {
        // MC_VERSION ("mc_current_version") is a different key from GAME_VERSION used by
        // setGameMcVersion, so the two version values are stored separately.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(MC_VERSION, version).commit();
    }

    /**
     * 获取当前mc版本
     */
    public static String getCurrentMcVersion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(MC_VERSION, null);
    }

    /**
     * The comment and filter getters and setters from here reach the default preferences through
     * MyApplication.getmContext() instead of a passed-in context.
     */
    public static void setHotCommentCount(int count) {
        PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getmContext()).edit()
                .putInt(HOT_COMMENT_COUNT, count).commit();
    }

    public static String getFilterNotificationTime() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getmContext())
                .getString(FILTER_NOTIFICATION_TIME, "");
    }

    public static void setFilterNotificationTime(String time) {
        PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getmContext()).edit()
                .putString(FILTER_NOTIFICATION_TIME, time).commit();
    }

    public static boolean getNotificationUpdate() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getmContext())
                .getBoolean(FILTER_NOTIFICATION_UPDATE, false);
    }

    public static void setNotificationUpdate(boolean update) {
        PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getmContext()).edit()
                .putBoolean(FILTER_NOTIFICATION_UPDATE, update).commit();
    }

    public static int getHotCommentCount() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getmContext())
                .getInt(HOT_COMMENT_COUNT, 0);
    }

    public static void setCommentCount(int count) {
        PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getmContext()).edit()
                .putInt(COMMENT_COUNT, count).commit();
    }

    public static int getCommentCount() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getmContext())
                .getInt(COMMENT_COUNT, 0);
    }

    public static void setToken(Context context, String token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(TOKEN, token).commit();
    }

    /**
     * A missing token reads as the literal string "token", not null or "".
     */
    public static String getToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(TOKEN, "token");
    }

    /**
     * 保存cookie
     */
    public static void setCookieInfo(Context context, String cookie) {
        // Decides what to store by looking for two markers in the cookie; cookie must not be null,
        // since contains is called on it first.
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Only a cookie that holds both "mcboxkey" and "UDBSESSIONID" replaces the stored one.
        if (cookie.contains("mcboxkey") && cookie.contains("UDBSESSIONID")) {
            preferences.edit().putString(COOKIE, cookie).commit();
        } else {//如果保存的cookie不完整则直接退出，设置对应的值为空
            // An empty cookie, as judged by CommonUtils.isEmpty, clears the stored value to "", so
            // it behaves like a logout.
            if (CommonUtils.isEmpty(cookie)) {
                preferences.edit().putString(COOKIE, "").commit();
            } else {
                // A non-empty cookie missing one of the markers leaves the stored cookie exactly
                // as it was.
                return;
            }
        }
    }

    public static String getCookieInfo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(COOKIE, "");
    }


    public static void setGameMcVersion(Context context, String version) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(GAME_VERSION, version).commit();
    }

    /**
     * Returns null when GAME_VERSION has never been set.
     */
    public static String getGameMcVersion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(GAME_VERSION, null);
    }


    public static void setPraiseInfo(Context context, String infoUserName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("praise_info", infoUserName).commit();
    }

    public static String getPraiseInfo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("praise_info", null);
    }

    /**
     * Records that the praise tip has been answered, so it is not offered again.
     */
    public static void setPraiseTip(Activity activity) {
        // Only ever writes true; nothing here clears the "praise_tip" flag.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("praise_tip", true).commit();
    }

    /**
     * General boolean access to the default preferences under any key; isShowRedPoint uses it for
     * "DOWNLOAD_RED_POINT".
     */
    public static void setBoolean(Context context, String key, boolean enable) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(key, enable).commit();
    }

    /**
     * Missing keys read as false. A key that holds a non-boolean value makes getBoolean throw
     * ClassCastException.
     */
    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(key, false);
    }

    /**
     * The reminder is on for any stored value except exactly "D1", so a missing key or "" both
     * mean remind.
     */
    public static boolean getPluginImportWarming(Context context) {
        // 默认情况下是需要提醒的
        return !PreferenceManager.getDefaultSharedPreferences(context)
                .getString("plugin_import_warming", "").equals("D1");

    }

    /**
     * The flag is stored as a string rather than a boolean: "" turns the reminder on and "D1"
     * turns it off.
     */
    public static void setPluginImportWarming(Context context, boolean remind) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (remind) {// 需要提醒
            preferences.edit()
                    .putString("plugin_import_warming", "").commit();
        } else {// 不用提醒
            preferences.edit().putString("plugin_import_warming", "D1")
                    .commit();
        }
    }

    public static void setContainTextureWarming(Context context, boolean enable) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("contain_texture_warming", enable).commit();
    }

    public static boolean getContainTextureWarming(Context context) {
        // Defaults to true, so the warning shows until false is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("contain_texture_warming", true);
    }

    public static String getRecoverMapPath(Context context) {
        // Returns null when no backup path has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("mapbackupPath", null);
    }

    public static void setRecoverMapPath(Context context, String path) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("mapbackupPath", path).commit();
    }

    /**
     * The key is the section name followed by "configUpdateTime". Example: section "skin" uses
     * "skinconfigUpdateTime", which keeps each section's time separate.
     */
    public static void setConfigUpdateTime(Context context, String sectionName, long configUpdateTime) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(sectionName + "configUpdateTime", configUpdateTime).commit();
    }

    public static long getConfigUpdateTime(Context context, String sectionName) {
        // A section with no stored time reads as 0.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(sectionName + "configUpdateTime", 0);
    }

    /**
     * 返回是否支持多版本纹理包，默认为false
     */
    public static boolean isTextureFuncEnabled(Context context) {
        // Read with a default of false, so the feature is off until setTextureFuncEnabled stores
        // true.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_KEY_TEXTURE_ENABLE, false);
    }

    /**
     * 设置是否支持多纹理包
     */
    public static void setTextureFuncEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PREF_KEY_TEXTURE_ENABLE, enabled).apply();
    }

    /**
     * 获取当前启用的材质包
     */
    public static String getAllEnabledTexture(Context context) {
        // Opens the same "mcpelauncherprefs" file as getPrefs(1), but through the caller's
        // context; returns null when no texture pack is stored.
        return context.getSharedPreferences("mcpelauncherprefs", Context.MODE_PRIVATE)
                .getString(PREF_KEY_CURRENT_TEXTURE, null);
    }

    /**
     * 设置当前启用的纹理报
     */
    public static void setAllEnabledTexture(Context context, String name) {
        context.getSharedPreferences("mcpelauncherprefs", Context.MODE_PRIVATE).edit()
                .putString(PREF_KEY_CURRENT_TEXTURE,name).apply();
    }

    /**
     * 是否启用 js 插件
     */
    public static void enableJs(Context context, boolean enable) {
        // Both enableJs and enableModpkg write the same "js_opened" key, so enabling one replaces
        // the other's value. The context argument is ignored in favour of the application context.
        SharedPreferences.Editor edit = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .edit();
        if (enable) {
            edit.putString("js_opened", "1.js");
        } else {
            // Passing null to putString removes the key, so readers then get their own default.
            edit.putString("js_opened", null);
        }
        edit.commit();
    }

    /**
     * Same as enableJs but stores "1.modpkg"; disabling either one clears the shared key.
     */
    public static void enableModpkg(Context context, boolean enable) {
        SharedPreferences.Editor edit = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .edit();
        if (enable) {
            edit.putString("js_opened", "1.modpkg");
        } else {
            edit.putString("js_opened", null);
        }
        edit.commit();
    }

    public static boolean isShowResTryDialog() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("isShowResTryDialog", false);
    }

    /**
     * Only ever sets the flag to true; the default of false means the dialog has not been shown
     * yet.
     */
    public static void setShowResTryDialog() {
        PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("isShowResTryDialog", true).apply();
    }

    public static boolean isShowDiscoveryTips() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("isShowDiscoveryTips", false);
    }

    public static void setShowDiscoveryTips() {

        PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("isShowDiscoveryTips", true).apply();
    }

    /**
     * These DB status flags mark that each local record table has been updated; each reads false
     * until its setter stores true.
     */
    public static void setOrderRecordDBStatus (boolean status) {
        PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("hadOrderRecordDBUpdate", status).apply();
    }

    public static boolean hadOrderRecordDBUpdate () {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("hadOrderRecordDBUpdate", false);
    }

    public static void setRechargeRecordDBStatus (boolean status) {
        PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("hadRechargeRecordDBUpdate", status).apply();
    }

    public static boolean hadRechargeRecordDBUpdate () {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("hadRechargeRecordDBUpdate", false);
    }

    public static void setUnlockResDBStatus (boolean status) {
        PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("hadUnlockResDBUpdate", status).apply();
    }

    public static boolean hadUnlockResDBUpdate () {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("hadUnlockResDBUpdate", false);
    }

    public static boolean isShownPokeFingerAnimation () {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("isShowPokeFingerAnimation", false);
    }

    /**
     * Stores under "isShowPokeFingerAnimation", the same key that isShownPokeFingerAnimation
     * reads.
     */
    public static void setPokeFingerAnimationShown (boolean isShown) {
        PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("isShowPokeFingerAnimation", isShown).apply();
    }

    public static void setHadSuccessChargeOnce (boolean hadCharge) {
        PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("setHadSuccessChargeOnce", hadCharge).apply();
    }

    public static boolean hadSuccessChargeOnce () {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("setHadSuccessChargeOnce", false);
    }

    public static void setHadShowChargeCancelFeedbackDialog() {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication()).edit()
                .putBoolean("hadShowChargeCancelFeedbackDialog", true).apply();
    }

    public static boolean hadShowChargeCancelFeedbackDialog() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("hadShowChargeCancelFeedbackDialog", false);
    }

    public static void setShowOfferWallTips() {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication()).edit()
                .putBoolean("showOfferWallTips", true).apply();
    }

    public static boolean hasShowOfferWallTips() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("showOfferWallTips", false);
    }

    public static void setHadShowLoginPage() {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication()).edit()
                .putBoolean("hadShowLoginPage", true).apply();
    }

    public static boolean hadShowLoginPage() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("hadShowLoginPage", false);
    }

    public static void setUserId(final String userId) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication()).edit()
                .putString(USER_ID, userId).apply();
    }

    /**
     * A missing user id reads as "0" rather than null or "".
     */
    public static String getUserId() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getString(USER_ID, "0");
    }

    public static void setFloatWindowStatus(boolean status) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("floatwindowstatus", status).apply();
    }

    /**
     * Removes the key with commit, so getFloatWindowStatus falls back to its default of true.
     */
    public static void clearFloatWindowStatus() {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().remove("floatwindowstatus").commit();
    }

    public static boolean getFloatWindowStatus() {
        // Defaults to true, so the float window counts as on until false is stored.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("floatwindowstatus", true);
    }

    public static void setHadShowFirstAdWhenExit(boolean status) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("showAdWhenExit", status).apply();
    }
    public static boolean hadShowFirstAdWhenExit() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("showAdWhenExit", false);
    }

    public static void setHadShowFirstAdWhenDownloadRes(boolean status) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("showAdWhenDownloadRes", status).apply();
    }
    public static boolean hadShowFirstAdWhenDownloadRes() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("showAdWhenDownloadRes", false);
    }

    public static void setHadShowClubMemberExpiratedDlg(boolean status) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("showClubMemberExpirated", status).apply();
    }
    public static boolean hadShowClubMemberExpiratedDlg() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("showClubMemberExpirated", false);
    }

    /**
     * Uses commit, unlike the other ad flags nearby, so the value is on disk when the method
     * returns.
     */
    public static void sethadExitGameAdShown(boolean isShown) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("isExitGameAdShown", isShown).commit();
    }
    public static boolean isExitGameAdShown() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("isExitGameAdShown", false);
    }

    public static void setHadShowFirstAdWhenExitGame(boolean status) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("showAdWhenExitGame", status).apply();
    }
    public static boolean hadShowFirstAdWhenExitGame() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("showAdWhenExitGame", false);
    }

    public static void setHadShowTipOfClubMember(boolean status) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("TipOfClubMember", status).apply();
    }

    public static boolean hadShowNewTipOfClubMember() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("TipOfClubMember", false);
    }

    public static void setLastRequestConponsGiveAwayTime(long time) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putLong("requestConponsGiveAwayTime", time).apply();
    }

    public static long getLastRequestConponsGiveAwayTime() {
        // Returns 0 when no request time has been recorded.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getLong("requestConponsGiveAwayTime", 0);
    }

    /**
     * Stores the skin path under the current user's id and a single "isVip" flag that all user ids
     * share.
     */
    public static void setFloatSkinPath(String skinPath, boolean isVip) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication()).edit();
        // The key is whatever getUserIdNum returns when this runs; a different user later reads
        // their own key.
        edit.putString(MyApplication.getApplication().getUserIdNum(), skinPath);
        edit.putBoolean("isVip", isVip);
        edit.apply();
    }

    /**
     * Returns the stored path for the current user, or "" when none is stored; a caller that is
     * not VIP gets "" if the last saved skin was marked VIP.
     */
    public static String getFloatSkinPath(boolean isVip) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication());
        boolean preVip = preferences.getBoolean("isVip", false);
        // Example: a path saved with isVip true and read with isVip false returns ""; read with
        // isVip true it returns the path. A path saved with isVip false is returned to any caller.
        if (!isVip && preVip) {
            return "";
        }
        return preferences.getString(MyApplication.getApplication().getUserIdNum(),"");
    }
    public static void setHadSuccessDealOnce(boolean hadDeal) {
        PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("setHadSuccessDealOnce", hadDeal).apply();
    }

    public static boolean hadSuccessDealOnce() {
        return PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("setHadSuccessDealOnce", false);
    }

    public static void setDailyGiftStatus(boolean hadDeal) {
        PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("setDailyGiftStatus", hadDeal).apply();
    }

    public static boolean getDailyGiftStatus() {
        // Defaults to true, so the daily gift status reads as set until false is stored.
        return PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("setDailyGiftStatus", true);
    }

    /**
     * One-way switch: it only stores false, so isFirstInFloat stays false from then on.
     */
    public static void setFirstInFloat() {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit().putBoolean("firstInFloat", false).apply();
    }

    public static boolean isFirstInFloat() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("firstInFloat", true);
    }

    public static void setLastGetClubStatusTime(long time){
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit()
                .putLong("lastGetClubStatusTime", time)
                .commit();
    }

    public static long getLastGetClubStatusTime(){
        // Returns -1 when no club status time has been stored, which is different from the 0
        // default used by the other time getters.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getLong("lastGetClubStatusTime", -1);
    }

    public static void setHadShowClubMemberDlg(boolean hadShow) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit()
                .putBoolean("showClubMemberDlg", hadShow)
                .commit();
    }
    public static boolean hadShowClubMemberDlg() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("showClubMemberDlg", false);
    }

    /**
     * The key is "PrivilegeConfigUpdateTime" followed by the section name, so it never collides
     * with the keys used by setConfigUpdateTime for the same section.
     */
    public static void setPrivilegeConfigUpdateTime(Context context, String sectionName, long configUpdateTime) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("PrivilegeConfigUpdateTime" + sectionName, configUpdateTime).commit();
    }

    public static long getPrivilegeConfigUpdateTime(Context context, String sectionName) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("PrivilegeConfigUpdateTime" + sectionName, 0);
    }

    public static boolean getQualityPluginStatus(){
        // Both privilege plugin switches default to true until false is stored.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("QualityPluginStatus", true);
    }

    public static void setQualityPluginStatus(boolean status){
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit()
                .putBoolean("QualityPluginStatus", status)
                .commit();
    }
    public static boolean getQuickBuildingPluginStatus(){
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("QuickBuildingPlugin", true);
    }

    public static void setQuickBuildingPluginStatus(boolean status){
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit()
                .putBoolean("QuickBuildingPlugin", status)
                .commit();
    }

    /**
     * One flag per plugin, keyed by "IsPrivilegePluginExpired" plus the plugin name.
     */
    public static void setIsPrivilegePluginExpired(String pluginName, boolean isExpired) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit()
                .putBoolean("IsPrivilegePluginExpired" + pluginName, isExpired)
                .commit();
    }

    public static boolean isPrivilegePluginExpired(String pluginName) {
        return false;
    }

    public static void setIsFirstDayInstall(boolean isFirstDayInstall){
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit()
                .putBoolean("isFirstDayInstall", isFirstDayInstall)
                .commit();
    }

    public static boolean isFirstDayInstall(){
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("isFirstDayInstall", false);
    }
    public static int getClubIntruduceVideoIndex(){
        // Returns -1 when no video index has been stored.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getInt("setClubIntruduceVideoIndex", -1);
    }
    public static void setClubIntruduceVideoIndex(int index){
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .edit()
                .putInt("setClubIntruduceVideoIndex", index)
                .commit();
    }
    public static void setSelectionSkinGuideShown(){
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication()).edit()
                .putBoolean("isSelectionSkinGuideShown", true).commit();
    }
    public static boolean isSelectionSkinGuideShown(){
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("isSelectionSkinGuideShown", false);
    }

    public static void setLastClearTempSkinFileTime(long time) {
        PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .edit()
                .putLong("lastClearTempSkinFileTime", time)
                .apply();
    }
    public static long getLastClearTempSkinFileTime() {
        // With no stored time this returns the current time, so on a fresh install the time since
        // the last clear reads as zero instead of a very large value.
        return PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getApplication())
                .getLong("lastClearTempSkinFileTime", System.currentTimeMillis());
    }


    public static void setIsConfirmPrivacy() {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication()).edit()
                .putBoolean("isConfirmPrivacy", true).apply();
    }


	/**
	 * Does nothing when context is null; otherwise stores an int under any key in the default
	 * preferences.
	 */
	public static void setPref(Context context,String key, int value) {
        if (context == null) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(key, value).commit();
    }

    /**
     * False until setIsConfirmPrivacy stores true, and nothing here sets it back.
     */
    public static boolean getIsConfirmPrivacy() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication())
                .getBoolean("isConfirmPrivacy", false);
    }

    public static int getPref(Context context,String key) {
        // Returns -1 for a null context or a missing key. An int read on a key that holds a string
        // throws ClassCastException.
        if (context == null) {
            return -1;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, -1);
    }
    public static void setPref(Context context,String key, String value) {
        // The string counterpart of setPref; a null context means nothing is written.
        if (context == null) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static String getStringPref(Context context,String key) {
        // Returns "" both for a null context and for a missing key, so an empty result does not
        // tell which of these happened.
        if (context == null) {
            return "";
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
