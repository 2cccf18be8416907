/*
 * Stores the enabled script names in launcher preferences as one semicolon-joined string, in the
 * set's iteration order, so {a, b} becomes "a;b". Both an empty set and clearEnabledScripts store
 * an empty string.
 */
package dev.imaster.pesdk.launcher;

import android.content.SharedPreferences;

import dev.imaster.mcpe.pref.PrefUtil;

import java.util.Set;

/**
 * 启动器功能: 保存启用的脚本列表 (启动器偏好 "enabledScripts", 以 ';' 分隔).
 */
public class LauncherFunc {

	public static final String PREF_KEY_ENABLED_SCRIPTS = "enabledScripts";

	public void saveEnabledScripts(Set<String> scripts) {
		StringBuilder sb = new StringBuilder();
		for (String s : scripts) {
			if (sb.length() > 0) {
				sb.append(';');
			}
			sb.append(s);
		}
		SharedPreferences prefs = PrefUtil.getPrefs(1);
		prefs.edit().putString(PREF_KEY_ENABLED_SCRIPTS, sb.toString()).apply();
	}

	public void clearEnabledScripts() {
		PrefUtil.getPrefs(1).edit().putString(PREF_KEY_ENABLED_SCRIPTS, "").apply();
	}
}
