/*
 * Holds class and package name prefixes that scripts are meant not to reach, as plain strings with
 * no wildcards.
 */
package dev.imaster.pesdk.security;

/**
 * 脚本沙箱: 对脚本隐藏的类名前缀 (也覆盖其子包).
 */
public class SandboxConstants {
    public static final String[] blackoutNames = {
            "java.lang.reflect",
            "java.lang.Runtime",
            "java.lang.ProcessBuilder",
            "java.lang.ClassLoader",
            "dalvik.system",
            "dev.imaster.mcpe.util.KeyUtils",
            "dev.imaster.mcpe.pref",
            "dev.imaster.pesdk.mcfloat.util.EncryptUtil",
            "dev.imaster.pesdk.util.LauncherMiscUtil",
            "dev.imaster.pesdk.security",
    };
}
