/*
 * Stand-in for Adjust's SDK configuration.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";
    public static final String AD_REVENUE_APPLOVIN_MAX = "applovin_max_sdk";

    private final String appToken;
    private final String environment;
    private String fbAppId;
    private boolean costDataInAttribution;
    private LogLevel logLevel;
    OnAttributionChangedListener attributionListener;

    /**
     * This stub drops the context and keeps the other values only for toString, which
     * Adjust.initSdk logs; the real config keeps the context.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setFbAppId(String fbAppId) {
        this.fbAppId = fbAppId;
    }

    public void enableCostDataInAttribution() {
        costDataInAttribution = true;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        attributionListener = listener;
    }

    @Override
    public String toString() {
        return String.format("token=%s environment=%s fbAppId=%s costData=%s logLevel=%s",
                appToken, environment, fbAppId, costDataInAttribution, logLevel);
    }
}
