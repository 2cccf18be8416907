/*
 * Describes one skin by the paths of its json data, png texture and optional blur file. These are
 * read from a shared ZipFile or, when there is no archive, from app assets and the file system.
 * Construction reads the json once and keeps its first top-level key as the skin name. Stream
 * lookups match by base file name: getInputStream reads the zip entry, and when a blur entry also
 * exists it passes both streams to EncryptUtil.decodeSkinJson. Callers own the returned streams
 * and must close them.
 */
package dev.imaster.pesdk.skin;

import android.content.Context;

import dev.imaster.pesdk.mcfloat.util.EncryptUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinPack {

    /**
     * May be shared by several packs from the same archive. It is null for a standalone png, and
     * then every zip read returns null.
     */
    private ZipFile skinFile;
    private String jsonFilePath;
    private String pngFilePath;
    private String blurFilePath;
    /**
     * These base names let getInputStream tell which stored path a request refers to.
     */
    private String jsonFileName;
    private String pngFileName;
    private String validSkinName;

    /**
     * 创建一个自定义皮肤
     *
     * @param skinFile     压缩包文件
     * @param jsonFilePath 皮肤 json 数据路径
     * @param pngFilePath  皮肤贴图路径
     * @param blurFilePath 皮肤加密文件路径
     */
    public SkinPack(ZipFile skinFile, String jsonFilePath, String pngFilePath, String blurFilePath) {
        if (jsonFilePath == null || pngFilePath == null) {
            throw new NullPointerException("skinFile jsonFilePath or pngFilePath null");
        }
        this.skinFile = skinFile;
        this.jsonFilePath = jsonFilePath;
        this.pngFilePath = pngFilePath;
        this.blurFilePath = blurFilePath;
        // lastIndexOf returns -1 for a path with no "/", so the +1 keeps the whole string.
        this.jsonFileName = jsonFilePath.substring(jsonFilePath.lastIndexOf("/") + 1);
        this.pngFileName = pngFilePath.substring(pngFilePath.lastIndexOf("/") + 1);
        // This call must come last because it reads through getInputStream, which needs the paths
        // and base names set above.
        fetchJsonKey();
    }

    /**
     * 获取皮肤 json 的 key
     */
    private void fetchJsonKey() {
        InputStream in = null;
        try {
            in = getInputStream(jsonFilePath);
            if (in != null) {
                StringBuilder sb = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = reader.readLine()) != null) {
                    // A separator goes before each line, so the text starts with whitespace, which
                    // the JSON parser skips.
                    sb.append(System.getProperty("line.separator"));
                    sb.append(line);
                }
                JSONObject jsonObject = new JSONObject(sb.toString());
                Iterator<?> iterator = jsonObject.keys();
                // Only the first key returned by keys() is kept. An empty object leaves the
                // name null.
                if (iterator.hasNext()) {
                    validSkinName = iterator.next().toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取json文件路径
     */
    public String getJsonFilePath() {
        return jsonFilePath;
    }

    /**
     * 获取 json 配置文件 key
     *
     * @return 自定义皮肤 key
     */
    public String getValidSkinName() {
        return validSkinName;
    }

    /**
     * 获取皮肤 json 数据流
     *
     * @param context 上下文对象
     * @return json 数据流
     */
    public InputStream getJsonInputStream(Context context) {
        InputStream in = null;
        try {
            in = getInputStream(jsonFilePath);
            if (in == null) {
                in = context.getAssets().open(jsonFileName);
            }
        } catch (IOException e) {
            // A missing asset is logged and null is returned.
            e.printStackTrace();
        }
        return in;
    }

    /**
     * 获取 png 贴图数据流
     *
     * @return png 贴图数据流
     */
    public InputStream getPngInputStream() {
        InputStream in = null;
        try {
            in = getInputStream(pngFilePath);
            if (in == null) {
                // Standalone png skins take this path, since their path names a file on disk, not
                // a zip entry.
                File pngFile = new File(pngFilePath);
                if (pngFile.exists()) {
                    in = new FileInputStream(pngFile);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return in;
    }

    /**
     * 获取皮肤文件数据流
     *
     * @param filePath 文件路径
     * @return 皮肤文件数据流
     */
    public InputStream getInputStream(String filePath) throws IOException {
        InputStream in = null;
        // Only the base name is compared, so "x/skin.json" and "y/skin.json" both resolve to this
        // pack's json path. A name that matches neither file returns null.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        if (jsonFileName.equals(fileName)) {
            in = getInputStreamFromZip(jsonFilePath);
            if (in != null && blurFilePath != null) {
                InputStream inputStream = getInputStreamFromZip(blurFilePath);
                // Without a readable blur entry, the raw json stream is returned as it is.
                if (inputStream != null) {
                    in = EncryptUtil.decodeSkinJson(in, inputStream);
                }
            }
        } else if (pngFileName.equals(fileName)) {
            in = getInputStreamFromZip(pngFilePath);
        }
        return in;
    }

    /**
     * 从 ZipFile 获取文件数据流
     *
     * @param filePath 文件路径
     * @return 文件数据流
     */
    private InputStream getInputStreamFromZip(String filePath) throws IOException {
        InputStream in = null;
        if (skinFile != null) {
            ZipEntry entry = skinFile.getEntry(filePath);
            if (entry != null) {
                in = skinFile.getInputStream(entry);
            }
        }
        return in;
    }
}
