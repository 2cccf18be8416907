/*
 * Logging entry points whose methods are empty, so calls produce no output; debug is fixed at
 * false.
 */
package dev.imaster.mcpe.util;

public class LogManager {

    public static final boolean debug = false;

    public static void LogInfo(String tag, String msg) {
    }

    public static void LogError(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

}
