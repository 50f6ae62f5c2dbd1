/*
 * Stand-in for what MAX's interstitial and rewarded ads share (no ad network here). Callbacks
 * come on the main looper: a load succeeds when the SDK was initialized with the unit, else it
 * fails; showing a ready ad gives displayed, revenue paid and hidden, an ad not ready a display
 * failure.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

abstract class FullscreenAd {
    static final String NETWORK = "AppLovin";
    /** What one impression pays here, in USD. */
    static final double REVENUE = 0.01;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Posts the load's outcome: onLoaded when the SDK serves the unit, else onAdLoadFailed. */
    static void load(String adUnitId, MaxAdListener listener, Runnable onLoaded) {
        MAIN.post(() -> {
            if (AppLovinSdk.servesAdUnit(adUnitId)) {
                onLoaded.run();
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError("No ad for the unit '" + adUnitId + "'"));
            }
        });
    }

    static void logParameter(String adUnitId, String key, Object value) {
        Log.d(AppLovinSdk.TAG, String.format("%s %s=%s", adUnitId, key, value));
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setLocalExtraParameter(String key, Object value) {
        logParameter(adUnitId, key, value);
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        load(adUnitId, listener, () -> {
            ready = true;
            listener.onAdLoaded(new MaxAd(adUnitId, NETWORK, REVENUE, null));
        });
    }

    public void showAd(String placement, Activity activity) {
        var ad = new MaxAd(adUnitId, NETWORK, REVENUE, placement);
        if (!ready) {
            MAIN.post(() -> listener.onAdDisplayFailed(ad, new MaxError("The ad is not ready")));
            return;
        }
        ready = false;
        MAIN.post(() -> {
            listener.onAdDisplayed(ad);
            revenueListener.onAdRevenuePaid(ad);
            onShown(ad);
            listener.onAdHidden(ad);
        });
    }

    /** What the format adds once the ad was watched. */
    void onShown(MaxAd ad) {
    }
}
