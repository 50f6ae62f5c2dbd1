/*
 * Stand-in for ThinkingData's configuration: the app id, server and mode.
 */
package cn.thinkingdata.analytics;

import android.content.Context;

public class TDConfig {
    public enum TDMode {
        DEBUG
    }

    final Context context;
    final String appId;
    final String serverUrl;
    TDMode mode;

    private TDConfig(Context context, String appId, String serverUrl) {
        this.context = context;
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(context, appId, serverUrl);
    }

    public void setMode(TDMode mode) {
        this.mode = mode;
    }
}
