/*
 * Stand-in for Amazon APS's registration (no bidding service here): it keeps the app id that
 * bids need.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class AdRegistration {
    static final String TAG = "AmazonAPS";
    private static final AdRegistration instance = new AdRegistration();
    static String appId;

    public static AdRegistration getInstance(String appId, Context context) {
        AdRegistration.appId = appId;
        return instance;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        Log.d(TAG, "MRAID versions " + Arrays.toString(versions));
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        Log.d(TAG, "MRAID policy " + policy);
    }
}
