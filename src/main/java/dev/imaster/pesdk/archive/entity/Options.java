package dev.imaster.pesdk.archive.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game's options.txt: one "key:value" line a setting. Keys that no getter names are kept as they
 * were read, so that writing the options back changes only what was set. A null value removes the key.
 */
public class Options {
	private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	public Map<String, String> getValues() {
		return values;
	}

	private Integer getInt(String key) {
		String value = values.get(key);
		try {
			return value == null ? null : Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private void set(String key, String value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	public Integer getOld_game_version_major() {
		return getInt("old_game_version_major");
	}

	public Integer getOld_game_version_minor() {
		return getInt("old_game_version_minor");
	}

	public Integer getOld_game_version_patch() {
		return getInt("old_game_version_patch");
	}

	public Integer getOld_game_version_beta() {
		return getInt("old_game_version_beta");
	}

	public void setGame_skintype(String value) {
		set("game_skintype", value);
	}

	public void setGame_lastcustomskin(String value) {
		set("game_lastcustomskin", value);
	}

	public void setGame_skintypefull(String value) {
		set("game_skintypefull", value);
	}

	public void setGame_lastcustomskinnew(String value) {
		set("game_lastcustomskinnew", value);
	}

	public void setDev_autoloadlevel(String value) {
		set("dev_autoloadlevel", value);
	}
}
