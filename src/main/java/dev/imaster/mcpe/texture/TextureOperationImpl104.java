/*
 * Works with format_version manifests, where a pack is known by its header uuid plus a version
 * array. Each enabled pack is kept as one string, "uuid#@#!!#@#[x,y,z]".
 * convertEnabledTexturePackIdToJson and getAllEnabledPackId turn these strings into a JSON array
 * of {pack_id, version} objects and back. checkAndReadPackIdFromJson reads the key from a current
 * manifest. An older manifest is instead rewritten into the new shape with a fresh uuid.
 */
package dev.imaster.mcpe.texture;

import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextureOperationImpl104 extends TextureOperationImpl016 {

    /**
     * 将启用的资源包信息转换为json字符串
     *
     * @return jsonString
     */
    @Override
    protected String convertEnabledTexturePackIdToJson() {
        JSONArray data = new JSONArray();
        for (String id : enabledTexturePackId) {
            // Entries that do not split into exactly two parts are dropped; e.g.
            // "abc#@#!!#@#[1,0,0]" becomes {"pack_id":"abc","version":[1,0,0]}.
            String[] splits = id.split("#@#!!#@#");
            if (splits.length == 2) {
                String pack_id = splits[0];
                String versionStr = splits[1];
                JSONObject hm = new JSONObject();
                try {
                    hm.putOpt("pack_id", pack_id);
                    hm.putOpt("version", new JSONArray(versionStr));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The object is appended even after a JSONException, so a bad version text leaves
                // an entry holding only pack_id.
                data.put(hm);
            }
        }
        return data.toString();
    }

    /**
     * 检查并读取资源包id和版本号
     */
    @Override
    protected String checkAndReadPackIdFromJson(File file, String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("format_version")) {
                JSONObject header = jsonObject.optJSONObject("header");
                JSONArray modules = jsonObject.optJSONArray("modules");
                // A current manifest needs both a header and a modules array; the key is the
                // header uuid joined to its version array, and anything missing gives null.
                if (header != null && modules != null) {
                    String uuid = header.optString("uuid", null);
                    JSONArray version = header.optJSONArray("version");
                    if (uuid != null && version != null) {
                        return uuid + "#@#!!#@#" + version.toString();
                    }
                }
            } else {
                String absolutePath = file.getAbsolutePath();
                String file_name = file.getParentFile().getName();
                // 旧的清单文件，改名为原文件名加_old
                file.renameTo(new File(file.getParent(), file.getName() + "_old"));
                // 旧的json内容
                JSONObject header = jsonObject.optJSONObject("header");
                if (header != null) {
                    String oldPackId = header.optString("pack_id");
                    // The name falls back to the pack folder's name, and version falls back to
                    // "0.0.1" before it becomes an array.
                    String name = header.optString("name", file_name);
                    // 生成新的资源包id
                    String pack_id = UUID.randomUUID().toString();
                    String description = header.optString("description", "");
                    String version = header.optString("version", "0.0.1");
                    JSONObject headerJsonObject = new JSONObject();
                    headerJsonObject.putOpt("description", description);
                    headerJsonObject.putOpt("name", name);
                    headerJsonObject.putOpt("uuid", pack_id);
                    headerJsonObject.putOpt("version", convertStringToJsonArray(version));

                    JSONArray oldModules = header.optJSONArray("modules");
                    JSONArray newModules = new JSONArray();
                    if (oldModules != null) {
                        for (int i = 0; i < oldModules.length(); i++) {
                            JSONObject module = oldModules.getJSONObject(i);
                            // 将旧的字符串格式的版本号，转为现在需要的json数组格式
                            module.put("version", convertStringToJsonArray(module.optString("version", "0.0.1")));
                            newModules.put(module);
                        }
                    } else {
                        // 如果之前的manifest没有资源包modules信息，就默认生成一个资源包的modules信息
                        JSONObject object = new JSONObject();
                        object.putOpt("description", description);
                        object.putOpt("type", "resources");
                        object.putOpt("uuid", UUID.randomUUID().toString());
                        object.putOpt("version", new JSONArray("[ 1, 0, 0 ]"));
                        newModules.put(object);
                    }

                    JSONObject object = new JSONObject();
                    object.putOpt("format_version", 1);
                    object.putOpt("header", headerJsonObject);
                    object.putOpt("modules", newModules);

                    writePackId(new File(absolutePath), object.toString());
                    if (oldPackId != null) {
                        // The returned key uses the new uuid and the converted header version, the
                        // same form checkAndReadPackIdFromJson returns for a current manifest.
                        return pack_id + "#@#!!#@#" + headerJsonObject.optJSONArray("version").toString();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取启用的资源包id和版本号列表
     *
     * @return List<String>，元素是"资源包id#@#!!#@#版本号"的格式
     */
    @Override
    protected List<String> getAllEnabledPackId(String packsJson) {
        List<String> enabled = new CopyOnWriteArrayList<>();
        JSONArray array = null;
        try {
            // JSON that does not parse leaves array null, so the method returns an empty list.
            array = new JSONArray(packsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject object = (JSONObject) array.get(i);
                    String pack_id = object.optString("pack_id", null);
                    JSONArray version = object.optJSONArray("version");
                    // Entries without pack_id or a version array, and the built-in "Minecraft"
                    // pack, are left out of the list.
                    if (pack_id != null && version != null && !pack_id.equals("Minecraft")) {
                        enabled.add(pack_id + "#@#!!#@#" + version.toString());
                        Log.i("TextureOperationManager", pack_id + "#@#!!#@#" + version.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return enabled;
    }

    private JSONArray convertStringToJsonArray(String src) {
        JSONArray array = new JSONArray();
        // The version is split on dots, and a part that is not a number is skipped, so "1.a.3"
        // becomes [1,3].
        String[] split = src.split("\\.");
        for (String s : split) {
            try {
                array.put(Integer.valueOf(s));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // When no part parses, e.g. an empty string, the version defaults to [1,0,0].
        if (array.length() <= 0) {
            array.put(1);
            array.put(0);
            array.put(0);
        }
        return array;
    }
}
