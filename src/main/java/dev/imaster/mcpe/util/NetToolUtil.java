/*
 * Static helpers for the app's network work: building server URLs, checking connectivity, fetching
 * a notice text, finding the device's local IP and a place name for it, and downloading a file
 * with progress reports. The host fields read the dev.imaster.host system property, and the URL
 * fields are composed from them once when the class loads. getAddress chains getNetWorkStateStr,
 * getLocalIpAddress and getIpInfo, and the place name is cached in the static address field so
 * later calls skip the lookup. downFile, getResponseCode and the HTTP lookups run on the calling
 * thread, so NoticeUtils calls checkNoticeEnable from a worker thread.
 */
package dev.imaster.mcpe.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.network.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Random;

public class NetToolUtil {
    public static String HTTPHEADER = "http://";

    public static final String TopicsPath = "/";

    // 主机名可由系统属性 dev.imaster.host 指定 (测试时指向本机的服务端替身)
    public static String TUBOSHUHOST = System.getProperty("dev.imaster.host", "127.0.0.1");
    public static String MCBOXHOST = System.getProperty("dev.imaster.host", "127.0.0.1");
    public static String MCUSERHOST = System.getProperty("dev.imaster.host", "127.0.0.1");
    public static String MC_RES_HOST = System.getProperty("dev.imaster.host", "127.0.0.1");

    public static String ApiMc = "/";
    public static String ApiVer = "";

    public static String UPLOAD = "/";

    /**
     * The URL strings below are concatenated once at class load, so reassigning TUBOSHUHOST,
     * MCBOXHOST or ApiMc afterwards does not change them.
     */
    public static String baseUrl = new StringBuilder(HTTPHEADER).append(TUBOSHUHOST).append(ApiMc).toString();

    public static String ImgUrl = new StringBuilder(HTTPHEADER).append(TUBOSHUHOST).toString();

    public static String PkgUrl = new StringBuilder(HTTPHEADER).append("pkg.").append(TUBOSHUHOST).toString();

    // ip address
    public static String address = "";

    public static String JsonBaseUrl = new StringBuilder(HTTPHEADER).append(TUBOSHUHOST).append("/").toString();
    public static String SharePrexUrl = new StringBuilder(HTTPHEADER).append(MCBOXHOST).append("/").toString();
    public static String DownloadCountUrl = new StringBuilder(HTTPHEADER).append(MCBOXHOST).append("/").toString();

    public static final String AndroidConfigPath = new StringBuilder(JsonBaseUrl).append("/").toString();

    public static final String PESERVER = "";

    /**
     * Shared generator for the cache-busting t parameter added by buildConfigUrl.
     */
    public static final Random feed = new Random();

    /**
     * Builds baseUrl, a slash, ApiVer and urlPath, then adds t=<0..9999>, joined with '&' if
     * urlPath already has a query string and '?' otherwise; for example a path /a?x=1 ends in
     * /a?x=1&t=4821. Any path containing /pay/ yields an empty string instead.
     */
    public static String buildConfigUrl(String urlPath) {
        if (urlPath.contains("/pay/")) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(NetToolUtil.baseUrl);
        sb.append("/").append(ApiVer).append(urlPath);
        if (urlPath.indexOf("?") >= 0) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        // 加随机数避免缓存
        sb.append(new StringBuilder("t=").append(feed.nextInt(10000)));
        return sb.toString();
    }

    /**
     * Returns null when no network is active; otherwise passes the local IP, which may itself be
     * null, to getIpInfo, and a cached place name is returned without a new lookup.
     */
    public static String getAddress(Context context) {
        String networkTye = getNetWorkStateStr(context);
        if (networkTye != null) {
            return getIpInfo(getLocalIpAddress(context, networkTye));
        }
        return null;
    }

    /**
     * 识别网络是否可用
     *
     * @param context Context
     * @return 网络可用
     */
    public static boolean checkEnable(Context context) {
        boolean i = false;
        try {

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();

            // Missing or unavailable network info falls through to false; any exception is logged,
            // reported through Tracker, and also yields false.
            if (networkinfo != null && networkinfo.isAvailable()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Tracker.reportCrash(MyApplication.getApplication(),"NetToolUtil.checkEnable", e);
        }
        return i;

    }

    /**
     * 识别公告是否可用
     *
     * @return 公告内容，不可用时为 null
     */

    public static String checkNoticeEnable(Context context) {
        String notice = null;
        // The current time as t makes each request URL distinct.
        String url = new StringBuilder(JsonBaseUrl).append("/page/notice.content").toString() + "?t=" + System.currentTimeMillis();
        try {
            HttpRequest request = HttpRequest.get(url);
            // A not-found response leaves notice null, as does any exception, so null means there
            // is no notice to show.
            if (!request.notFound()) {
                notice = request.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notice;
    }

    /**
     * Opens a GET connection and returns its status code; the connection is disconnected in
     * finally whether or not getResponseCode throws, and URL or I/O errors reach the caller.
     */
    public static int getResponseCode(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        try {
            con.setRequestMethod("GET");
            con.connect();
            return con.getResponseCode();
        } finally {
            con.disconnect();
        }
    }

    /**
     * 获取网络状态
     *
     * @return null表示网络不可用
     */

    public static String getNetWorkStateStr(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        if (networkinfo != null && networkinfo.isAvailable()) {
            // The type name, such as WIFI, is what getLocalIpAddress compares against to choose
            // its branch.
            return networkinfo.getTypeName();
        }
        return null;
    }

    /**
     * int 转 ip
     */
    public static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * 获取本地IP
     */
    public static String getLocalIpAddress(Context context, String networkTye) {
        try {
            // Wi-Fi reports its address as a packed int; on any other network the first
            // non-loopback address over all interfaces is returned, which may be IPv6.
            if (networkTye.equals("WIFI")) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();

                return int2ip(ipAddress);
            } else {
                for (Enumeration<NetworkInterface> en = NetworkInterface
                        .getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no non-loopback address exists or an exception was caught.
        return null;
    }

    /**
     * Returns the cached address if one is set, ignoring ip; otherwise queries the lookup service
     * with ip and joins the country, province and city fields it finds with commas, so country A
     * and city C give A,C. Failures are swallowed and give an empty string.
     */
    public static String getIpInfo(String ip) {
        String country = "";
        try {
            if (address != null && address.length() > 0) {
                return address;
            }
            // The host comes from the dev.imaster.host property when it is set, like the other
            // host fields.
            String url = "http://" + System.getProperty("dev.imaster.host", "int.dpool.sina.com.cn") + "/iplookup/iplookup.php?format=json&ip=";
            url = url + ip;
            String s = HttpRequest.get(url).body();
            if (s != null && s.length() > 0) {
                Map<String, Object> map = new Gson().fromJson(s,
                        new TypeToken<Map<String, Object>>() {
                        }.getType());
                if (map != null) {
                    if (map.get("country") != null) {
                        country = (String) map.get("country");
                    }
                    if (map.get("province") != null) {
                        country = country + "," + map.get("province");
                    }
                    if (map.get("city") != null) {
                        country = country + "," + map.get("city");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a non-blank result is cached, so a failed lookup is tried again on the next call.
        if (country.trim().length() > 0) {
            address = country;
        }

        return country;
    }

    /**
     * 下载文件
     */
    public static boolean downFile(String urlString, String filename, Handler mHandler) {
        // 构造URL
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(urlString);
            // 打开连接
            URLConnection con = (HttpURLConnection) url.openConnection();

            // 检查HTTP响应代码
            if (((HttpURLConnection) con).getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            if (con == null) {
                return false;
            }

            // getContentLength is -1 when the server omits the length; the length > 0 check below
            // then suppresses progress messages.
            long length = con.getContentLength();
            is = con.getInputStream();
            File file = null;

            // The target's parent directories are created first so that FileOutputStream can open
            // the file.
            file = new File(filename).getParentFile();
            String path = file.getAbsolutePath();
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
            fos = new FileOutputStream(filename);

            int nRead = 0;
            long nTotalRead = 0;
            int bufferSize = 1024;
            byte[] buff = new byte[bufferSize];

            while ((nRead = is.read(buff)) != -1) {
                nTotalRead += nRead;
                fos.write(buff, 0, nRead);
                if (mHandler != null && length > 0) {
                    // Percent is truncated to an int, so 300 of 2000 bytes gives 15; a message is
                    // sent only when the percent is a multiple of 5, with the percent as the
                    // message's what value.
                    int percent = (int) ((float) nTotalRead / length * 100);
                    if (percent % 5 == 0) {
                        mHandler.sendEmptyMessage(percent);
                    }
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed here on every exit path, and close failures are ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
