/*
 * Stores the enabled packs as plain text, one key per line, where a key is just the pack id with
 * no version. apply writes each key and then "Minecraft", and getAllEnabledTexturePackId reads the
 * lines back while skipping "Minecraft". readPackId reads pack_manifest.json or resources.json.
 * When that file has no top-level "pack_id", it rewrites the file into a flat form, so later reads
 * find the id directly.
 */
package dev.imaster.mcpe.texture;

import android.text.TextUtils;

import dev.imaster.mcpe.Constant;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TextureOperationImpl016b1 extends TextureOperationImpl016Base {

    @Override
    protected void apply() {
        // Nothing is written when the list is null.
        if (enabledTexturePackId != null) {
            File file = new File(Constant.TEXTURE_RESOURCE_PACKS);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new FileWriter(file));
                for (String packId : enabledTexturePackId) {
                    writer.write(packId);
                    writer.newLine();
                }
                // "Minecraft" is added as the last line, without a newline, whenever the list
                // lacks it. For example, ["a","b"] is written as "a", "b", "Minecraft" on three
                // lines.
                if (enabledTexturePackId.size() <= 0 || !enabledTexturePackId.contains("Minecraft")) {
                    writer.write("Minecraft");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected String readPackId(File dir) {
        // Falls back to resources.json when there is no pack_manifest.json.
        File file = new File(dir, "pack_manifest.json");
        if (!file.exists()) {
            file = new File(dir, "resources.json");
        }

        if (!file.exists()) {
            return null;
        }

        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            byte[] buf = new byte[(int) file.length()];
            is.read(buf);
            String str = new String(buf, "UTF-8");
            JSONObject object = new JSONObject(str);
            // A top-level pack_id is used as is and leaves the file untouched.
            String packId = object.optString("pack_id");
            if (TextUtils.isEmpty(packId)) {
                JSONObject header = object.optJSONObject("header");
                // A header is flattened into a new object that holds only its id, name, version
                // and description, with the folder name used when the header has no id.
                if (header != null) {
                    object = new JSONObject();
                    if (header.optString("pack_id").length() > 0) {
                        packId = header.optString("pack_id");
                    } else {
                        packId = dir.getName();
                    }
                    object.putOpt("pack_id", packId);
                    object.putOpt("name", header.optString("name"));
                    object.putOpt("packs_version", header.optString("packs_version"));
                    object.putOpt("description", header.optString("description"));
                } else {
                    // With no header, the parsed object is kept and only pack_id is added, so its
                    // other keys stay.
                    packId = dir.getName();
                    object.putOpt("pack_id", packId);
                }
                str = object.toString();
                // After this rewrite the id is at the top level, so the next read takes the short
                // path.
                writePackId(file, str);
            }
            return packId;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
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

    @Override
    protected List<String> getAllEnabledTexturePackId() {
        List<String> list = new CopyOnWriteArrayList<>();
        File file = new File(Constant.TEXTURE_RESOURCE_PACKS);
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String packId;
                while ((packId = reader.readLine()) != null) {
                    // "Minecraft" lines are dropped here and added back by apply.
                    if (!packId.equals("Minecraft")) {
                        list.add(packId);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return list;
    }

}
