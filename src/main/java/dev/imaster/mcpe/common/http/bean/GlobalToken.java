/*
 * Process-wide holder for one token string: writes are synchronized, and the volatile field makes
 * the latest write visible to unsynchronized reads.
 */
package dev.imaster.mcpe.common.http.bean;

public class GlobalToken {

    private static volatile String sToken;

    /**
     * 更新Token，保证同步原子操作
     */
    public static synchronized void updateToken(String newToken) {
        sToken = newToken;
    }

    /**
     * 获取Token
     */
    public static String getToken() {
        return sToken;
    }

}
