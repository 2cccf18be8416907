package dev.imaster.pesdkb.mcpelauncher;

import android.content.Context;

/**
 * 游戏进程内的共享状态: 游戏 Activity 的 Context 与聊天文字的颜色代码.
 */
public class Utils {
    private static Context context;

    /** 聊天文字颜色代码 (如 "\u00a7c"), 空串为默认颜色 */
    public static String TYPE_CODE = "";

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

}
