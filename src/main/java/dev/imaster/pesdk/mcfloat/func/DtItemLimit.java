/*
 * Loads per-item limits from an XML resource into a shared static map, then answers lookups
 * against that map. loadData must run first. Until it does, or if the installed game fails the
 * version check, the map stays empty and every lookup returns -1.
 */
package dev.imaster.pesdk.mcfloat.func;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import dev.imaster.launcher_interface.R;
import dev.imaster.base.util.LauncherMcVersion;
import dev.imaster.base.util.McInstallInfoUtil;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class DtItemLimit {
    private static final String XML_TAG_ITEM = "item";
    /**
     * Keys are the raw id attribute strings. getLimitNum builds keys as "blockId,blockData", so
     * only ids in that form can match; for example, block 5 with data 2 looks up "5,2".
     */
    public static Map<String, Integer> itemsLimitMap = new HashMap<>();

    public static void loadData(Context context) {
        // Item limits only apply to game versions newer than 1.2.0.81
        LauncherMcVersion mcVer = new LauncherMcVersion(1, 2, 0, 81);
        if (!McInstallInfoUtil.isNewerThan(mcVer)) {
            return;
        }
        // Clearing happens only after the version check passes, so an early return leaves any
        // earlier contents in place.
        itemsLimitMap.clear();
        Resources res = context.getResources();
        XmlResourceParser xml = res.getXml(R.xml.item_add_limit);
        String itemId;
        try {
            // End tags also report the name "item", but their attribute count is -1, so the loop
            // does not run and nothing is stored for them.
            for (int eventType = xml.next(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                String tag = xml.getName();
                // This per-event catch means a bad limitNum (a NumberFormatException) drops only
                // that item, and parsing continues.
                try {
                    if (XML_TAG_ITEM.equals(tag)) {
                        int att_count = xml.getAttributeCount();
                        itemId = null;
                        int limitNum = 0;
                        for (int i = 0; i < att_count; i++) {
                            String att_name = xml.getAttributeName(i);
                            String att_value = xml.getAttributeValue(i);
                            if (null != att_name) {
                                if (att_name.equals("id")) {
                                    itemId = att_value;
                                } else if (att_name.equals("limitNum")) {
                                    limitNum = Integer.valueOf(att_value).intValue();
                                }
                            }
                        }
                        // Items with no id or with a limit of zero or less are skipped; a repeated
                        // id overwrites the earlier value.
                        if (itemId != null && limitNum > 0) {
                            itemsLimitMap.put(itemId, Integer.valueOf(limitNum));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            // A parser failure ends the whole load, but items added before it are kept.
            e2.printStackTrace();
        } finally {
            xml.close();
        }
    }

    public static int getLimitNum(int blockId, short blockData) {
        // -1 means no limit is known for this block id and data pair.
        int result = -1;
        if (itemsLimitMap.size() > 0) {
            String itemId = blockId + "," + blockData;
            if (itemsLimitMap.containsKey(itemId)) {
                result = itemsLimitMap.get(itemId).intValue();
            }
        }
        return result;
    }
}
