/*
 * Reads the set of enabled script names from the launcher preferences.
 */
package dev.imaster.pesdk.mcfloat.util;

import dev.imaster.mcpe.pref.PrefUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 启动器 (游戏内) 偏好的读取.
 */
public class LauncherUtil {

    /**
     * 启用的脚本名 (启动器偏好 "enabledScripts", 以 ';' 分隔).
     */
    public static Set<String> getEnabledScripts() {
        Set<String> set = new HashSet<String>();
        // Example: "a.js;;b.js;" gives {a.js, b.js}, because empty pieces from doubled or trailing
        // separators are dropped; an unset preference gives an empty set.
        String str = PrefUtil.getPrefs(1).getString("enabledScripts", "");
        if (str != null) {
            for (String s : str.split(";")) {
                if (s.length() > 0) {
                    set.add(s);
                }
            }
        }
        return set;
    }
}
