/*
 * Base for request objects whose toString produces the JSON text sent to the server. A subclass
 * supplies its own fields through toMap and a key type through getKeyType, and toString merges
 * these with device, version and token fields. The resulting string carries the baseRequest,
 * requireEncode and keyType markers that GsonRequestBodyConverter reads to decide whether, and
 * with which key, to encrypt the body.
 */
package dev.imaster.mcpe.common.http.base;

import android.os.Build;

import com.google.gson.Gson;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.common.utils.CommonUtils;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.util.McpMasterUtils;
import dev.imaster.mcpe.util.ToolUtils;
import dev.imaster.base.util.McInstallInfoUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest {
    /**
     * The static device fields are read once, when the class loads; ip, gameVersion and appVersion
     * are read again for every new instance.
     */
    private static final Integer deviceType = 1;
    private static final String deviceInfo = android.os.Build.MODEL;
    private static final String imei = ToolUtils.getDeviceId();
    private static final String mac = CommonUtils.getMacFromWifi();
    private String ip = CommonUtils.getWIFILocalIpAddress();

    private String gameVersion = McInstallInfoUtil.getMinecraftVersionName(MyApplication.getmContext());

    protected String token;
    private String appVersion = McpMasterUtils.getMcpMasterVersionName();

    private boolean requireEncode;

    private Map<String, Object> requestParams;

    private Gson gson;
    private int keyType;

    public BaseRequest() {
        gson = new Gson();
        setRequireEncode(true);
        // getKeyType is abstract and is called from this constructor, so a subclass implementation
        // runs before the subclass's own field initialisers and cannot rely on them.
        keyType = getKeyType();
    }

    public BaseRequest(String token) {
        this.token = token;
        setRequireEncode(true);
        gson = new Gson();
        keyType = getKeyType();
    }

    public int getType() {
        return this.keyType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    @Override
    public String toString() {
        String str;
        try {
            // The common fields below are written straight into the subclass map, so they
            // overwrite any subclass entry with the same key. If toMap throws, or returns null so
            // that put throws, the catch sends only the common fields.
            requestParams = toMap();
            requestParams.put("deviceInfo", this.deviceInfo);
            requestParams.put("deviceType", deviceType.toString());
            requestParams.put("imei", imei);
            requestParams.put("ip", ip);
            requestParams.put("mac", mac);
            requestParams.put("appVersion", appVersion);
            requestParams.put("gameVersion", gameVersion);
            // The token sent comes from PrefUtil, not from the token field set by the constructor
            // or by setToken.
            requestParams.put("token", PrefUtil.getToken(MyApplication.getmContext()));
            requestParams.put("keyType", "" + getKeyType());
            // baseRequest is the marker that GsonRequestBodyConverter requires; a JSON string
            // without it is rejected there.
            requestParams.put("baseRequest", "" + 1);
            // This is sent as the text "true" or "false", which the request converter reads back
            // with Boolean.parseBoolean.
            requestParams.put("requireEncode", "" + requireEncode);

            str = gson.toJson(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, Object> params = new HashMap<>();
            params.put("deviceInfo", this.deviceInfo);
            params.put("deviceType", deviceType.toString());
            params.put("imei", imei);
            params.put("ip", ip);
            params.put("mac", mac);
            params.put("appVersion", appVersion);
            params.put("gameVersion", gameVersion);
            params.put("token", PrefUtil.getToken(MyApplication.getmContext()));
            params.put("keyType", "" + getKeyType());
            params.put("baseRequest", "" + 1);
            params.put("requireEncode", "" + requireEncode);

            str = gson.toJson(params);
        }
        return str;
    }


    public void setRequireEncode(boolean requireEncode) {
        this.requireEncode = requireEncode;
    }

    protected abstract Map<String, Object> toMap();

    /**
     * @return 密钥类型
     */
    public abstract int getKeyType();
}
