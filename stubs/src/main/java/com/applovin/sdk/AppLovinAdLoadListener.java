package com.applovin.sdk;

/** STAND-IN for the AppLovin ad SDK (not rebuilt): an ad never fills. */
public interface AppLovinAdLoadListener {
	void adReceived(AppLovinAd ad);

	void failedToReceiveAd(int errorCode);
}
