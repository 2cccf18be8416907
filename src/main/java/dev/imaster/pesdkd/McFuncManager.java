/*
 * Declares static native entry points: an init taking an integer version, and two boolean
 * switches.
 */
package dev.imaster.pesdkd;

public class McFuncManager {

    public static final int INIT_VER_010 = 0;
    public static final int INIT_VER_011 = 1;

    public static native void init(int version);

    public static native void setFallWithNoDamage(boolean enabled);

    public static native void setSprintRun(boolean enabled);

}
