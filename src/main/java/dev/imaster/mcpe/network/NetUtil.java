/*
 * Provides blocking HTTP GET and POST helpers built on HttpRequest, each returning the response
 * body as a string, or null when the call throws. Each helper logs the URL, reads the body, and
 * then disconnects the underlying connection in a finally block, so it is released on both success
 * and failure. getDecodeRequest chains getRequest with AES decryption keyed by KeyUtils.getKey().
 */
package dev.imaster.mcpe.network;

import android.content.Context;
import android.util.Log;

import dev.imaster.mcpe.util.AES;
import dev.imaster.mcpe.util.KeyUtils;
import dev.imaster.mcpe.util.LogManager;

import java.util.Map;

/**
 * Net util.
 */

public class NetUtil {

    private static String TAG = "NetUtil";

    //阻塞式
    public static String getRequest(Context mContext, String url) {

        HttpRequest request = null;
        String response = null;
        try {
            LogManager.LogInfo(TAG, "request=" + url);
            request = HttpRequest.get(url);
            // body() reads the whole response into a string; an exception here leaves response
            // null.
            if (null != request) {
                response = request.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnecting happens only when a request object exists; if HttpRequest.get threw,
            // request is still null and there is nothing to close.
            if (null != request && request.getConnection() != null) {
                request.getConnection().disconnect();
            }
        }
        return response;
    }

    //阻塞式
    public static String getRequestSave(Context mContext, String url) {
        HttpRequest request = null;
        String response = null;
        try {
            LogManager.LogInfo(TAG, "request=" + url);
            request = HttpRequest.get(url);
            // Unlike getRequest, a not-found response yields null instead of its body.
            if (null != request && !request.notFound()) {
                response = request.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != request && request.getConnection() != null) {
                request.getConnection().disconnect();
            }
        }
        return response;
    }

    public static String getDecodeRequest(Context mContext, String url) {
        String response = getRequest(mContext, url);
        String data = null;
        try {
            // Any exception from fetching or decrypting is discarded, so a failed request or
            // undecryptable body makes this method return null.
            data = AES.decrypt(response, KeyUtils.getKey());
        } catch (Exception e) {

        }
        // The decrypted text is logged only when decryption produced a value.
        if (data != null) {
            Log.d("dev", data);
        }
        return data;
    }

    //阻塞式
    public static String getPost(Context mContext, String url, Object... params) {
        HttpRequest request = null;
        String response = null;
        try {
            LogManager.LogInfo(TAG, "request=" + url);
            // The varargs params and the false flag are passed unchanged to HttpRequest.post; the
            // Map overload below differs only in how the parameters are supplied.
            request = HttpRequest.post(url, false, params);
            if (null != request) {
                response = request.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != request && request.getConnection() != null) {
                request.getConnection().disconnect();
            }
        }
        return response;
    }

    public static String getPost(Context mContext, String url, Map<String, String> params) {
        HttpRequest request = null;
        String response = null;
        try {
            LogManager.LogInfo(TAG, "request=" + url);
            request = HttpRequest.post(url, params, false);
            if (null != request) {
                response = request.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != request && request.getConnection() != null) {
                request.getConnection().disconnect();
            }
        }
        return response;
    }

}
