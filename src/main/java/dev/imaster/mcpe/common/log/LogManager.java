/*
 * Static wrappers over android.util.Log that prefix each message with the caller's file name, line
 * number and method name, and log only while isLogEnable is true.
 */
package dev.imaster.mcpe.common.log;

import android.util.Log;

public class LogManager {
    /**
     * While this holds its initial false, each wrapper returns before reading the stack.
     */
    private static boolean isLogEnable = false;

    public static boolean isLogEnable() {
        return isLogEnable;
    }

    public static void d(String tag, String msg) {
        if (isLogEnable) {
            // caller[3] is taken as the frame that called this method, so calls must come directly
            // from application code; going through another wrapper would report that wrapper's
            // location instead.
            StackTraceElement[] caller = Thread.currentThread().getStackTrace();
            Log.d(tag, rebuildMsg(caller[3], msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isLogEnable) {
            StackTraceElement[] caller = Thread.currentThread().getStackTrace();
            Log.i(tag, rebuildMsg(caller[3], msg));
        }
    }

    public static void v(String tag, String msg) {
        if (isLogEnable) {
            StackTraceElement[] caller = Thread.currentThread().getStackTrace();
            Log.v(tag, rebuildMsg(caller[3], msg));
        }
    }

    public static void w(String tag, String msg) {
        if (isLogEnable) {
            StackTraceElement[] caller = Thread.currentThread().getStackTrace();
            Log.w(tag, rebuildMsg(caller[3], msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isLogEnable) {
            StackTraceElement[] caller = Thread.currentThread().getStackTrace();
            Log.e(tag, rebuildMsg(caller[3], msg));
        }
    }

    // 在消息前加上调用方的文件名、行号和方法名
    private static String rebuildMsg(StackTraceElement caller, String msg) {
        return new StringBuffer().append(caller.getFileName()).append(" (").append(caller.getLineNumber()).append(") ").append(caller.getMethodName()).append(": ").append(msg).toString();
    }
}
