/*
 * Stand-in for MAX's banner view (no ad network here): a plain grey bar. A load succeeds when the
 * SDK was initialized with the unit, and then the banner's revenue is paid; callbacks come on the
 * main looper. destroy logs the release of the view.
 */
package com.applovin.mediation.ads;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends View {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private String placement;

    public MaxAdView(String adUnitId) {
        super(AppLovinSdk.context());
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.LTGRAY);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setExtraParameter(String key, String value) {
        FullscreenAd.logParameter(adUnitId, key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        FullscreenAd.logParameter(adUnitId, key, value);
    }

    public void loadAd() {
        FullscreenAd.load(adUnitId, listener, () -> {
            var ad = new MaxAd(adUnitId, FullscreenAd.NETWORK, FullscreenAd.REVENUE, placement);
            listener.onAdLoaded(ad);
            revenueListener.onAdRevenuePaid(ad);
        });
    }

    public void startAutoRefresh() {
        Log.d(AppLovinSdk.TAG, adUnitId + " auto refresh on");
    }

    public void stopAutoRefresh() {
        Log.d(AppLovinSdk.TAG, adUnitId + " auto refresh off");
    }

    public void destroy() {
        Log.d(AppLovinSdk.TAG, adUnitId + " destroyed");
    }
}
