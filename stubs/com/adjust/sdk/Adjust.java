/*
 * Stand-in for the Adjust attribution SDK (no attribution server here): initSdk reports an
 * "Organic" attribution to the config's listener on the main looper; the rest is logged.
 */
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Adjust {
    public static final String TAG = "Adjust";

    public static void initSdk(AdjustConfig config) {
        Log.d(TAG, "initSdk " + config);
        if (config.attributionListener != null) {
            var attribution = new AdjustAttribution();
            attribution.network = "Organic";
            new Handler(Looper.getMainLooper()).post(() -> config.attributionListener.onAttributionChanged(attribution));
        }
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.d(TAG, "trackAdRevenue " + adRevenue);
    }
}
