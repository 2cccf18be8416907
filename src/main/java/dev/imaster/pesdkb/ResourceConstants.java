/*
 * Holds fixed limits and user-facing message strings as static constants, read by other classes
 * such as ScreenshotHelper; several messages come as a pair, a _board form in English and a
 * _domestic form in Chinese.
 */
package dev.imaster.pesdkb;

public class ResourceConstants {
    public static final int MAX_NUM_PATCHES = 4;
    public static final int MAX_NUM_SCRIPTS = 4;

    public static final String MainActivity_Exit = "Mincecraft exit";
    public static final String STRING_MainActivity_1150_0  = "Start Mincecraft";
    public static final String STRING_MainActivity_1197_0  = "Error when starting Minecraft";
    public static final String STRING_MainActivity_1338_0  = "Minecraft start already";
    public static final String STRING_MainActivity_527_0  = "Not Supported";
    public static final String ScriptManagerEx_228_0  = "You cannot add item in creative mode!";
    public static final String STRING_MainActivity_tips_board =
        "0.14.2 version don't support modpkg";
    public static final String STRING_MainActivity_tips_domestic =
        "0.14.2以上版本暂不支持材质和modpkg(整合模组)";
    /**
     * ScreenshotHelper.takeScreenshot shows this as a long toast, and takes no screenshot, when
     * the SDK level is below Android N.
     */
    public static final String STRING_not_support_befare_7_0 =
        "Please upgrade your android OS to 7.0+";
    /**
     * The two literals are joined at compile time, so this is still a single constant string.
     */
    public static final String STRING_screenshot_succeed_board =
        "Screen shot complete. " +
        "Open your mobile phone album and have a look now!";
    public static final String STRING_screenshot_succeed_domestic = "截图成功，请打开手机相册查看。";
}
