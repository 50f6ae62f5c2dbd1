/*
 * Stand-in for the AppLovin MAX SDK (no ad network here). initialize records the ad unit ids and
 * calls back on the main looper; only those units can load. The mediation debugger is a dialog
 * that lists them.
 */
package com.applovin.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public class AppLovinSdk {
    public static final String TAG = "AppLovinSdk";
    private static AppLovinSdk instance;
    private final Context context;
    private List<String> adUnitIds = List.of();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context);
        }
        return instance;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        Log.d(TAG, String.format("initialize %s hasUserConsent=%s doNotSell=%s", configuration.getAdUnitIds(),
                AppLovinPrivacySettings.hasUserConsent, AppLovinPrivacySettings.doNotSell));
        new Handler(Looper.getMainLooper()).post(() -> {
            adUnitIds = configuration.getAdUnitIds();
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public void showMediationDebugger() {
        new AlertDialog.Builder(context)
                .setTitle("Mediation Debugger")
                .setMessage("Ad units:\n" + String.join("\n", adUnitIds))
                .show();
    }

    /** Stand-in only: an ad of this unit loads once the SDK was initialized with the unit. */
    public static boolean servesAdUnit(String adUnitId) {
        return instance != null && !adUnitId.isEmpty() && instance.adUnitIds.contains(adUnitId);
    }

    /** Stand-in only: the context the SDK was first asked with, for the ad views it makes. */
    public static Context context() {
        return instance.context;
    }
}
