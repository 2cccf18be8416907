/*
 * Handles texture packs in one layout: the enabled pack ids live in a plain text file with one id
 * per line, and each pack folder's pack_manifest.json is repaired on read. apply writes
 * enabledTexturePackId out to that file. getAllEnabledTexturePackId reads it back, leaving out the
 * built-in "Minecraft" entry. readPackId takes a pack's id from its manifest, adds any missing
 * fields and saves the manifest back through writePackId. A list that apply writes and
 * getAllEnabledTexturePackId then reads comes back in the same order, minus "Minecraft".
 */
package dev.imaster.mcpe.texture;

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

public class TextureOperationImpl016b2 extends TextureOperationImpl016Base {

    @Override
    protected void apply() {
        // A null list skips the write, so the existing file stays as it is; an empty list still
        // truncates it to nothing.
        if (enabledTexturePackId != null) {
            File file = new File(Constant.TEXTURE_GLOBAL_RESOURCE_PACKS);
            // The parent folder is created first because FileWriter fails with an IOException when
            // the directory is missing.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            BufferedWriter bw = null;
            try {
                // FileWriter without the append flag truncates the file, so each call replaces the
                // whole list rather than adding to it.
                bw = new BufferedWriter(new FileWriter(file));
                for (String s : enabledTexturePackId) {
                    bw.write(s);
                    bw.newLine();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Flush and close each have their own try, so a failing flush still lets close
                // run.
                if (bw != null) {
                    try {
                        bw.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        bw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected String readPackId(File dir) {
        String result = null;
        File file = new File(dir, "pack_manifest.json");
        // A folder with no manifest returns null; any read or JSON failure also ends as null.
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[(int) file.length()];
                fis.read(buffer);
                String jsonString = new String(buffer, "UTF-8");
                JSONObject pack_manifest = new JSONObject(jsonString);
                JSONObject header = pack_manifest.optJSONObject("header");
                // The manifest is saved back only when the header lacked a field, so a complete
                // manifest is left untouched.
                boolean rewrite = false;
                if (header != null) {
                    result = header.optString("pack_id");
                    if (result == null || result.length() == 0) {
                        // A missing or empty pack_id falls back to the folder name, e.g. a pack in
                        // folder "MyPack" gets the id "MyPack" written into its header.
                        result = dir.getName();
                        header.putOpt("pack_id", result);
                        rewrite = true;
                    }
                    if (header.optString("packs_version").length() == 0) {
                        header.putOpt("packs_version", "0.1");
                        rewrite = true;
                    }
                    if (rewrite) {
                        writePackId(file, pack_manifest.toString());
                    }
                } else {
                    // With no "header" object, the top-level pack_id, packs_version, name and
                    // description are moved into a new header, and the manifest is rewritten with
                    // only that header.
                    header = new JSONObject();
                    result = pack_manifest.optString("pack_id");
                    if (result == null || result.length() == 0) {
                        result = dir.getName();
                        header.putOpt("pack_id", result);
                    } else {
                        header.putOpt("pack_id", result);
                    }
                    String packs_version = pack_manifest.optString("packs_version");
                    if (packs_version == null || packs_version.length() == 0) {
                        header.putOpt("packs_version", "0.1");
                    } else {
                        header.putOpt("packs_version", packs_version);
                    }
                    header.putOpt("name", pack_manifest.optString("name"));
                    header.putOpt("description", pack_manifest.optString("description"));
                    writePackId(file, new JSONObject().putOpt("header", header).toString());
                }
            } catch (IOException e) {
                e.printStackTrace();
                result = null;
            } catch (JSONException e) {
                e.printStackTrace();
                result = null;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected List<String> getAllEnabledTexturePackId() {
        List<String> enabled = new CopyOnWriteArrayList<>();
        File file = new File(Constant.TEXTURE_GLOBAL_RESOURCE_PACKS);
        if (file.exists()) {
            BufferedReader fr = null;
            String content;
            try {
                fr = new BufferedReader(new FileReader(file));
                while ((content = fr.readLine()) != null) {
                    // Lines equal to "Minecraft" are skipped so the built-in pack never counts as
                    // a user-enabled pack.
                    if (!content.equals("Minecraft")) {
                        enabled.add(content);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fr != null) {
                    try {
                        fr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return enabled;
    }
}
