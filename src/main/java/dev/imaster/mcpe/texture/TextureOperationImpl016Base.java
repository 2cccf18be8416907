/*
 * Holds the state and logic shared by the resource-pack handlers. On construction it loads the
 * enabled list from the subclass and scans the resource_packs folder into a map from pack key to
 * folder, using the subclass's readPackId on each subfolder. The public operations compare a
 * folder's key against the enabled list, change the list and the map, and call the subclass's
 * apply to save the result. The key format is whatever readPackId returns, so
 * getAllEnabledTexturePackId must return entries in that same form for contains to match.
 */
package dev.imaster.mcpe.texture;

import android.os.Environment;

import dev.imaster.mcpe.activity.list.texture.TextureImportTask;
import dev.imaster.mcpe.persistence.model.McResources;
import dev.imaster.mcpe.texture.common.TextureOperation;
import dev.imaster.mcpe.util.FileUtil;
import dev.imaster.mcpe.util.FileZipUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

abstract public class TextureOperationImpl016Base implements TextureOperation {

    // Separates pack id and version in stored entries
    static final String SPLIT_STRING = "#@#!!#@#";

    /**
     * The enabled keys, edited in place by enableTexture and disableAllTexture and saved by apply.
     */
    List<String> enabledTexturePackId;
    /**
     * Maps each pack key to its folder. It is filled at construction and updated by enabling,
     * disabling and unzipping.
     */
    private Map<String, File> allResourcePack;

    /**
     * The constructor calls the subclass's abstract methods, so those run before any subclass
     * constructor body.
     */
    TextureOperationImpl016Base() {
        init();
    }

    private void init() {
        enabledTexturePackId = getAllEnabledTexturePackId();
        allResourcePack = getAllResourcePack();
    }

    @Override
    public boolean hasTextureUsing() {
        // Returns true only if a scanned pack is also enabled, so an enabled key with no folder in
        // the map does not count.
        if (enabledTexturePackId != null && allResourcePack != null) {
            for (String packId : allResourcePack.keySet()) {
                if (enabledTexturePackId.contains(packId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isTextureUsing(String packDirPath) {
        File packDir = new File(packDirPath);
        if (packDir.exists() && packDir.isDirectory()) {
            // readPackId can rewrite the pack's manifest as a side effect, even when the result is
            // only being checked.
            String packId = readPackId(packDir);
            if (packId != null && enabledTexturePackId.contains(packId)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void enableTexture(String packDirPath, boolean isEnable, boolean isCheckUsing) {
        File packDir = new File(packDirPath);
        if (packDir.exists() && packDir.isDirectory()) {
            String packId = readPackId(packDir);
            boolean needApply = false;
            if (isEnable) {
                // A pack is added only if it is not already enabled, so repeated calls neither
                // duplicate the entry nor save again.
                if (packId != null && !enabledTexturePackId.contains(packId)) {
                    enabledTexturePackId.add(packId);
                    allResourcePack.put(packId, packDir);
                    needApply = true;
                }
            } else {
                // Disabling removes the key from both the list and the map, so the folder
                // disappears from hasTextureUsing and getUsingTexturesName until it is rescanned
                // or enabled again.
                if (packId != null && enabledTexturePackId.contains(packId)) {
                    enabledTexturePackId.remove(packId);
                    if (allResourcePack.containsKey(packId)) {
                        allResourcePack.remove(packId);
                    }
                    needApply = true;
                }
            }

            if (needApply) {
                apply();
            }
        }
    }

    @Override
    public void enableTexture(String packDirPath, boolean isEnable) {
        enableTexture(packDirPath, isEnable, false);
    }

    @Override
    public void disableAllTexture() {
        if (enabledTexturePackId != null) {
            if (enabledTexturePackId.size() > 0) {
                // Only the list is cleared and the map keeps its folders; apply then saves an
                // empty state.
                enabledTexturePackId.clear();
                apply();
            }
        }
    }

    @Override
    public List<String> getUsingTexturesName() {
        List<String> list = new CopyOnWriteArrayList<>();
        String packId;
        for (Map.Entry<String, File> entrySet : allResourcePack.entrySet()) {
            packId = entrySet.getKey();
            // The result holds the folder names of enabled packs that have an entry in the map.
            if (enabledTexturePackId.contains(packId)) {
                list.add(allResourcePack.get(packId).getName());
            }
        }
        return list;
    }

    @Override
    public File getTextureStoreDir() {
        File sdcard = Environment.getExternalStorageDirectory();
        // This is the same folder that getAllResourcePack scans and unZipTextures extracts into.
        File dir = new File(sdcard, "games/com.mojang/resource_packs");
        return dir;
    }

    @Override
    public String getDownloadFileName(McResources mcResources) {
        if (mcResources != null && mcResources.getId() != null) {
            return String.valueOf(mcResources.getId());
        }
        return null;
    }

    @Override
    public void unZipTextures(String path) {
        unZipTextures(path, null);
    }

    @Override
    public void unZipTextures(String path, TextureImportTask task) {
        try {
            File zipFile = new File(path);
            if (zipFile.exists()) {
                // The pack folder is named after the zip minus ".zip", so "/x/123.zip" extracts
                // into resource_packs/123.
                String packName = zipFile.getName().replace(".zip", "");
                File sdcard = Environment.getExternalStorageDirectory();
                File dstFile = new File(sdcard, "games/com.mojang/resource_packs");
                File file = new File(dstFile, packName);
                // An older copy of the pack is removed with everything in it, so no old file is
                // merged into the new one.
                if (file.exists()) {
                    FileUtil.deleteFile(file);
                }
                dstFile.mkdirs();
                // Entry names are decoded as GBK, and the task, which may be null, is passed
                // through to the extractor.
                FileZipUtil.unZipTextureFile(zipFile.getAbsolutePath(), file.getAbsolutePath(), "GBK", task);
                zipFile.delete();

                // The new folder is registered in the map but is not enabled.
                String packId = readPackId(file);
                allResourcePack.put(packId, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Map<String, File> getAllResourcePack() {
        Map<String, File> map = new ConcurrentHashMap<>();
        File texturePackDir = getTextureStoreDir();
        if (texturePackDir.exists() && texturePackDir.isDirectory()) {
            File[] files = texturePackDir.listFiles();
            String packId;
            // Returns an empty map if the folder listing fails or the store folder is absent.
            if (files == null) {
                return map;
            } else {
                // Only subfolders whose id can be read are kept, and when two folders share an id
                // the one listed later wins.
                for (File f : files) {
                    if (f.isDirectory()) {
                        packId = readPackId(f);
                        if (packId != null) {
                            map.put(packId, f);
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * Overwrites the whole file with the given text. It is used both for manifest rewrites and for
     * the enabled-pack list, and errors are printed rather than thrown.
     */
    protected void writePackId(File targetFile, String str) {
        FileWriter writer = null;
        try {
            writer = new FileWriter(targetFile);
            writer.write(str);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void apply();

    protected abstract String readPackId(File dir);

    protected abstract List<String> getAllEnabledTexturePackId();

}
