package dev.imaster.host;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dev.imaster.mcpe.common.utils.CommonUtils;
import dev.imaster.mcpe.util.AES;
import dev.imaster.mcpe.util.KeyUtils;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * STAND-IN for the app's own server (API, config/JSON host, CDN "pkg." and IDC "idc-us." hosts,
 * network disk, image host, the IP-lookup host): one okhttp MockWebServer on loopback that answers
 * every endpoint the app calls from the small data set below, computed from the request.
 * <p>
 * start() points the app at it: the system property "dev.imaster.host" (read where the app builds
 * its base URLs; default there is what the code says) becomes "127.0.0.1:port", and the JVM's
 * http proxy is set to the same server, so host names that cannot resolve to loopback (the
 * "pkg."/"idc-us." sub-domains) reach it too. Must run before the app's URL classes load
 * (NetToolUtil, RetrofitManager, DownloadManager build their URLs once): call it from the
 * application stand-in's onCreate, or from a test's @BeforeClass in a sandbox of its own.
 * Test hooks: requests (what was asked), failingSources, truncateFilesAt, throttleBytes, reset().
 * <p>
 * Encryption: answers are encrypted as the app's converters expect (AES of util.AES), with the keys
 * taken at run time from KeyUtils / CommonUtils.getKey.
 */
public class AppServer {

    public static final String HOST_PROPERTY = "dev.imaster.host";

    private static MockWebServer server;
    private static String host;

    /** Every request line seen ("GET http://pkg.../res/map/1001.zip" or "GET /path"), with its Host. */
    public static final List<String> requests = new CopyOnWriteArrayList<String>();
    /** Host prefixes ("pkg.", "idc-us.", "disk") whose requests fail with 503. */
    public static final Set<String> failingSources = new CopyOnWriteArraySet<String>();
    /** When > 0, file answers send this many bytes per 100 ms. */
    public static volatile int throttleBytes = 0;
    /** When >= 0, file answers stop after this many bytes (a short body). */
    public static volatile int truncateFilesAt = -1;

    private static volatile String validToken;
    private static int tokenCount;

    public static synchronized String start() {
        if (server == null) {
            try {
                server = new MockWebServer();
                server.setDispatcher(new AppDispatcher());
                server.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            host = "127.0.0.1:" + server.getPort();
            System.setProperty(HOST_PROPERTY, host);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
        return host;
    }

    public static String host() {
        return start();
    }

    /** Clears what a test set: recorded requests, failing sources, truncation, tokens. */
    public static void reset() {
        requests.clear();
        failingSources.clear();
        truncateFilesAt = -1;
        throttleBytes = 0;
        validToken = null;
    }

    /** The token the server accepts now (null until get_token/refresh_token is called). */
    public static String validToken() {
        return validToken;
    }

    // ------------------------------------------------------------------ data set

    /** One resource of the data set. */
    static class Res {
        int id;
        int baseTypeId;
        int typeId;
        String typeName;
        String title;
        String version;
        long createTime;
        long downloads;
        String ext;
        boolean diskUrl;

        Res(int id, int baseTypeId, int typeId, String typeName, String title, String version, long createTime,
            long downloads, String ext, boolean diskUrl) {
            this.id = id;
            this.baseTypeId = baseTypeId;
            this.typeId = typeId;
            this.typeName = typeName;
            this.title = title;
            this.version = version;
            this.createTime = createTime;
            this.downloads = downloads;
            this.ext = ext;
            this.diskUrl = diskUrl;
        }

        String folder() {
            switch (baseTypeId) {
                case 1: return "map";
                case 2: return "skin";
                case 4: return "texture";
                case 6: return "js";
                case 16: return "addon";
                case 64: return "floatskin";
                default: return "res";
            }
        }

        String address() {
            return "/res/" + folder() + "/" + id + "." + ext;
        }
    }

    static final List<Res> RESOURCES = new ArrayList<Res>();

    static {
        RESOURCES.add(new Res(1001, 1, 11, "Survival", "Sky Castle", "1.13", 1500000003000L, 930, "zip", true));
        RESOURCES.add(new Res(1002, 1, 12, "Adventure", "Desert Temple", "1.12", 1500000002000L, 410, "zip", false));
        RESOURCES.add(new Res(1003, 1, 11, "Survival", "Ocean Base", "1.13", 1500000001000L, 120, "zip", false));
        RESOURCES.add(new Res(2001, 2, 21, "Heroes", "Knight", "1.13", 1500000003000L, 800, "png", false));
        RESOURCES.add(new Res(2002, 2, 22, "Animals", "Fox", "1.13", 1500000002000L, 500, "png", false));
        RESOURCES.add(new Res(2003, 2, 21, "Heroes", "Archer", "1.12", 1500000001000L, 300, "png", false));
        RESOURCES.add(new Res(4001, 4, 41, "Realistic", "Clear Water", "1.13", 1500000003000L, 700, "zip", false));
        RESOURCES.add(new Res(4002, 4, 42, "Cartoon", "Soft Blocks", "1.12", 1500000002000L, 650, "zip", false));
        RESOURCES.add(new Res(4003, 4, 41, "Realistic", "Deep Shadows", "1.13", 1500000001000L, 90, "zip", false));
        RESOURCES.add(new Res(6001, 6, 61, "Tools", "Fast Build", "1.13", 1500000002000L, 400, "js", false));
        RESOURCES.add(new Res(6002, 6, 62, "Fun", "Rainbow Trail", "1.12", 1500000001000L, 200, "js", false));
        RESOURCES.add(new Res(16001, 16, 161, "Mobs", "Dragons", "1.13", 1500000002000L, 600, "zip", false));
        RESOURCES.add(new Res(16002, 16, 162, "Vehicles", "Cars", "1.13", 1500000001000L, 100, "zip", false));
        RESOURCES.add(new Res(6401, 64, 641, "Float", "Blue Frame", "1.13", 1500000002000L, 50, "zip", false));
        RESOURCES.add(new Res(6402, 64, 641, "Float", "Gold Frame", "1.13", 1500000001000L, 40, "zip", false));
        RESOURCES.add(new Res(2101, 2, 23, "4D", "Winged Knight", "1.13", 1500000001000L, 70, "png", false));
        RESOURCES.add(new Res(9001, 9, 91, "Seeds", "Village Seed", "1.13", 1500000001000L, 30, "txt", false));
    }

    static Map<String, Object> version(String name) {
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        v.put("attributeId", "1.13".equals(name) ? 113 : 112);
        v.put("parentId", 915);
        v.put("attributeName", name);
        return v;
    }

    static Map<String, Object> json(Res r) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", r.id);
        m.put("baseTypeId", r.baseTypeId);
        m.put("typeId", r.typeId);
        m.put("typeName", r.typeName);
        Map<String, Object> type = new LinkedHashMap<String, Object>();
        type.put("id", r.typeId);
        type.put("typeName", r.typeName);
        m.put("mcType", type);
        m.put("title", r.title);
        m.put("briefDesc", r.title + " (" + r.typeName + ")");
        m.put("description", "A " + r.typeName.toLowerCase(Locale.US) + " " + r.folder() + " for game " + r.version);
        m.put("address", r.address());
        m.put("coverImage", "/img/" + r.id + ".png");
        m.put("createTime", r.createTime);
        m.put("publishTime", r.createTime);
        m.put("objectSize", file(r).length);
        m.put("md5", md5(file(r)));
        m.put("status", 1);
        if (r.diskUrl) {
            m.put("networkDiskUrl", "http://" + host + "/disk/" + r.id + "." + r.ext);
        }
        List<Object> versions = new ArrayList<Object>();
        versions.add(version(r.version));
        m.put("versions", versions);
        m.put("allVersions", versions);
        Map<String, Object> stat = new LinkedHashMap<String, Object>();
        stat.put("objectId", r.id);
        stat.put("statNum", r.downloads);
        m.put("statDl", stat);
        return m;
    }

    /** Resources of one base type, filtered by type/search/version, sorted (sortId 2 = most downloaded, else newest). */
    static List<Res> query(int baseTypeId, Map<String, String> q) {
        List<Res> list = new ArrayList<Res>();
        String type = q.get("type");
        String search = q.get("search");
        String version = q.get("version");
        for (Res r : RESOURCES) {
            if (r.baseTypeId != baseTypeId) continue;
            if (notEmpty(type) && !type.equals(String.valueOf(r.typeId))) continue;
            if (notEmpty(search) && !r.title.toLowerCase(Locale.US).contains(search.toLowerCase(Locale.US))) continue;
            if (notEmpty(version) && !version.equals(r.version)) continue;
            list.add(r);
        }
        final boolean byDownloads = "2".equals(q.get("sortId"));
        Collections.sort(list, new Comparator<Res>() {
            @Override
            public int compare(Res a, Res b) {
                long x = byDownloads ? a.downloads : a.createTime;
                long y = byDownloads ? b.downloads : b.createTime;
                return x == y ? 0 : (x > y ? -1 : 1);
            }
        });
        return list;
    }

    /** One page: pageNum from 1 (0 or less read as 1), pageSize 20 when absent. */
    static Map<String, Object> page(List<Res> all, Map<String, String> q) {
        int pageSize = parse(q.get("pageSize"), 20);
        int pageNum = Math.max(1, parse(q.get("pageNum"), 1));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        List<Object> items = new ArrayList<Object>();
        for (Res r : all.subList(from, to)) {
            items.add(json(r));
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("allSum", all.size());
        m.put("remainNum", all.size() - to);
        m.put("dataCount", items.size());
        m.put("dataItems", items);
        return m;
    }

    // ------------------------------------------------------------------ files

    static final Map<Integer, byte[]> FILES = new LinkedHashMap<Integer, byte[]>();

    static synchronized byte[] file(Res r) {
        byte[] data = FILES.get(r.id);
        if (data == null) {
            try {
                data = buildFile(r);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            FILES.put(r.id, data);
        }
        return data;
    }

    private static byte[] buildFile(Res r) throws IOException {
        switch (r.baseTypeId) {
            case 1: {
                // A world folder named like the title: level.dat (8-byte header + little-endian NBT) and levelname.txt
                Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
                entries.put(r.title + "/level.dat", levelDat(r.title));
                entries.put(r.title + "/levelname.txt", r.title.getBytes("UTF-8"));
                return zip(entries);
            }
            case 4: {
                Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
                entries.put("manifest.json", manifest(r, "resources").getBytes("UTF-8"));
                entries.put("textures/blocks/stone.png", png(16, 16, Color.GRAY));
                return zip(entries);
            }
            case 16: {
                Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
                entries.put("behavior/manifest.json", manifest(r, "data").getBytes("UTF-8"));
                entries.put("behavior/entities/" + r.id + ".json", "{\"minecraft:entity\":{}}".getBytes("UTF-8"));
                entries.put("resource/manifest.json", manifest(r, "resources").getBytes("UTF-8"));
                entries.put("resource/textures/" + r.id + ".png", png(16, 16, Color.RED));
                return zip(entries);
            }
            case 6:
                return ("// " + r.title + "\nfunction useItem(x, y, z, itemId, blockId) {\n}\n").getBytes("UTF-8");
            case 9:
                return String.valueOf(r.id * 7919L).getBytes("UTF-8");
            case 64: {
                // a float-window skin pack as FloatSkinPack reads it: the logo's two states and the
                // panel's colours, all from the skin's own colour (darkened behind white text)
                int color = (r.id * 40503) & 0xFFFFFF;
                int dark = (color >> 1) & 0x7F7F7F;
                Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
                entries.put("logo.json", "{\"float.logo\": [\"logo_down.png\", \"logo_normal.png\"]}".getBytes("UTF-8"));
                entries.put("logo_down.png", png(48, 48, 0xFF000000 | dark));
                entries.put("logo_normal.png", png(48, 48, 0xFF000000 | color));
                entries.put("background.json", String.format("{\"float.background\": \"#cc%06x\", \"float.left.tab\": [\"#ff%06x\", "
                        + "\"#00000000\"], \"float.left.tab.split\": \"#55ffffff\", \"text_color\": \"#ffffff\"}", dark, color).getBytes("UTF-8"));
                entries.put("frames.json", String.format("{\"float.left.frame\": \"#ff%06x\", \"float.right.frame\": \"#ff%06x\"}",
                        dark, dark).getBytes("UTF-8"));
                return zip(entries);
            }
            default:
                // skins: a 64x32 skin picture
                return png(64, 32, 0xFF000000 | ((r.id * 40503) & 0xFFFFFF));
        }
    }

    private static String manifest(Res r, String moduleType) {
        String uuid = UUID.nameUUIDFromBytes((r.id + moduleType).getBytes()).toString();
        return "{\"format_version\":1,\"header\":{\"name\":\"" + r.title + "\",\"description\":\"" + r.typeName
                + "\",\"uuid\":\"" + uuid + "\",\"version\":[1,0,0]},\"modules\":[{\"type\":\"" + moduleType
                + "\",\"uuid\":\"" + UUID.nameUUIDFromBytes((r.id + moduleType + "m").getBytes()) + "\",\"version\":[1,0,0]}]}";
    }

    static byte[] levelDat(String levelName) throws IOException {
        ByteArrayOutputStream nbt = new ByteArrayOutputStream();
        nbt.write(10);
        writeShortLE(nbt, 0);
        nbt.write(8);
        writeStringLE(nbt, "LevelName");
        writeStringLE(nbt, levelName);
        nbt.write(0);
        byte[] body = nbt.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeIntLE(out, 8);
        writeIntLE(out, body.length);
        out.write(body);
        return out.toByteArray();
    }

    private static void writeStringLE(ByteArrayOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes("UTF-8");
        writeShortLE(out, b.length);
        out.write(b);
    }

    private static void writeShortLE(ByteArrayOutputStream out, int v) {
        out.write(v & 0xFF);
        out.write((v >> 8) & 0xFF);
    }

    private static void writeIntLE(ByteArrayOutputStream out, int v) {
        for (int i = 0; i < 4; i++) {
            out.write((v >> (8 * i)) & 0xFF);
        }
    }

    static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (Map.Entry<String, byte[]> e : entries.entrySet()) {
            zip.putNextEntry(new ZipEntry(e.getKey()));
            zip.write(e.getValue());
            zip.closeEntry();
        }
        zip.close();
        return bytes.toByteArray();
    }

    static byte[] png(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ helpers

    static boolean notEmpty(String s) {
        return s != null && s.length() > 0;
    }

    static int parse(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static Map<String, String> query(HttpUrl url) {
        Map<String, String> q = new LinkedHashMap<String, String>();
        for (int i = 0; i < url.querySize(); i++) {
            q.put(url.queryParameterName(i), url.queryParameterValue(i));
        }
        return q;
    }

    static Map<String, String> form(String body) {
        Map<String, String> q = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    static String toJson(Object o) {
        return new Gson().toJson(o);
    }

    /** Plain JSON answer with code 200 (the converter parses it as is). */
    static MockResponse plain(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("code", 200);
        out.putAll(m);
        return new MockResponse().setBody(toJson(out));
    }

    /** Whole body AES under key 0 (the converter decrypts, then maps the code). */
    static MockResponse key0(Map<String, Object> m) {
        return new MockResponse().setBody(AES.encrypt(toJson(m), CommonUtils.getKey(0)));
    }

    /** keyType 1: {code, msg, keyType:1, result: AES under key 1}. */
    static MockResponse key1(Object result) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("code", "200");
        out.put("msg", "ok");
        out.put("keyType", 1);
        out.put("result", AES.encrypt(toJson(result), CommonUtils.getKey(1)));
        return new MockResponse().setBody(toJson(out));
    }

    /** An error code, encrypted as the app's server sends it. */
    static MockResponse error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", code);
        m.put("msg", msg);
        return key0(m);
    }

    /** Loader answers (NetUtil + AES.decrypt with KeyUtils.getKey()). */
    static MockResponse keyUtils(Object m) {
        return new MockResponse().setBody(AES.encrypt(toJson(m), KeyUtils.getKey()));
    }

    // ------------------------------------------------------------------ dispatcher

    static class AppDispatcher extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String line = request.getRequestLine();
            String target = line.split(" ")[1];
            String hostHeader = request.getHeader("Host");
            HttpUrl url = target.startsWith("/") ? HttpUrl.parse("http://" + hostHeader + target) : HttpUrl.parse(target);
            String cookie = request.getHeader("Cookie");
            String range = request.getHeader("Range");
            requests.add(request.getMethod() + " " + url + (cookie != null ? " cookie=" + cookie : "")
                    + (range != null ? " range=" + range : ""));
            try {
                return answer(request, url);
            } catch (Exception e) {
                e.printStackTrace();
                return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
            }
        }

        private MockResponse answer(RecordedRequest request, HttpUrl url) throws Exception {
            String host = url.host();
            String path = url.encodedPath().replaceAll("/{2,}", "/");
            Map<String, String> q = query(url);

            // ---- failures a test asks for: a source host ("pkg.", "idc-us.", "disk") answers HTTP 503,
            // a path ("/refresh_token") answers the server's code 500
            for (String source : failingSources) {
                if (source.startsWith("/") && path.startsWith(source)) {
                    return error(500, "server error");
                }
                if (host.startsWith(source) || (source.equals("disk") && path.startsWith("/disk/"))) {
                    return new MockResponse().setResponseCode(503).setBody("source down");
                }
            }
            if (path.startsWith("/res/") || path.startsWith("/disk/")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                int id = parse(name.substring(0, name.indexOf('.') > 0 ? name.indexOf('.') : name.length()), -1);
                for (Res r : RESOURCES) {
                    if (r.id == id) {
                        return fileResponse(request, file(r));
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
            if (path.startsWith("/img/")) {
                int id = parse(path.substring(5).replace(".png", ""), 0);
                return fileResponse(request, png(32, 32, 0xFF000000 | ((id * 40503) & 0xFFFFFF)));
            }

            // ---- token flow (IApiService)
            if (path.equals("/get_token") || path.equals("/refresh_token")) {
                synchronized (AppServer.class) {
                    validToken = "token-" + (++tokenCount);
                }
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("token", validToken);
                return plain(m).addHeader("Set-Cookie", "mcboxkey=" + validToken + "; Path=/")
                        .addHeader("Set-Cookie", "UDBSESSIONID=s" + tokenCount + "; HttpOnly");
            }
            if (path.equals("/request")) {
                String token = q.get("token");
                if (token == null || token.length() == 0) {
                    return error(304, "token not exist");
                }
                if (!token.equals(validToken)) {
                    return error(305, "token expired");
                }
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("result", true);
                return plain(m);
            }

            // ---- config host
            if (path.equals("/") && q.containsKey("t")) {
                // intro list (NetToolUtil.buildConfigUrl("/"))
                List<Object> items = new ArrayList<Object>();
                String[][] intro = {{"1", "Maps", "Download worlds built by players"}, {"2", "Skins", "Change how you look"},
                        {"3", "Textures", "Give blocks a new look"}, {"4", "Plug-ins", "Add tools to the game"}};
                for (String[] it : intro) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", Long.parseLong(it[0]));
                    m.put("title", it[1]);
                    m.put("description", it[2]);
                    m.put("coverImage", "/img/" + it[0] + ".png");
                    m.put("url", "http://" + AppServer.host + "/page/intro/" + it[0] + ".html");
                    items.add(m);
                }
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("allData", items);
                return keyUtils(m);
            }
            if (path.equals("/config.html")) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("isSupportPlugin", true);
                m.put("isSupportTexture", true);
                m.put("isSupportAddon", true);
                m.put("isSupportFloat", true);
                m.put("visualVersionName", "1.13");
                Map<String, Object> ids = new LinkedHashMap<String, Object>();
                ids.put("textureAttributeId", 113);
                m.put("idConfig", ids);
                return keyUtils(m);
            }
            if (path.equals("/page/notice.content")) {
                return new MockResponse().setBody("Server maintenance on Sunday 02:00-03:00.");
            }
            if (path.startsWith("/server/") && path.endsWith(".html")) {
                int id = parse(path.substring(8, path.length() - 5), -1);
                if (id < 501 || id > 503) {
                    return new MockResponse().setResponseCode(404);
                }
                Map<String, Object> server = new LinkedHashMap<String, Object>();
                server.put("serverId", id);
                server.put("serverName", new String[]{"Block Land", "Sky Wars", "Creative Hub"}[id - 501]);
                server.put("serverAddress", "play" + id + ".example.net");
                server.put("serverPort", 19132);
                server.put("maxPeopleNum", 100);
                server.put("version", "1.13");
                server.put("serverIntroduce", "Online server " + id);
                server.put("isOnline", 1);
                Map<String, Object> detail = new LinkedHashMap<String, Object>();
                detail.put("server", server);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("code", 200);
                m.put("result", detail);
                return keyUtils(m);
            }
            if (path.equals("/iplookup/iplookup.php")) {
                String ip = q.get("ip");
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                if (ip == null || ip.length() == 0) {
                    m.put("ret", -1);
                } else if (ip.startsWith("10.") || ip.startsWith("192.168.") || ip.startsWith("127.")) {
                    m.put("ret", 1);
                    m.put("country", "Local network");
                } else {
                    m.put("ret", 1);
                    m.put("country", "Testland");
                    m.put("province", "North");
                    m.put("city", "Port " + ip.substring(0, ip.indexOf('.') > 0 ? ip.indexOf('.') : ip.length()));
                }
                return new MockResponse().setBody(toJson(m));
            }

            // ---- shop lists (FloatShopApi)
            if (path.matches("/api/m/mc/v6/(64|2)/getMc(FloatingWindowSkin|FourDimensional)-\\d+\\.html")) {
                boolean floatSkin = path.contains("FloatingWindowSkin");
                int pageNum = parse(path.substring(path.lastIndexOf('-') + 1, path.length() - 5), 0);
                List<Object> list = new ArrayList<Object>();
                if (pageNum <= 1) {
                    for (Res r : RESOURCES) {
                        if (floatSkin ? r.baseTypeId == 64 : r.typeId == 23) {
                            list.add(json(r));
                        }
                    }
                }
                Map<String, Object> result = new LinkedHashMap<String, Object>();
                result.put("resourceList", list);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("msg", "");
                m.put("result", result);
                return plain(m);
            }

            // ---- resource lists (Api.buildUrl): api/m/mc/v6/<baseTypeId>/<method>.html
            if (path.matches("/api/m/mc/v6/\\d+/[A-Za-z]+\\.html")) {
                String[] parts = path.split("/");
                int baseTypeId = parse(parts[5], 0);
                String method = parts[6].replace(".html", "");
                if ("POST".equals(request.getMethod())) {
                    // ListItemDataService: params = AES(request JSON, key of keyType)
                    Map<String, String> f = form(request.getBody().readUtf8());
                    String json = AES.decrypt(f.get("params"), CommonUtils.getKey(parse(f.get("keyType"), 0)));
                    if (json == null || !new JSONObject(json).has("baseRequest")) {
                        return error(1003, "bad request");
                    }
                }
                List<Res> all = query(baseTypeId, q);
                if (method.equals("getMcResSortedGroupByVersion")) {
                    // groups by game version, newest version first; one page of groups
                    Map<String, List<Res>> groups = new LinkedHashMap<String, List<Res>>();
                    for (String v : new String[]{"1.13", "1.12"}) {
                        for (Res r : all) {
                            if (r.version.equals(v)) {
                                if (!groups.containsKey(v)) groups.put(v, new ArrayList<Res>());
                                groups.get(v).add(r);
                            }
                        }
                    }
                    List<Object> data = new ArrayList<Object>();
                    int pageNum = Math.max(1, parse(q.get("pageNum"), 1));
                    if (pageNum == 1) {
                        for (Map.Entry<String, List<Res>> g : groups.entrySet()) {
                            Map<String, Object> m = page(g.getValue(), new LinkedHashMap<String, String>());
                            m.put("attributeName", g.getKey());
                            m.put("attributeId", "1.13".equals(g.getKey()) ? 113 : 112);
                            data.add(m);
                        }
                    }
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("allSum", all.size());
                    m.put("versionSum", groups.size());
                    m.put("remainNum", 0);
                    m.put("allData", data);
                    return key0(m);
                }
                if (method.equals("getRecommendedResByVersion")) {
                    return keyUtils(page(all, q));
                }
                // getMcResSortedByVersion and the other list methods
                return key0(page(all, q));
            }

            // ---- type and attribute lists
            if (path.endsWith("/getTypeSortList.html") && "POST".equals(request.getMethod())) {
                JSONObject model = new JSONObject(request.getBody().readUtf8());
                int keyType = model.optInt("keyType", 0);
                String json = AES.decrypt(model.optString("body"), CommonUtils.getKey(keyType));
                if (json == null) {
                    return error(1003, "bad request");
                }
                int baseTypeId = parse(new JSONObject(json).optString("baseTypeId"), 0);
                List<Object> types = new ArrayList<Object>();
                List<Integer> seen = new ArrayList<Integer>();
                for (Res r : RESOURCES) {
                    if (r.baseTypeId == baseTypeId && !seen.contains(r.typeId)) {
                        seen.add(r.typeId);
                        Map<String, Object> t = new LinkedHashMap<String, Object>();
                        t.put("typeId", r.typeId);
                        t.put("typeName", r.typeName);
                        t.put("baseTypeId", baseTypeId);
                        types.add(t);
                    }
                }
                Map<String, Object> result = new LinkedHashMap<String, Object>();
                result.put("types", types);
                return key1(result);
            }
            if (path.matches("/api/m/mc/v4/mcattrs/getAttrsSortList-\\d+-\\d+\\.html")) {
                String[] ids = path.substring(path.indexOf('-') + 1, path.length() - 5).split("-");
                int baseTypeId = parse(ids[0], 0);
                List<Object> items = new ArrayList<Object>();
                for (String v : new String[]{"1.13", "1.12"}) {
                    long count = 0;
                    for (Res r : RESOURCES) {
                        if (r.baseTypeId == baseTypeId && r.version.equals(v)) count++;
                    }
                    Map<String, Object> a = new LinkedHashMap<String, Object>();
                    a.put("attributeId", "1.13".equals(v) ? 113 : 112);
                    a.put("attributeName", v);
                    a.put("parentId", parse(ids[1], 0));
                    a.put("baseTypeId", baseTypeId);
                    a.put("totalCount", count);
                    items.add(a);
                }
                Map<String, Object> result = new LinkedHashMap<String, Object>();
                result.put("items", items);
                return key1(result);
            }
            if (path.matches("/api/m/mc/v4/mcattrs/getAttrsVersionsInfo-\\d+\\.html")) {
                int id = parse(path.substring(path.indexOf('-') + 1, path.length() - 5), -1);
                for (Res r : RESOURCES) {
                    if (r.id == id) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("id", id);
                        List<Object> versions = new ArrayList<Object>();
                        versions.add(version(r.version));
                        m.put("versions", versions);
                        return plain(m);
                    }
                }
                return error(1003, "no such resource");
            }
            if (path.equals("/api/m/mc/v4/resources/queryResByIds.html")) {
                List<Res> found = new ArrayList<Res>();
                for (String s : String.valueOf(q.get("ids")).split(",")) {
                    int id = parse(s, -1);
                    for (Res r : RESOURCES) {
                        if (r.id == id) found.add(r);
                    }
                }
                return plain(page(found, new LinkedHashMap<String, String>()));
            }

            // ---- app config (AppApiService): /<version>/<configName>/<langCode>/<appVersionCode>
            if (path.split("/").length == 5 && "GET".equals(request.getMethod())) {
                String[] p = path.split("/");
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("version", p[1]);
                m.put("configName", p[2]);
                m.put("langCode", p[3]);
                m.put("appVersionCode", parse(p[4], 0));
                m.put("noticeEnabled", true);
                return new MockResponse().setBody(AES.encrypt(toJson(m), CommonUtils.getKey(0)));
            }
            return new MockResponse().setResponseCode(404).setBody("not found: " + path);
        }

        /** A file, or the part of it a "Range: bytes=N-" header asks for (206). */
        private MockResponse fileResponse(RecordedRequest request, byte[] data) {
            String range = request.getHeader("Range");
            int from = 0;
            if (range != null && range.startsWith("bytes=")) {
                from = Math.min(data.length, parse(range.substring(6, range.indexOf('-')), 0));
            }
            int to = data.length;
            if (truncateFilesAt >= 0) {
                to = Math.min(to, from + truncateFilesAt);
            }
            Buffer body = new Buffer().write(data, from, to - from);
            MockResponse response = new MockResponse().setBody(body);
            if (truncateFilesAt >= 0) {
                // announces the whole rest, sends less: a short body
                response.setHeader("Content-Length", data.length - from);
                response.setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_END);
            }
            if (throttleBytes > 0) {
                response.throttleBody(throttleBytes, 100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            if (range != null) {
                response.setResponseCode(206);
                response.setHeader("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            }
            return response;
        }
    }
}
