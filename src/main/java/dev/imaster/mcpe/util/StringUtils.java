package dev.imaster.mcpe.util;

import dev.imaster.mcpe.MyApplication;

public class StringUtils {
	public static boolean isNull(String str) {
		return LauncherMiscUtil.isNullStr(str);
	}

	/**
	 * A string resource in the application's language.
	 */
	public static String getString(int resId) {
		return MyApplication.getmContext().getString(resId);
	}

	/**
	 * Escapes the characters that SQLite treats specially in LIKE patterns and quoted text, each
	 * with a leading '/'; a quote is doubled.
	 */
	public static String sqliteEscape(String keyWord) {
		if (keyWord == null) {
			return null;
		}
		keyWord = keyWord.replace("/", "//");
		keyWord = keyWord.replace("'", "''");
		keyWord = keyWord.replace("[", "/[");
		keyWord = keyWord.replace("]", "/]");
		keyWord = keyWord.replace("%", "/%");
		keyWord = keyWord.replace("&", "/&");
		keyWord = keyWord.replace("_", "/_");
		keyWord = keyWord.replace("(", "/(");
		keyWord = keyWord.replace(")", "/)");
		return keyWord;
	}
}
