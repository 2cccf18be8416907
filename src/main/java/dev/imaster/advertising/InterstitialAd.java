package dev.imaster.advertising;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import dev.imaster.mcpe.MyApplication;

/**
 * An interstitial ad shown at a placement, loaded ahead through the ad SDK.
 */
public class InterstitialAd {
	private AppLovinAd ad;

	public void loadAd(String placement) {
		AppLovinSdk.getInstance(MyApplication.getmContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
			@Override
			public void adReceived(AppLovinAd appLovinAd) {
				ad = appLovinAd;
			}

			@Override
			public void failedToReceiveAd(int errorCode) {
				ad = null;
			}
		});
	}

	/**
	 * Shows the loaded ad; false when none is ready.
	 */
	public boolean showAd(Activity activity, String placement) {
		if (ad == null) {
			return false;
		}
		AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity).showAndRender(ad);
		ad = null;
		return true;
	}
}
