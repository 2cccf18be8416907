package dev.imaster.mcpe.common.utils;

import dev.imaster.mcpe.util.AES;

/**
 * keyType 1 接口数据的加解密, 参数顺序为 (key, data), 算法同 util.AES.
 */
public class AESUtils {

    public static String encode(String key, String data) {
        return AES.encrypt(data, key);
    }

    public static String decode(String key, String data) {
        return AES.decrypt(data, key);
    }
}
