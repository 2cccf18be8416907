/*
 * Encrypts or decrypts text with AES, using the key string's UTF-8 bytes directly as the key, so
 * the key must be 16, 24 or 32 bytes long. Any other length, or a wrong key or damaged input that
 * fails the padding check, throws inside the try and ends in null.
 */
package dev.imaster.mcpe.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口数据加解密: AES/ECB/PKCS5Padding, 密文为 Base64 文本. 失败时返回 null.
 */
public class AES {

    public static String encrypt(String data, String key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String data, String key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            // The input is trimmed and decoded with DEFAULT, which also accepts line breaks, while
            // encrypt's NO_WRAP output is a single line.
            return new String(cipher.doFinal(Base64.decode(data.trim(), Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
