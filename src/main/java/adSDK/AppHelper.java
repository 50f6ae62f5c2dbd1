/*
 * App glue that AdSDK and MaxAdapter call: it keeps the game activity, preloads the full-screen
 * ads once the ad SDK is ready, reads ThinkingData's ids and tracks low memory and attribution.
 */
package adSDK;

import adSDK.common.CustomLog;

import android.annotation.SuppressLint;
import android.app.Activity;

import cn.thinkingdata.analytics.TDAnalytics;

import com.adjust.sdk.AdjustAttribution;

import org.json.JSONException;
import org.json.JSONObject;

public class AppHelper {
    @SuppressLint("StaticFieldLeak")
    static Activity activity;

    public static void onActivityCreate(Activity activity) {
        AppHelper.activity = activity;
    }

    public static void onSDKInited() {
        AdSDK.adapter.preLoadInterstitialAD();
        AdSDK.adapter.preLoadVideoAD();
    }

    public static String getTDDistinctId() {
        return TDAnalytics.getDistinctId();
    }

    public static String getTDDeviceId() {
        return TDAnalytics.getDeviceId();
    }

    public static void onLowMemory() {
        TDHelper.getInstance().track("lowMemory");
    }

    public static void onAttributionChanged(AdjustAttribution attribution) {
        try {
            var properties = new JSONObject();
            properties.put("network", attribution.network);
            properties.put("campaign", attribution.campaign);
            TDHelper.getInstance().track("attribution", properties);
        } catch (JSONException e) {
            CustomLog.e("attribution: " + e.getMessage());
        }
    }
}
