/*
 * Builds a key string once by Base64-decoding a constant and XOR-encoding the result, then caches
 * it in a static field.
 */
package dev.imaster.mcpe.util;

import dev.imaster.mcpe.encryption.Base64;

public class KeyUtils {
    private static String key = null;

    // XORs every character with 0xe0
    public static String encode(String value) {
        // The XOR is its own inverse: "a" (0x61) becomes 0x81, and encoding that again gives "a".
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= 0xe0;
        }
        return new String(chars);
    }

    public static String getKey() {
        // If decoding throws, key stays null, null is returned and the next call tries again.
        if (key == null) {
            try {
                key = encode(Base64.decode("wovCisOZwrTDlsKuwofCrMKZwqfCmsOQwoXCiMKTw5Y="));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return key;
    }

}
