/*
 * Stand-in for AppLovin's privacy settings: the flags are kept for the SDK, which logs them when
 * it initializes.
 */
package com.applovin.sdk;

public class AppLovinPrivacySettings {
    static boolean hasUserConsent;
    static boolean doNotSell;

    public static void setHasUserConsent(boolean hasUserConsent) {
        AppLovinPrivacySettings.hasUserConsent = hasUserConsent;
    }

    public static void setDoNotSell(boolean doNotSell) {
        AppLovinPrivacySettings.doNotSell = doNotSell;
    }
}
