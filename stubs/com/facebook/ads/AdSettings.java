/*
 * Stand-in for Facebook Audience Network's ad settings: the data processing options are logged.
 */
package com.facebook.ads;

import android.util.Log;

import java.util.Arrays;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
        Log.d("FacebookAds", "data processing options " + Arrays.toString(options));
    }
}
