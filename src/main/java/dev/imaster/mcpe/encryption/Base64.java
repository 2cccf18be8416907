/*
 * Decodes with Android's DEFAULT flags, then reads the bytes as UTF-8 text.
 */
package dev.imaster.mcpe.encryption;

import java.nio.charset.Charset;

/**
 * Base64 文本解码为 UTF-8 字符串
 */
public class Base64 {

    public static String decode(String str) {
        return new String(android.util.Base64.decode(str, android.util.Base64.DEFAULT), Charset.forName("UTF-8"));
    }
}
