package com.applovin.sdk;

import android.content.Context;

/** STAND-IN for the AppLovin ad SDK (not rebuilt): an ad never fills. */
public class AppLovinSdk {
	private static AppLovinSdk instance;
	private final AppLovinAdService adService = new AppLovinAdService();

	public static synchronized AppLovinSdk getInstance(Context context) {
		if (instance == null) {
			instance = new AppLovinSdk();
		}
		return instance;
	}

	public static void initializeSdk(Context context) {
		getInstance(context);
	}

	public AppLovinAdService getAdService() {
		return adService;
	}
}
