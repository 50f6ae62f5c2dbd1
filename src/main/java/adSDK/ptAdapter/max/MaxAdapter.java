/*
 * Implements the adapter contract on AppLovin MAX, handing banner, interstitial and rewarded work
 * to three singleton helpers. initialize stores the activity, registers the Amazon ads SDK when an
 * APS app ID is set, then starts MAX with the three ad unit IDs. Only in the MAX init callback are
 * the helpers initialized, Adjust attribution started and the caller's listener notified. Every
 * other method forwards to a helper or to the AppLovin SDK, so it relies on initialize having run
 * first.
 */
package adSDK.ptAdapter.max;

import adSDK.AppHelper;
import adSDK.GameConst;
import adSDK.common.CustomLog;
import adSDK.ptAdapter.base.IAdapter;
import adSDK.ptAdapter.base.IAdapterInitializationListener;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MaxAdapter implements IAdapter {

    /**
     * Null until initialize runs; the init callback and showMediationDebugger read it.
     */
    private Activity gameActivity;

    @NonNull
    private static AdjustConfig getAdjustConfig(Activity activity) {
        LogLevel logLevel = LogLevel.ERROR;
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        if(GameConst.isDebug)
        {
            logLevel = LogLevel.DEBUG;
            environment = AdjustConfig.ENVIRONMENT_SANDBOX;
        }
        AdjustConfig config = new AdjustConfig(activity, GameConst.adjustToken, environment);
        if(GameConst.fbAppId != null && !GameConst.fbAppId.isEmpty())
            config.setFbAppId(GameConst.fbAppId);
        config.enableCostDataInAttribution();
        config.setLogLevel(logLevel);
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                AppHelper.onAttributionChanged(attribution);
            }
        });
        return config;
    }

    @Override
    public int getBannerHight() {
        return MaxBannerHelper.getInstance().getBannerHight();
    }

    @Override
    public void hideBanner() {
        CustomLog.d("hideBanner");
        MaxBannerHelper.getInstance().hideBanner();
    }

    @Override
    public void initialize(Activity activity, IAdapterInitializationListener listener)
    {
        gameActivity = activity;

        AppLovinSdkInitializationConfiguration.Builder builder = AppLovinSdkInitializationConfiguration.builder(GameConst.sdkKey, activity );

        builder.setMediationProvider( "max" );

        // The banner, interstitial and rewarded unit IDs are all registered with the init
        // configuration, matching the three helpers set up in the callback.
        List<String> adUnitIds = new ArrayList<>();
        adUnitIds.add(GameConst.maxBannerId);
        adUnitIds.add(GameConst.maxInterstitialId);
        adUnitIds.add(GameConst.maxVideoId);

        builder.setAdUnitIds(adUnitIds);

        CustomLog.d("Initialize the SDK with the configuration");

        // The Amazon SDK is registered before MAX initialization and only when an APS app ID is
        // configured; the banner helper separately checks its own APS banner ID before requesting
        // an Amazon bid.
        if(GameConst.APS_APP_ID != null && !GameConst.APS_APP_ID.isEmpty()) {
            // Initialize the Amazon Ads SDK
            AdRegistration.getInstance(GameConst.APS_APP_ID, activity);
            String[] mraidVersions = new String[]{"1.0", "2.0", "3.0"};
            AdRegistration.setMRAIDSupportedVersions(mraidVersions);
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
        }

        // The callback order matters: the helpers are initialized before listener.onInitialized,
        // so load or show calls made from the listener find them ready, and the banner helper can
        // start a load requested earlier.
        AppLovinSdk.getInstance( gameActivity ).initialize( builder.build(), new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration config )
            {
                CustomLog.d( "onSdkInitialized");
                // AppLovin SDK is initialized, set up the ad helpers

                MaxBannerHelper.getInstance().initialize(activity);
                MaxInterstitialHelper.getInstance().initialize(activity);
                MaxVideoHelper.getInstance().initialize(activity);

                // Adjust is skipped entirely when no token is configured, and it is built from the
                // stored activity.
                if(GameConst.adjustToken != null && !GameConst.adjustToken.isEmpty())// init adjust attribution
                    Adjust.initSdk(getAdjustConfig(gameActivity));

                listener.onInitialized();
            }
        });
    }

    /* AD */
    @Override
    public boolean isInterstitialReady()
    {
        boolean isReady = MaxInterstitialHelper.getInstance().isAdReady();
        // Logs every poll, so frequent readiness checks produce one log line each.
        CustomLog.d( String.format("isInterstitialReady:%s",isReady)  );
        return isReady;
    }

    @Override
    public boolean isVideoReady()
    {
        return MaxVideoHelper.getInstance().isAdReady();
    }

    @Override
    public void preLoadBannerAD()
    {
        MaxBannerHelper.getInstance().startLoadBanner();
    }

    @Override
    public void preLoadInterstitialAD()
    {
        MaxInterstitialHelper.getInstance().preload();
    }
    @Override
    public void preLoadVideoAD()
    {
        MaxVideoHelper.getInstance().preload();
    }

    @Override
    public void showBanner()
    {
        CustomLog.d("showBanner");
        // The banner helper records the visible state even before initialization, so this call
        // also decides how a later-loaded banner first appears.
        MaxBannerHelper.getInstance().showBanner(0);
    }

    @Override
    public void showInterstitial(String placementId )
    {
        CustomLog.d("showInterstitial:"+ placementId);
        // The placement ID is passed through unchanged to the interstitial helper.
        MaxInterstitialHelper.getInstance().reqShowAd(placementId);
    }

    @Override
    public void showMediationDebugger( int debuggerType)
    {
        CustomLog.d("showMediationDebugger " + debuggerType);
        AppLovinSdk.getInstance(gameActivity).showMediationDebugger();
    }

    @Override
    public void showRewardAd(String placementId )
    {
        CustomLog.d("showRewardAd:"+ placementId);

        // The placement ID is passed through unchanged to the rewarded helper.
        MaxVideoHelper.getInstance().reqShowVideo(placementId);
    }
}
