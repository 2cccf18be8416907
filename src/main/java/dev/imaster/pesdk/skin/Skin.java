/*
 * Builds a list of SkinPack entries from a skin path. A .zip may hold several skins, a .png is one
 * skin paired with a bundled mobs.json, and any other suffix marks the skin invalid. For a zip,
 * skin names come from a skin.list entry with one name per line. Without one, the name is the
 * folder of the first .json entry. Each name is a folder whose files are sorted by suffix into a
 * pack's json, png and blur paths, and callers read packs by an index that wraps around the list
 * size.
 */
package dev.imaster.pesdk.skin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Skin {

    /**
     * Stays null until a first pack is added, so a zip with no usable skin leaves it null and
     * isValidSkin returns false.
     */
    private List<SkinPack> skinPacks;
    private boolean isInvalidSkin;

    public Skin(String path) {
        if (path == null) {
            throw new NullPointerException("path is null");
        }
        if (path.endsWith(".zip")) {
            try {
                ZipFile zipFile = new ZipFile(path);
                try {
                    initSkinFile(zipFile);
                } finally {
                    // The zip stays open once any pack was built, because each SkinPack keeps the
                    // ZipFile and reads its entries later. It is closed only when no pack uses it.
                    if (skinPacks == null) {
                        zipFile.close();
                    }
                }
            } catch (IOException e) {
                // Open or read failures are only logged; the Skin then has no packs and reports
                // itself as not valid.
                e.printStackTrace();
            }
        } else if (path.endsWith(".png")) {
            if (skinPacks == null) {
                skinPacks = new ArrayList<>(1);
            }
            // A plain png has no archive, so the pack gets a null ZipFile. Its json is then opened
            // from the app assets by the base name mobs.json, and the png is read from the file
            // system.
            skinPacks.add(new SkinPack(null, "assets/mobs.json", path, null));
        } else {
            isInvalidSkin = true;
        }
    }

    public boolean isMultiSkin() {
        return skinPacks != null && skinPacks.size() > 1;
    }

    public boolean isValidSkin() {
        return skinPacks != null && skinPacks.size() > 0 && !isInvalidSkin;
    }

    public SkinPack getSkinPack(int index) {
        if (isValidSkin()) {
            // The index wraps with modulo, so with 3 packs index 4 gives pack 1. The index must
            // not be negative, since Java's % keeps the sign and get would throw.
            return skinPacks.get(index % skinPacks.size());
        }
        return null;
    }

    public int size() {
        return skinPacks != null ? skinPacks.size() : 0;
    }

    private void initSkinFile(ZipFile skinFile) {
        List<String> skinList = getSkinList(skinFile);
        for (String skinName : skinList) {
            SkinPack skinPack = getSkinPack(skinFile, skinName);
            // A name whose folder lacks a json or a png yields null and is dropped, so the list
            // can be shorter than skin.list.
            if (skinPack != null) {
                if (skinPacks == null) {
                    skinPacks = new ArrayList<>();
                }
                skinPacks.add(skinPack);
            }
        }
    }

    /**
     * 获取皮肤包文件的皮肤列表
     *
     * @param skinFile 皮肤文件
     * @return 皮肤列表
     */
    private List<String> getSkinList(ZipFile skinFile) {
        List<String> skinList = new ArrayList<>();

        // 从skin.list文件读取列表
        ZipEntry skinListEntry = skinFile.getEntry("skin.list");
        if (skinListEntry != null) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(skinFile.getInputStream(skinListEntry)));
                String line;
                // Each line is used unchanged, with no trimming, as a folder key for
                // getFileNameMap.
                while ((line = reader.readLine()) != null) {
                    skinList.add(line);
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

        // 从压缩包内结构获取列表（只适用单个皮肤）
        if (skinList.size() <= 0) {
            // This fallback runs when skin.list is absent, empty or unreadable. "root" is the key
            // getFileNameMap uses for top-level files, so a zip with its json at the top level
            // still finds them.
            String root = "root";
            for (Enumeration<? extends ZipEntry> entries = skinFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                // Only the first matching .json in entry order decides the folder, e.g.
                // "steve/steve.json" gives "steve". Paths with folders for macOS metadata are
                // skipped.
                if (!entry.getName().contains("__MACOSX") && entry.getName().endsWith(".json") && entry.getName().contains("/")) {
                    root = entry.getName().substring(0, entry.getName().lastIndexOf("/"));
                    break;
                }
            }
            skinList.add(root);
        }

        return skinList;
    }

    /**
     * 获取文件路径 Map
     *
     * @return Map<parent, List<filePath>>
     */
    private HashMap<String, List<String>> getFileNameMap(ZipFile skinFile) {
        HashMap<String, List<String>> map = new HashMap<>();
        for (Enumeration<? extends ZipEntry> entries = skinFile.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = entries.nextElement();
            String filePath = entry.getName();
            if (filePath.contains("__MACOSX")) {
                // 如果文件为 MAC 压缩文件，则跳过
                continue;
            }
            if (entry.isDirectory()) {
                // 跳过文件夹
                continue;
            }
            String parent;
            if (filePath.contains("/")) {
                // Files are grouped by the folder that directly holds them, e.g. "a/b/c.png" goes
                // under "a/b". Top-level files go under "root", so a real folder named root shares
                // that group.
                parent = filePath.substring(0, filePath.lastIndexOf("/"));
            } else {
                parent = "root";
            }
            List<String> list = map.get(parent);
            if (list == null) {
                list = new ArrayList<>();
                map.put(parent, list);
            }
            list.add(filePath);
        }
        return map;
    }

    /**
     * 获取皮肤数据
     *
     * @param skinFile 皮肤文件
     * @param skinName 皮肤名称
     * @return 皮肤数据
     */
    private SkinPack getSkinPack(ZipFile skinFile, String skinName) {
        SkinPack skinPack = null;
        // The whole archive is scanned again for each skin name, so the map is rebuilt once per
        // list entry.
        Map<String, List<String>> fileNameMap = getFileNameMap(skinFile);
        if (fileNameMap != null && fileNameMap.size() > 0) {
            String jsonName = null, pngName = null, blurName = null;
            List<String> fileNames = fileNameMap.get(skinName);
            if (fileNames != null) {
                // If a folder holds several files with the same suffix, the last one in entry
                // order wins.
                for (String fileName : fileNames) {
                    if (fileName.endsWith(".json")) {
                        jsonName = fileName;
                    } else if (fileName.endsWith(".png")) {
                        pngName = fileName;
                    } else if (fileName.endsWith(".blur")) {
                        blurName = fileName;
                    }
                }
                // The blur file is optional, but the json and png are both required.
                if (jsonName != null && pngName != null) {
                    skinPack = new SkinPack(skinFile, jsonName, pngName, blurName);
                }
            }
        }
        return skinPack;
    }
}
