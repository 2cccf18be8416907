/*
 * Extends add-on handling to the newer manifest layout, where manifest.json carries a
 * "format_version", a uuid and an array version, and world pack lists store versions as JSON
 * arrays. readPackManifest converts a legacy pack_manifest.json into manifest.json the first time
 * it sees one, then renames the old file so later scans read the new one. Key strings come from
 * JSONArray.toString on both the manifest and list sides, which keeps PackKey comparisons
 * consistent.
 */
package dev.imaster.mcpe.addon;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddonOperation104 extends AddonOperation016 {
    public AddonOperation104(Context context) {
        super(context);
    }

    /**
     * Either manifest name, plus entities, marks a behavior pack.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation016
    protected boolean isBehaviorPackDir(File file) {
        List asList = Arrays.asList(file.list());
        return (asList.contains("pack_manifest.json") || asList.contains("manifest.json")) && asList.contains("entities");
    }

    @Override // dev.imaster.mcpe.addon.AddonOperation016
    protected boolean isResourcePackDir(File file) {
        List asList = Arrays.asList(file.list());
        return (asList.contains("pack_manifest.json") || asList.contains("manifest.json")) && asList.contains("textures");
    }

    /**
     * manifest.json wins when present. Otherwise the legacy text is converted, which writes
     * manifest.json. Once that file exists the legacy one is renamed to pack_manifest.json_old, so
     * the conversion, with its fresh uuid, happens once per folder.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation016
    protected PackManifest readPackManifest(File file) {
        String readFileText;
        if (!hasPackManifest(file)) {
            return null;
        }
        File legacyManifest = new File(file, "pack_manifest.json");
        File manifest = new File(file, "manifest.json");
        if (manifest.exists() && !manifest.isDirectory()) {
            readFileText = readFileText(manifest);
        } else if (!legacyManifest.exists() || legacyManifest.isDirectory()) {
            readFileText = null;
        } else {
            readFileText = readFileText(legacyManifest);
            // The manifest.json file is passed as the target, so the converted content goes there
            // rather than over the legacy file.
            PackManifest packManifest = buildManifestFromJson(manifest, readFileText);
            if (manifest.exists() && !manifest.isDirectory()) {
                legacyManifest.renameTo(new File(legacyManifest.getParent(), legacyManifest.getName() + "_old"));
            }
            return packManifest;
        }
        return buildManifestFromJson(manifest, readFileText);
    }

    @Override // dev.imaster.mcpe.addon.AddonOperation016
    protected void writePackKeys(File file, List<PackKey> list) {
        // An empty list is written too ("[]"), so turning off a world's last pack takes effect.
        if (list != null) {
            JSONArray entries = new JSONArray();
            for (PackKey packKey : list) {
                JSONObject entry = new JSONObject();
                try {
                    entry.putOpt("pack_id", packKey.packId);
                    // The stored string is parsed back into an array, e.g. "[1,0,0]" becomes
                    // [1,0,0]. A key whose version isn't array text throws, and that key is left
                    // out of the file.
                    entry.putOpt("version", new JSONArray(packKey.version));
                    entries.put(entry);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            writeText(file, entries.toString());
        }
    }

    /**
     * Looks for pack_manifest.json first and falls back to manifest.json; either must be a plain
     * file.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation016
    protected boolean hasPackManifest(File file) {
        File manifestFile = new File(file, "pack_manifest.json");
        if (!manifestFile.exists()) {
            manifestFile = new File(file, "manifest.json");
        }
        return manifestFile.exists() && !manifestFile.isDirectory();
    }

    // Reads a manifest; a legacy one (without "format_version") is converted and written to the given file
    private PackManifest buildManifestFromJson(File file, String str) {
        if (file == null || str == null) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(str);
            // New-format manifests are only read. The key is the header uuid plus the version
            // array as text, so [1,2,0] gives "[1,2,0]". A missing uuid or version gives null.
            if (root.has("format_version")) {
                JSONObject header = root.optJSONObject("header");
                if (header == null) {
                    return null;
                }
                String packId = header.optString("uuid");
                JSONArray version = header.optJSONArray("version");
                if (TextUtils.isEmpty(packId) || version == null) {
                    return null;
                }
                PackManifest packManifest = new PackManifest();
                packManifest.setPackId(packId);
                packManifest.setPacksVersion(version.toString());
                return packManifest;
            }
            // Legacy header: the name defaults to the pack folder's name, the description to empty
            // and packs_version to "0.0.1", and a random uuid becomes the pack id.
            String name = file.getParentFile().getName();
            JSONObject oldHeader = root.optJSONObject("header");
            if (oldHeader == null) {
                return null;
            }
            String packName = oldHeader.optString("name", name);
            String uuid = UUID.randomUUID().toString();
            String description = oldHeader.optString("description", "");
            String packsVersion = oldHeader.optString("packs_version", "0.0.1");
            JSONObject newHeader = new JSONObject();
            newHeader.putOpt("description", description);
            newHeader.putOpt("name", packName);
            newHeader.putOpt("uuid", uuid);
            newHeader.putOpt("version", parseVersionArray(packsVersion));
            // Each old module gets a new uuid and an array version. With no modules, a single data
            // module at [1,0,0] is created.
            JSONArray oldModules = oldHeader.optJSONArray("modules");
            JSONArray modules = new JSONArray();
            if (oldModules != null) {
                for (int i = 0; i < oldModules.length(); i++) {
                    JSONObject module = oldModules.getJSONObject(i);
                    module.put("uuid", UUID.randomUUID().toString());
                    module.put("version", parseVersionArray(module.optString("version", "0.0.1")));
                    modules.put(module);
                }
            } else {
                JSONObject module = new JSONObject();
                module.putOpt("description", description);
                module.putOpt("type", "data");
                module.putOpt("uuid", UUID.randomUUID().toString());
                module.putOpt("version", new JSONArray("[ 1, 0, 0 ]"));
                modules.put(module);
            }
            JSONObject newManifest = new JSONObject();
            newManifest.putOpt("format_version", 1);
            newManifest.putOpt("header", newHeader);
            newManifest.putOpt("modules", modules);
            JSONArray dependencies = oldHeader.optJSONArray("dependencies");
            if (dependencies != null) {
                // The old dependencies are kept, with their version strings turned into arrays.
                for (int i = 0; i < dependencies.length(); i++) {
                    JSONObject dependency = dependencies.getJSONObject(i);
                    dependency.put("version", parseVersionArray(dependency.optString("version", "0.0.1")));
                }
                newManifest.putOpt("dependencies", dependencies);
            }
            // The converted manifest replaces the file's content. The returned key uses the new
            // uuid and version, so packs_version "1.2" gives version "[1,2]".
            writeText(file, newManifest.toString());
            PackManifest packManifest2 = new PackManifest();
            packManifest2.setPackId(uuid);
            packManifest2.setPacksVersion(newHeader.opt("version").toString());
            return packManifest2;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The version must be a non-empty JSON array, the shape writePackKeys produces here.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation016
    protected boolean isValidPackEntry(JSONObject entry) {
        if (entry == null) {
            return false;
        }
        JSONArray version = entry.optJSONArray("version");
        return !TextUtils.isEmpty(entry.optString("pack_id")) && version != null && version.length() > 0;
    }

    /**
     * Keeps only the dot-separated parts that parse as integers, so "1.a.3" gives [1,3]. If none
     * parse, as with "beta", the result is [1,0,0].
     */
    private JSONArray parseVersionArray(String str) {
        JSONArray versionArray = new JSONArray();
        String[] split = str.split("\\.");
        int length = split.length;
        for (int i = 0; i < length; i++) {
            try {
                versionArray.put(Integer.valueOf(split[i]));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (versionArray.length() <= 0) {
            versionArray.put(1);
            versionArray.put(0);
            versionArray.put(0);
        }
        return versionArray;
    }
}
