/*
 * Tracks events to ThinkingData, only when it was started (GameConst.ttKey set).
 */
package adSDK;

import cn.thinkingdata.analytics.TDAnalytics;

import org.json.JSONObject;

public class TDHelper {
    private static final TDHelper instance = new TDHelper();
    public static TDHelper getInstance() { return instance; }

    public void track(String eventName) {
        track(eventName, null);
    }

    public void track(String eventName, JSONObject properties) {
        if (GameConst.ttKey == null || GameConst.ttKey.isEmpty()) {
            return;
        }
        TDAnalytics.track(eventName, properties);
    }
}
