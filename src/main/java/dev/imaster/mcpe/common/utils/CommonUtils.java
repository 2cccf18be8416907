/*
 * Static helpers; the wifi helpers reach the system through MyApplication's context, and each one
 * logs its failures and returns an empty string instead.
 */
package dev.imaster.mcpe.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.util.KeyUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通用工具: 判空, 接口密钥, JSON 校验, 设备网络信息
 */
public class CommonUtils {

    /**
     * Whitespace-only text counts as empty, so "  " gives true, unlike TextUtils.isEmpty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 接口密钥. keyType 0 和 1 都取 KeyUtils 中保存的密钥, 不另存密钥文本.
     */
    public static String getKey(int keyType) {
        return KeyUtils.getKey();
    }

    /**
     * 是否为 JSON 对象或数组文本
     */
    public static boolean isGoodJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        String text = json.trim();
        try {
            // Only text starting with { or [ is parsed, so a valid bare value such as "5" returns
            // false; any parse error is swallowed and also gives false.
            if (text.startsWith("{")) {
                new JSONObject(text);
                return true;
            } else if (text.startsWith("[")) {
                new JSONArray(text);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static String getMacFromWifi() {
        try {
            // Any failure, including a missing wifi service, is logged and turns into an empty
            // string.
            WifiManager wifiManager = (WifiManager) MyApplication.getmContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getWIFILocalIpAddress() {
        try {
            WifiManager wifiManager = (WifiManager) MyApplication.getmContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
