/*
 * Builds a dialog whose showAndRender shows nothing and at once reports displayed, then hidden.
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

/** STAND-IN for the AppLovin ad SDK (not rebuilt): an ad never fills. */
public class AppLovinInterstitialAd {
	public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
		return new AppLovinInterstitialAdDialog() {
			private AppLovinAdDisplayListener listener;

			@Override
			public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
				this.listener = listener;
			}

			@Override
			public void showAndRender(AppLovinAd ad) {
				if (listener != null) {
					listener.adDisplayed(ad);
					listener.adHidden(ad);
				}
			}
		};
	}
}
