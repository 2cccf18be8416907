package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for Firebase Remote Config (not rebuilt): there is no remote service, so nothing is
 * ever fetched and every getter answers the in-app default set with setDefaultsAsync, or the
 * SDK's own static default (false, "", 0) for a key without one.
 */
public class FirebaseRemoteConfig {
	public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
	public static final String DEFAULT_VALUE_FOR_STRING = "";
	public static final double DEFAULT_VALUE_FOR_DOUBLE = 0;
	public static final long DEFAULT_VALUE_FOR_LONG = 0;

	private static FirebaseRemoteConfig instance;
	private final Map<String, Object> defaults = new HashMap<String, Object>();
	private FirebaseRemoteConfigSettings settings;

	public static synchronized FirebaseRemoteConfig getInstance() {
		if (instance == null) {
			instance = new FirebaseRemoteConfig();
		}
		return instance;
	}

	public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
		this.settings = settings;
	}

	public void setDefaultsAsync(Map<String, Object> defaults) {
		this.defaults.clear();
		this.defaults.putAll(defaults);
	}

	/** Offline: no fetched values, so nothing is activated. */
	public boolean fetchAndActivate() {
		return false;
	}

	public boolean getBoolean(String key) {
		Object value = defaults.get(key);
		return value == null ? DEFAULT_VALUE_FOR_BOOLEAN : Boolean.parseBoolean(String.valueOf(value));
	}

	public String getString(String key) {
		Object value = defaults.get(key);
		return value == null ? DEFAULT_VALUE_FOR_STRING : String.valueOf(value);
	}

	public double getDouble(String key) {
		Object value = defaults.get(key);
		try {
			return value == null ? DEFAULT_VALUE_FOR_DOUBLE : Double.parseDouble(String.valueOf(value));
		} catch (NumberFormatException e) {
			return DEFAULT_VALUE_FOR_DOUBLE;
		}
	}

	public long getLong(String key) {
		Object value = defaults.get(key);
		try {
			return value == null ? DEFAULT_VALUE_FOR_LONG : Long.parseLong(String.valueOf(value));
		} catch (NumberFormatException e) {
			return DEFAULT_VALUE_FOR_LONG;
		}
	}
}
