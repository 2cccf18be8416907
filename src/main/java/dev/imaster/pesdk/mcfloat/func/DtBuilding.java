package dev.imaster.pesdk.mcfloat.func;

/**
 * 快速建造的状态.
 */
public class DtBuilding {
    /** 快速建造开关 (使用物品时建造) */
    public static boolean allowBuilding = false;
    /** 音乐盒开关 (使用音符盒时) */
    public static boolean allowMusic = false;
    /** 请求在下一个 tick 撤销一次最近的建造 */
    public static boolean requestRevokeBuildingOnce = false;
    /** 1 直线, 2 立方体, 3 球 */
    public static int buildType = 1;
    /** 非 0 时破坏方块会沿直线连续破坏 */
    public static int lineDestroy = 0;
    /** 直线长度, 立方体边长, 球直径 */
    public static int buildSize = 5;
}
