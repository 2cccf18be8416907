/*
 * Formats a position as "x,y,z" and parses single numbers leniently.
 */
package dev.imaster.pesdk.mcfloat.util;

/**
 * 坐标字符串 "x,y,z" 的读写.
 */
public class McFloatUtil {
    public static final String LOC_SEPARATOR = ",";

    public static String getLocationString(float x, float y, float z) {
        // Float concatenation uses Float.toString, so (1, 2, 3) becomes "1.0,2.0,3.0".
        return x + LOC_SEPARATOR + y + LOC_SEPARATOR + z;
    }

    /**
     * 不是数字时为 0.
     */
    public static float parseFloat(String s) {
        try {
            // Any exception, including one from a null s, returns 0, so bad input cannot be told
            // apart from a real zero.
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0f;
        }
    }
}
