/*
 * Loads and shows full-screen interstitial ads through the AppLovin SDK for one activity.
 * initDialog must run first, because loadAd with autoshow and showAd both render through the
 * dialog it creates. The last loaded ad is kept in the ad field. Each time the dialog displays an
 * ad, a fresh one loads without showing. scheduleRetry repeats loadAd(true) on the handler with
 * growing delays.
 */
package dev.imaster.mcpe.applovin;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdManager {
    /**
     * Milliseconds: 5, 10, 20 and 30 seconds.
     */
    public static final int[] retryDelays = {1000 * 5, 1000 * 10, 1000 * 20, 1000 * 30};
    /**
     * 5, 10 and 20 minutes in milliseconds; defaultDelays refers to this same array.
     */
    public static final int[] reloadDelays = {1000 * 60 * 5, 1000 * 60 * 10, 1000 * 60 * 20};
    public static final int[] defaultDelays = reloadDelays;
    private final String tag = "AppLovinAdManager";
    private Activity activity = null;

    AppLovinAd ad;

    AppLovinInterstitialAdDialog interstitialDialog;

    final Handler handler;

    public AppLovinAdManager(Activity activity) {
        // A Handler built with no arguments binds to the constructing thread's looper, so the
        // manager must be created on a looper thread such as the UI thread.
        handler = new Handler();
        this.activity = activity;
    }

    int delayIndex = 0;

    public void initDialog() {
        interstitialDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);

        interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                Log.i(tag, "adDisplayed");
                // Preloads the next ad while this one is on screen, so the next showAd has one
                // ready.
                loadAd(false);
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                Log.i(tag, "adHidden");
            }
        });
    }

    /**
     * @param autoshow 是否自动展示在dialog上。 load之后，就可以用showad来展示了
     */
    public void loadAd(boolean autoshow) {
        AppLovinSdk.getInstance(activity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Log.i(tag, "Interstitial Loaded");
                ad = appLovinAd;
                if (autoshow && ad != null)
                    interstitialDialog.showAndRender(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // On failure the callback only logs, so ad keeps the previously received one.
                Log.i(tag, "Interstitial failed to load with error code " + errorCode);

            }
        });
    }

    public void showAd() {
        // Shows nothing until a first ad has arrived; the same ad is shown again if no newer one
        // has come in.
        if (ad != null) {
            interstitialDialog.showAndRender(ad);
        }
    }

    /**
     * With retryDelays this waits 5 s, 10 s, 20 s, then 30 s forever. The loop stops once the
     * activity is finishing or destroyed.
     * delayIndex is shared and never reset, so later calls start at the reached delay. An empty
     * array schedules nothing.
     */
    public void scheduleRetry(final int[] delays) {
        if (delays.length > 0) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // isDestroyed exists only from API 17, hence the version guard; returning here
                    // ends the loop, since nothing is posted again.
                    if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) return;
                    loadAd(true);
                    if (delayIndex < delays.length - 1) delayIndex++;
                    int delay = delays[delayIndex];
                    handler.postDelayed(this, delay);
                }
            };
            // Each call starts a separate loop, so two calls run two loops that both advance the
            // shared delayIndex.
            handler.postDelayed(runnable, delays[delayIndex]);
        }
    }
}
