package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/** STAND-IN for the AppLovin ad SDK (not rebuilt): an ad never fills. */
public interface AppLovinInterstitialAdDialog {
	void setAdDisplayListener(AppLovinAdDisplayListener listener);

	void showAndRender(AppLovinAd ad);
}
