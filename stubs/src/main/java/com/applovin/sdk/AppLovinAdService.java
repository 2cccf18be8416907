package com.applovin.sdk;

/** STAND-IN for the AppLovin ad SDK (not rebuilt): an ad never fills. */
public class AppLovinAdService {
	/** The error code the SDK gives when it has no ad to serve. */
	public static final int NO_FILL = 204;

	public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
		listener.failedToReceiveAd(NO_FILL);
	}
}
