/*
 * Declares native switches for turning structure building and its undo on or off, and for setting
 * which structure index is used.
 */
package dev.imaster.pesdkb.mcpelauncher.jsapi;

/**
 * 游戏引擎的建造接口 (结构建造开关、撤销开关、结构序号).
 */
public class NativeBuildApi {

    public static native void setBuildingState(boolean enable);

    public static native void setRevokeBuildingState(boolean enable);

    public static native void setStructureIndex(int index);
}
