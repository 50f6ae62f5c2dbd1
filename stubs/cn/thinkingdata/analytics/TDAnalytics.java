/*
 * Stand-in for ThinkingData analytics (no analytics server here). After init, its distinct id and
 * device id are made once and kept in SharedPreferences (before init it has none); each tracked
 * event is logged.
 */
package cn.thinkingdata.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

public class TDAnalytics {
    public static final String TAG = "ThinkingData";
    private static SharedPreferences preferences;

    public static void init(TDConfig config) {
        preferences = config.context.getSharedPreferences("thinkingdata", Context.MODE_PRIVATE);
        Log.d(TAG, String.format("init appId=%s server=%s mode=%s", config.appId, config.serverUrl, config.mode));
    }

    public static void enableAutoTrack(int autoTrackEventTypes) {
        Log.d(TAG, "enableAutoTrack " + autoTrackEventTypes);
    }

    public static String getDistinctId() {
        return id("distinct_id");
    }

    public static String getDeviceId() {
        return id("device_id");
    }

    private static String id(String key) {
        if (preferences == null) {
            return null;
        }
        var id = preferences.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(key, id).apply();
        }
        return id;
    }

    public static void track(String eventName, JSONObject properties) {
        Log.d(TAG, "track " + eventName + (properties == null ? "" : " " + properties));
    }
}
