package dev.imaster.mcpe;

/**
 * Variable ids of the app's binding layouts, as the binding classes in mcpe/databinding use them.
 */
public class BR {
    public static final int _all = 0;
    public static final int background = 1;
    public static final int backgroundBean = 2;
    public static final int frame = 3;
    public static final int icons = 4;
}
