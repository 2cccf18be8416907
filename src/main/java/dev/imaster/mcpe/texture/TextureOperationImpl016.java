/*
 * Keeps the game's list of enabled resource packs as a JSON array of objects with "pack_id" and
 * "version" in the global packs file, and reads each pack's identity from its manifest. In memory
 * every entry is the id and version joined by SPLIT_STRING. getAllEnabledPackId parses the array
 * into that form when the base class is built, and readPackId builds the same form from a pack
 * folder. The two can therefore be compared with contains, and apply turns the list back into the
 * array. Reading a manifest can also rewrite it: a missing id or version is filled in, and a
 * manifest with no "header" object is wrapped in one.
 */
package dev.imaster.mcpe.texture;

import android.util.Log;

import dev.imaster.mcpe.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextureOperationImpl016 extends TextureOperationImpl016Base {

    @Override
    protected void apply() {
        // Nothing is written when the list is null, but an empty list still writes "[]", which
        // clears every entry in the global file.
        if (enabledTexturePackId != null) {
            File file = new File(Constant.TEXTURE_GLOBAL_RESOURCE_PACKS_JSON);
            // The parent folder must exist before writePackId can open the file for writing.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            writePackId(file, convertEnabledTexturePackIdToJson());
        }
    }

    protected String convertEnabledTexturePackIdToJson() {
        JSONArray array = new JSONArray();
        JSONObject object;
        for (String packIdAndVersion : enabledTexturePackId) {
            // Only entries that split into exactly two parts are written. For example,
            // "abc#@#!!#@#1.0" gives pack_id "abc" and version "1.0". An entry with an empty
            // version, "abc#@#!!#@#", splits to length 1 because trailing empty strings are
            // dropped, so it is skipped.
            String[] arr = packIdAndVersion.split(SPLIT_STRING);
            if (arr.length == 2) {
                String packId = arr[0];
                String version = arr[1];
                object = new JSONObject();
                try {
                    object.putOpt("pack_id", packId);
                    object.putOpt("version", version);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(object);
            }
        }
        return array.toString();
    }

    @Override
    protected String readPackId(File dir) {
        // pack_manifest.json takes priority over manifest.json, and null is returned when neither
        // exists.
        File file = new File(dir, "pack_manifest.json");
        if (!file.exists()) {
            file = new File(dir, "manifest.json");
            if (!file.exists()) {
                return null;
            }
        }

        FileInputStream is = null;
        String str = null;
        try {
            is = new FileInputStream(file);
            // The buffer is sized to the whole file and filled with a single read call.
            byte[] buf = new byte[(int) file.length()];
            is.read(buf);
            str = new String(buf, "UTF-8");
            // This may return null when the JSON does not parse, and it may rewrite the manifest
            // on disk.
            return checkAndReadPackIdFromJson(file, str);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Returns the id and version joined by SPLIT_STRING. A missing id falls back to the pack
     * folder's name and a missing version to "0.1", so a header with an empty pack_id in folder
     * "MyPack" yields "MyPack" + SPLIT_STRING + "0.1".
     */
    protected String checkAndReadPackIdFromJson(File file, String str) {
        String packId;
        String version;
        try {
            JSONObject object0 = new JSONObject(str);
            JSONObject header = object0.optJSONObject("header");
            if (header != null) {
                boolean flag = false;
                // optString returns an empty string for an absent key, so the length check catches
                // both absent and empty values.
                packId = header.optString("pack_id");
                if (packId == null || packId.length() == 0) {
                    flag = true;
                    packId = file.getParentFile().getName();
                    header.putOpt("pack_id", packId);
                }
                version = header.optString("packs_version");
                if (version == null || version.length() == 0) {
                    flag = true;
                    version = "0.1";
                    header.putOpt("packs_version", version);
                }
                // The manifest is rewritten only when a default was filled in, so a complete
                // header leaves the file untouched.
                if (flag) {
                    str = object0.toString();
                    writePackId(file, str);
                }
            } else {
                // In a flat manifest the id, version, name and description are moved into a new
                // "header" object and the file is always rewritten. Any other top-level keys are
                // not carried over.
                JSONObject object1 = new JSONObject();
                packId = object0.optString("pack_id");
                if (packId == null || packId.length() == 0) {
                    packId = file.getParentFile().getName();
                    object1.putOpt("pack_id", packId);
                } else {
                    object1.putOpt("pack_id", packId);
                }
                version = object0.optString("packs_version");
                if (version == null || version.length() == 0) {
                    version = "0.1";
                    object1.putOpt("packs_version", "0.1");
                } else {
                    object1.putOpt("packs_version", version);
                }
                object1.putOpt("name", object0.optString("name"));
                object1.putOpt("description", object0.optString("description"));
                object0 = new JSONObject().putOpt("header", object1);
                writePackId(file, object0.toString());
            }
            return packId + SPLIT_STRING + version;
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    @Override
    protected List<String> getAllEnabledTexturePackId() {
        // An empty list is returned when the global file is absent or cannot be read.
        List<String> list = new CopyOnWriteArrayList<>();
        File file = new File(Constant.TEXTURE_GLOBAL_RESOURCE_PACKS_JSON);
        if (file.exists()) {
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                byte[] buf = new byte[(int) file.length()];
                is.read(buf);
                String originStr = new String(buf, "UTF-8");
                list = getAllEnabledPackId(originStr);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return list;
    }

    protected List<String> getAllEnabledPackId(String str) {
        List<String> list = new CopyOnWriteArrayList<>();
        JSONArray array = null;
        try {
            // Invalid JSON leaves the array null, and the method then returns an empty list.
            array = new JSONArray(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (array != null && array.length() > 0) {
            JSONObject packIdObject;
            String packId;
            String version;
            for (int i = 0; i < array.length(); i++) {
                try {
                    packIdObject = (JSONObject) array.get(i);
                    // getString throws when a key is absent, so an element missing "pack_id" or
                    // "version" is skipped while the rest are still read.
                    packId = packIdObject.getString("pack_id");
                    version = packIdObject.getString("version");
                    // "Minecraft" entries are left out of the list.
                    if (packId != null && version != null && !packId.equals("Minecraft")) {
                        list.add(packId + SPLIT_STRING + version);
                        Log.i("TextureOperationManager", packId + SPLIT_STRING + version);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

}
