package dev.imaster.pesdk.mcfloat.func;

/**
 * 浮窗设置的缓存值.
 */
public class McFloatSettings {
    /** 正在改游戏时间 (仅 dtSetGameTime 期间为 true) */
    public static boolean bUpdateGameTime = false;
    /** 玩家无敌开关 */
    public static boolean bOptionPlayerInvincible = false;
    /** 最近设置的时间档 (0 早晨, 1 中午, 2 下午, 3 晚上) */
    public static int nOptionGameTime = 0;
}
