package com.applovin.sdk;

/** STAND-IN for the AppLovin ad SDK (not rebuilt): an ad never fills. */
public class AppLovinAdSize {
	public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
