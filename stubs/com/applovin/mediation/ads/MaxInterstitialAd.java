/*
 * Stand-in for MAX's interstitial ad (see FullscreenAd).
 */
package com.applovin.mediation.ads;

public class MaxInterstitialAd extends FullscreenAd {
    public MaxInterstitialAd(String adUnitId) {
        super(adUnitId);
    }
}
