/*
 * Installs, lists, enables and removes add-on packs that live as folders on disk, with matching
 * records kept through AddonItemDao. An archive goes through addAddon and is unpacked beside
 * itself. installExtractedAddon then copies its behavior and resource packs into the global pack
 * folders and saves the item. applyAddon copies those folders into a world and edits the world's
 * world_behavior_packs.json or world_resource_packs.json, which getBehaviorAddons and
 * isAddonActive read back. Packs are matched everywhere by PackKey, the id and version read from
 * each folder's manifest, so the protected manifest and list hooks decide what a subclass can
 * recognise.
 */
package dev.imaster.mcpe.addon;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dev.imaster.apiutil.MD5;
import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.ResourceConstant;
import dev.imaster.mcpe.persistence.AddonItemDao;
import dev.imaster.mcpe.persistence.model.AddonItem;
import dev.imaster.mcpe.util.FileUtil;
import dev.imaster.mcpe.util.FileZipUtil;
import dev.imaster.pesdk.archive.WorldItem;
import dev.imaster.pesdk.util.LauncherMiscUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddonOperation016 implements AddonOperation {
    /**
     * Database side of every operation: lookups by pack key or address, the save after install,
     * and deletes on removal.
     */
    private AddonItemDao addonItemDao;

    public AddonOperation016(Context context) {
        this.addonItemDao = new AddonItemDao(context);
    }

    /**
     * Only an existing non-directory path ending in ".zip" is handled. It is unpacked into a
     * sibling folder named after it without ".zip", e.g. /sd/a/pack.zip into /sd/a/pack. A failed
     * unzip deletes the partial folder and stops, so installExtractedAddon only sees completed
     * extractions.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation
    public void addAddon(AddonItem addonItem) {
        if (addonItem != null) {
            String path = addonItem.getZipPath();
            if (path == null || !path.endsWith(".zip")) {
                return;
            }
            File zipFile = new File(path);
            if (zipFile.exists() && !zipFile.isDirectory()) {
                // String.replace removes every ".zip" in the name, not only the suffix.
                String extractFolder = zipFile.getParent() + File.separator + zipFile.getName().replace(".zip", "");
                try {
                    FileZipUtil.unZipFile(path, extractFolder, "GBK");
                } catch (IOException e) {
                    e.printStackTrace();
                    FileUtil.deleteFile(new File(extractFolder));
                    return;
                }
                installExtractedAddon(addonItem, new File(extractFolder));
            }
        }
    }

    /**
     * Enabling copies the behavior folder into the world's behavior_packs and the resource folder
     * into its resource_packs, then adds their keys to the world's pack lists. Disabling only
     * removes the keys and leaves copied folders in place. The two halves run independently, so an
     * item with only one path touches only one list.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation
    public void applyAddon(AddonItem addonItem, WorldItem worldItem, boolean enabled) {
        if (addonItem != null && worldItem != null) {
            if (addonItem.getPath() != null) {
                File addonPath = new File(addonItem.getPath());
                File worldAddonPath = new File(getWorldAddonPath(worldItem), addonPath.getName());
                PackKey behaviorKey = new PackKey(addonItem.getAddonPackId(), addonItem.getAddonPackVersion());
                // The copy is skipped when a folder of that name already holds the same pack key.
                // Otherwise uniqueFile picks a free name, so a different pack with that name is
                // kept and the new copy lands at, say, name1.
                if (enabled && !isSamePackAt(behaviorKey, worldAddonPath)) {
                    FileUtil.copyFolder(addonPath, uniqueFile(getWorldAddonPath(worldItem), addonPath.getName()));
                }
                // Runs whether or not a copy was made, so enabling a pack that is already copied
                // still adds its key if missing.
                updateWorldBehaviorList(behaviorKey, worldItem, enabled);
            }
            if (addonItem.getDependentTexturePath() != null) {
                PackKey resourceKey = new PackKey(addonItem.getDependentTexturePackId(), addonItem.getDependentPackVersion());
                if (enabled) {
                    File dependentTexturePathFile = new File(addonItem.getDependentTexturePath());
                    // getWorldAddonName gives the world's resource_packs folder, the counterpart
                    // of getWorldAddonPath.
                    if (!isSamePackAt(resourceKey, new File(getWorldAddonName(worldItem), dependentTexturePathFile.getName()))) {
                        FileUtil.copyFolder(dependentTexturePathFile, uniqueFile(getWorldAddonName(worldItem), dependentTexturePathFile.getName()));
                    }
                }
                updateWorldResourceList(resourceKey, worldItem, enabled);
            }
        }
    }

    @Override // dev.imaster.mcpe.addon.AddonOperation
    public Map<PackKey, AddonItem> getAddons() {
        return getAddonsByWorld(null);
    }

    /**
     * Scans the global behavior pack folder, or the world's behavior_packs folder when a world is
     * given. Each subfolder with a readable manifest is mapped to its database item, keyed by id
     * and version. When two folders share a key, only the one listed last is kept.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation
    public Map<PackKey, AddonItem> getAddonsByWorld(WorldItem worldItem) {
        String folderName = getFolderName();
        if (worldItem != null) {
            folderName = getWorldAddonPath(worldItem);
        }
        Map<PackKey, AddonItem> hashMap = new HashMap<>();
        File[] packDirs = new File(folderName).listFiles();
        if (packDirs != null && packDirs.length > 0) {
            for (File packDir : packDirs) {
                if (packDir.isDirectory() && hasPackManifest(packDir)) {
                    PackManifest manifest = readPackManifest(packDir);
                    if (manifest != null) {
                        AddonItem addonItem = this.addonItemDao.queryAddonItem(manifest.getPackId(), manifest.getPacksVersion());
                        if (addonItem == null) {
                            // Pack found on disk but not yet known to the database
                            addonItem = new AddonItem();
                            // The id comes from the key's hash, so repeated scans give the same
                            // pack the same id. comeFrom is set to 1, the value getResourceAddons
                            // also uses for its disk-built items.
                            addonItem.setId(new PackKey(manifest.getPackId(), manifest.getPacksVersion()).hashCode());
                            addonItem.setName(packDir.getName());
                            addonItem.setAddress(packDir.getAbsolutePath());
                            addonItem.setPath(packDir.getAbsolutePath());
                            addonItem.setComeFrom(1);
                            addonItem.setAddonPackId(manifest.getPackId());
                            addonItem.setAddonPackVersion(manifest.getPacksVersion());
                        }
                        hashMap.put(new PackKey(addonItem.getAddonPackId(), addonItem.getAddonPackVersion()), addonItem);
                    }
                }
            }
        }
        return hashMap;
    }

    /**
     * Same scan as getAddonsByWorld but over resource pack folders, with no database lookup. Every
     * item is built from its folder, and the path goes into the dependent-texture fields rather
     * than the behavior ones.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation
    public Map<PackKey, AddonItem> getResourceAddons(WorldItem worldItem) {
        String typeName = getTypeName();
        if (worldItem != null) {
            typeName = getWorldAddonName(worldItem);
        }
        Map<PackKey, AddonItem> hashMap = new HashMap<>();
        File[] fileArray = new File(typeName).listFiles();
        if (fileArray != null && fileArray.length > 0) {
            for (File f : fileArray) {
                if (!f.isDirectory() || !hasPackManifest(f)) {
                    continue;
                }
                PackManifest manifest = readPackManifest(f);
                if (manifest != null) {
                    AddonItem item = new AddonItem();
                    item.setId(new PackKey(manifest.getPackId(), manifest.getPacksVersion()).hashCode());
                    item.setName(f.getName());
                    item.setAddress(f.getAbsolutePath());
                    item.setDependentTexturePath(f.getAbsolutePath());
                    item.setComeFrom(1);
                    item.setDependentTexturePackId(manifest.getPackId());
                    item.setDependentPackVersion(manifest.getPacksVersion());
                    hashMap.put(new PackKey(item.getDependentTexturePackId(), item.getDependentPackVersion()), item);
                }
            }
        }
        return hashMap;
    }

    /**
     * Returns the packs that are both listed in the world's world_behavior_packs.json and present
     * in its behavior_packs folder. Listed keys with no folder are dropped and unlisted folders
     * are ignored. A world is needed, since its folder names the list file.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation
    public Map<PackKey, AddonItem> getBehaviorAddons(WorldItem worldItem) {
        Map<PackKey, AddonItem> hashMap = new HashMap<>();
        Map<PackKey, AddonItem> addonsByWorld = getAddonsByWorld(worldItem);
        if (addonsByWorld != null && addonsByWorld.size() > 0) {
            for (PackKey packKey : readPackKeys(new File(worldItem.getFolder().getAbsolutePath(), "world_behavior_packs.json"))) {
                AddonItem value = addonsByWorld.get(packKey);
                if (value != null) {
                    hashMap.put(packKey, value);
                }
            }
        }
        return hashMap;
    }

    /**
     * Looks up by trimmed address and returns the item only while its behavior path is still an
     * existing directory, so a record whose folder is gone reads as absent.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation
    public AddonItem findAddon(String str) {
        AddonItem queryAddonItemByAddress = this.addonItemDao.queryAddonItemByAddress(str.trim());
        if (queryAddonItemByAddress == null || queryAddonItemByAddress.getPath() == null) {
            return null;
        }
        File file = new File(queryAddonItemByAddress.getPath());
        if (!file.exists() || !file.isDirectory()) {
            return null;
        }
        return queryAddonItemByAddress;
    }

    /**
     * Writes an encrypted ".user.key" file into the given pack folder.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation
    public void importAddon(File file, boolean isClubPrivileges) {
        FileOutputStream fileOutputStream = null;
        try {
            HashMap hashMap = new HashMap();
            File keyFile = new File(file, ".user.key");
            File blurFile = new File(file, ".blur");
            // The old key file is removed before the new content is built, so a failure later in
            // this block leaves no key at all.
            keyFile.delete();
            // The map holds userId, blurMd5 (only when a .blur file exists), an empty name and
            // isClubPrivileges, all as strings. Gson turns it into JSON, which is encrypted before
            // writing.
            hashMap.put("userId", String.valueOf(MyApplication.getApplication().getUserId_2()));
            if (blurFile.exists() && blurFile.isFile()) {
                hashMap.put("blurMd5", new MD5().getMD5(blurFile));
            }
            hashMap.put("name", "");
            hashMap.put("isClubPrivileges", String.valueOf(isClubPrivileges));
            byte[] encryptFileData = LauncherMiscUtil.encryptFileData(new Gson().toJson(hashMap).getBytes());
            fileOutputStream = new FileOutputStream(keyFile);
            fileOutputStream.write(encryptFileData);
            hashMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Checks only the behavior side: the addon counts as active when its key is in the world's
     * behavior list and its folder is in the world.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation
    public boolean isAddonActive(AddonItem addonItem, WorldItem worldItem) {
        if (addonItem == null || worldItem == null) {
            return false;
        }
        return getBehaviorAddons(worldItem).containsKey(new PackKey(addonItem.getAddonPackId(), addonItem.getAddonPackVersion()));
    }

    /**
     * Deletes both installed folders, where set, before the database record. World copies made by
     * applyAddon are not touched.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation
    public void removeAddon(AddonItem addonItem) {
        if (addonItem.getPath() != null) {
            FileUtil.deleteFile(new File(addonItem.getPath()));
        }
        if (addonItem.getDependentTexturePath() != null) {
            FileUtil.deleteFile(new File(addonItem.getDependentTexturePath()));
        }
        this.addonItemDao.deleteAddonItem(addonItem);
    }

    /**
     * Deletes each item's behavior and resource folders, then removes all the records in one DAO
     * call. A null or empty list does nothing.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation
    public void addAddons(List<AddonItem> list) {
        if (list != null && list.size() > 0) {
            for (AddonItem item : list) {
                if (item.getPath() != null) {
                    FileUtil.deleteFile(new File(item.getPath()));
                }
                if (item.getDependentTexturePath() != null) {
                    FileUtil.deleteFile(new File(item.getDependentTexturePath()));
                }
            }
            this.addonItemDao.deleteAllAddonItems(list);
        }
    }

    /**
     * The global behavior pack folder, used both by install and by getAddonsByWorld(null).
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation
    public String getFolderName() {
        return getWorldAddonPath(null);
    }

    /**
     * A world with no folder also falls back to the global path, so the result alone doesn't show
     * which case applied.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation
    public String getWorldAddonPath(WorldItem worldItem) {
        if (worldItem == null || worldItem.getFolder() == null) {
            return ResourceConstant.BEHAVIOR_PACKS_PATH;
        }
        return worldItem.getFolder().getAbsolutePath() + File.separator + "behavior_packs";
    }

    /**
     * The global resource pack folder, where installExtractedAddon copies resource packs.
     */
    @Override // dev.imaster.mcpe.addon.AddonOperation
    public String getTypeName() {
        return getWorldAddonName(null);
    }

    @Override // dev.imaster.mcpe.addon.AddonOperation
    public String getWorldAddonName(WorldItem worldItem) {
        if (worldItem == null || worldItem.getFolder() == null) {
            return ResourceConstant.RESOURCE_PACKS_PATH;
        }
        return worldItem.getFolder().getAbsolutePath() + File.separator + "resource_packs";
    }

    /**
     * Sorts an extracted archive into behavior and resource packs and copies each into a free
     * folder under the global paths. It fills the item's paths, ids and versions from the copies'
     * manifests and saves the item, then deletes the extracted folder. Only the behavior side
     * triggers the database save, so an archive holding just a resource pack leaves the copy on
     * disk with no record.
     */
    private void installExtractedAddon(AddonItem addonItem, File file) {
        File[] listFiles = file.listFiles();
        if (!file.exists() || !file.isDirectory() || listFiles == null || listFiles.length < 1) {
            return;
        }
        File resourceDir;
        File behaviorDir;
        // A root that is itself a behavior pack is taken as-is. Otherwise first-level subfolders
        // are checked, skipping __MACOSX, and the last listed match wins. A subfolder with both
        // entities and textures counts as both.
        if (!isBehaviorPackDir(file)) {
            resourceDir = null;
            behaviorDir = null;
            for (File child : listFiles) {
                if (child.isDirectory() && !child.getName().equals("__MACOSX")) {
                    if (isBehaviorPackDir(child)) {
                        behaviorDir = child;
                    }
                    if (isResourcePackDir(child)) {
                        resourceDir = child;
                    }
                }
            }
        } else {
            resourceDir = null;
            behaviorDir = file;
        }
        if (resourceDir != null) {
            File uniqueFile = uniqueFile(getTypeName(), resourceDir.getName());
            FileUtil.copyFolder(resourceDir, uniqueFile);
            PackManifest manifest = readPackManifest(uniqueFile);
            addonItem.setDependentTexturePath(uniqueFile.getAbsolutePath());
            if (manifest != null) {
                // A missing id defaults to the copy's folder name and a missing version to "0.1",
                // so the resource key stored on the item has no null part.
                boolean manifestChanged = false;
                if (manifest.getPackId() == null) {
                    manifest.setPackId(uniqueFile.getName());
                    manifestChanged = true;
                }
                if (manifest.getPacksVersion() == null) {
                    manifest.setPacksVersion("0.1");
                    manifestChanged = true;
                }
                addonItem.setDependentTexturePackId(manifest.getPackId());
                addonItem.setDependentPackVersion(manifest.getPacksVersion());
                if (manifestChanged) {
                    File manifestFile = new File(uniqueFile, "pack_manifest.json");
                    File mcManifestFile = new File(uniqueFile, "pack_manifest.json-mc");
                    if (manifestFile.exists()) {
                    }
                    if (mcManifestFile.exists()) {
                    }
                }
                // Encrypt type 2 gets a key file written into the copied folder through
                // importAddon.
                if (addonItem.getEncryptType() == 2) {
                    importAddon(uniqueFile, addonItem.isClubPrivileges());
                }
            } else {
                // An unreadable resource manifest discards the copy and also drops the behavior
                // pack, so nothing from this archive is saved.
                FileUtil.deleteFile(uniqueFile);
                behaviorDir = null;
            }
        }
        if (behaviorDir != null) {
            File uniqueFile2 = uniqueFile(getFolderName(), behaviorDir.getName());
            FileUtil.copyFolder(behaviorDir, uniqueFile2);
            // Unlike the resource side, a missing manifest here still saves the item: the path is
            // set, and the id and version stay as they were.
            PackManifest manifest2 = readPackManifest(uniqueFile2);
            addonItem.setPath(uniqueFile2.getAbsolutePath());
            if (manifest2 != null) {
                addonItem.setAddonPackId(manifest2.getPackId());
                addonItem.setAddonPackVersion(manifest2.getPacksVersion());
            }
            if (addonItem.getEncryptType() == 2) {
                importAddon(uniqueFile2, addonItem.isClubPrivileges());
            }
            this.addonItemDao.createOrUpdate(addonItem);
        }
        // Reached on every path past the first check, so the temporary extraction is removed once
        // the copies exist.
        FileUtil.deleteFile(file);
    }

    /**
     * Matches on direct child names: a manifest plus an entities entry. file.list() must return a
     * list, so the argument has to be a readable directory.
     */
    protected boolean isBehaviorPackDir(File file) {
        List asList = Arrays.asList(file.list());
        return asList.contains("pack_manifest.json") && asList.contains("entities");
    }

    /**
     * Same test with a textures entry in place of entities.
     */
    protected boolean isResourcePackDir(File file) {
        List asList = Arrays.asList(file.list());
        return asList.contains("pack_manifest.json") && asList.contains("textures");
    }

    /**
     * pack_manifest.json must exist, but pack_manifest.json-mc is read instead when it is a file.
     * Only the "header" object is mapped by Gson into PackManifest. Returns null when the text
     * can't be read, isn't JSON, or has no header.
     */
    protected PackManifest readPackManifest(File file) {
        if (!hasPackManifest(file)) {
            return null;
        }
        File manifestFile = new File(file, "pack_manifest.json");
        File mcManifestFile = new File(file, "pack_manifest.json-mc");
        File sourceFile;
        if (mcManifestFile.exists() && mcManifestFile.isFile()) {
            sourceFile = mcManifestFile;
        } else if (!manifestFile.exists() || !manifestFile.isFile()) {
            return null;
        } else {
            sourceFile = manifestFile;
        }
        String readFileText = readFileText(sourceFile);
        if (readFileText != null) {
            try {
                JSONObject header = new JSONObject(readFileText).optJSONObject("header");
                if (header != null) {
                    return (PackManifest) new Gson().fromJson(header.toString(), new TypeToken<PackManifest>() {
                    }.getType());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the whole file into a buffer sized from its length and decodes it as UTF-8. Any
     * exception gives null, which callers treat as no data.
     */
    String readFileText(File file) {
        BufferedInputStream bufferedInputStream = null;
        try {
            byte[] byteArray = new byte[(int) file.length()];
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            bufferedInputStream.read(byteArray, 0, (int) file.length());
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Read-modify-write of the world's behavior list. The file is rewritten only when a key is
     * actually added or removed, so enabling a key already listed leaves it untouched. A missing
     * or unreadable file starts from an empty list.
     */
    private void updateWorldBehaviorList(PackKey packKey, WorldItem worldItem, boolean enabled) {
        File file = new File(worldItem.getFolder(), "world_behavior_packs.json");
        List<PackKey> packKeys = readPackKeys(file);
        if (packKey == null) {
            return;
        }
        if (enabled && !packKeys.contains(packKey)) {
            packKeys.add(packKey);
            writePackKeys(file, packKeys);
        }
        if (!enabled && packKeys.contains(packKey)) {
            packKeys.remove(packKey);
            writePackKeys(file, packKeys);
        }
    }

    /**
     * Same read-modify-write as updateWorldBehaviorList, applied to world_resource_packs.json.
     */
    private void updateWorldResourceList(PackKey packKey, WorldItem worldItem, boolean enabled) {
        File file = new File(worldItem.getFolder(), "world_resource_packs.json");
        List<PackKey> packKeys = readPackKeys(file);
        if (packKey == null) {
            return;
        }
        if (enabled && !packKeys.contains(packKey)) {
            packKeys.add(packKey);
            writePackKeys(file, packKeys);
        }
        if (!enabled && packKeys.contains(packKey)) {
            packKeys.remove(packKey);
            writePackKeys(file, packKeys);
        }
    }

    /**
     * Builds keys from a JSON array of objects with pack_id and version. The version goes through
     * toString, so an array [1,0,0] becomes "[1,0,0]", the same text the array-version manifest
     * reader produces, and keys from lists and manifests compare equal. Invalid entries are
     * skipped; a parse error keeps the entries read before it.
     */
    private List<PackKey> readPackKeys(File file) {
        List<PackKey> packKeys = new ArrayList<>();
        if (file != null && file.exists()) {
            String readFileText = readFileText(file);
            if (readFileText == null) {
                return packKeys;
            }
            try {
                JSONArray entries = new JSONArray(readFileText);
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    if (isValidPackEntry(entry)) {
                        packKeys.add(new PackKey(entry.optString("pack_id"), entry.opt("version").toString()));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return packKeys;
    }

    /**
     * Both fields must be non-empty as text; optString also turns a number or array into text.
     */
    protected boolean isValidPackEntry(JSONObject entry) {
        return (entry == null || TextUtils.isEmpty(entry.optString("pack_id")) || TextUtils.isEmpty(entry.optString("version"))) ? false : true;
    }

    /**
     * Gson writes each key as an object with pack_id and version, with the version as a string.
     */
    protected void writePackKeys(File file, List<PackKey> list) {
        writeText(file, new Gson().toJson(list));
    }

    /**
     * Returns the first path that doesn't exist among name, name1, name2 and so on; with pack and
     * pack1 taken it returns pack2. Nothing is created here.
     */
    private File uniqueFile(String parent, String name) {
        int i = 0;
        File file = new File(parent, name);
        while (true) {
            File candidate = file;
            if (!candidate.exists()) {
                return candidate;
            }
            i++;
            file = new File(parent, name + i);
        }
    }

    // A plain file at the target name is deleted; a folder is compared by its manifest
    private boolean isSamePackAt(PackKey packKey, File file) {
        if (!file.isDirectory() && file.delete()) {
            return false;
        }
        // Only a folder whose manifest gives exactly this key counts as the same. An unreadable
        // manifest or a null key reports different, which makes the caller copy under a new name.
        if (file.exists()) {
            PackManifest manifest = readPackManifest(file);
            if (manifest == null || packKey == null) {
                return false;
            }
            return packKey.equals(new PackKey(manifest.getPackId(), manifest.getPacksVersion()));
        }
        return false;
    }

    /**
     * Only pack_manifest.json is checked, so a folder with just pack_manifest.json-mc is not
     * treated as a pack.
     */
    protected boolean hasPackManifest(File file) {
        File manifestFile = new File(file, "pack_manifest.json");
        return manifestFile.exists() && !manifestFile.isDirectory();
    }

    /**
     * Overwrites the whole file. A write error is only logged, and the writer is closed either
     * way.
     */
    void writeText(File file, String str) {
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);
            fileWriter.write(str);
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fileWriter != null) {
            try {
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
