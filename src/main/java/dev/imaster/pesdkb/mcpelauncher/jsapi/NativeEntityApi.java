package dev.imaster.pesdkb.mcpelauncher.jsapi;

/**
 * 游戏引擎的实体接口.
 */
public class NativeEntityApi {

    /** 当前世界中全部实体的 id */
    public static native long[] getAll();
}
