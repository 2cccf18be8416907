package dev.imaster.mcpe.util;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.pref.PrefUtil;

/**
 * The distribution channel the app was built for (manifest meta-data UMENG_CHANNEL, read through
 * PrefUtil.getChannelName): the store's name shown in toasts and the web page of the game in that
 * store, used when no store app can open it.
 */
public class ChannelInfo {
    public static final String CHANNEL_GOOGLE = "google";
    public static final String CHANNEL_SAMSUNG = "samsung";

    private String mChannelName;
    private String mDesc;
    private String mMineCraftUrl;

    public ChannelInfo(String channelName, String desc, String mineCraftUrl) {
        this.mChannelName = channelName;
        this.mDesc = desc;
        this.mMineCraftUrl = mineCraftUrl;
    }

    /**
     * Unknown or missing channel names fall back to the Google Play channel.
     */
    public static ChannelInfo getCurChannelInfo() {
        String name = PrefUtil.getChannelName(MyApplication.getmContext());
        if (name != null && name.toLowerCase().contains(CHANNEL_SAMSUNG)) {
            return new ChannelInfo(CHANNEL_SAMSUNG, "Galaxy Store",
                    "https://galaxystore.samsung.com/detail/com.mojang.minecraftpe");
        }
        return new ChannelInfo(CHANNEL_GOOGLE, "Google Play",
                "https://play.google.com/store/apps/details?id=com.mojang.minecraftpe");
    }

    public String getmChannelName() {
        return mChannelName;
    }

    public String getmDesc() {
        return mDesc;
    }

    public String getmMineCraftUrl() {
        return mMineCraftUrl;
    }
}
