/*
 * Pixel margins for the logo's default position when none is saved.
 */
package dev.imaster.mcpe.mcfloat;

public class FloatConfig {
    //悬浮logo停靠边距
    public final static int PADDING_LOGO_RIGHT = 250;
    public  final static int PADDING_LOGO_TOP = 100;
}
