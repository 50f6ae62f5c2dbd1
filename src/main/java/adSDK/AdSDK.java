/*
 * Starts the app's SDKs once, from the first activity, and forwards lifecycle and permission
 * callbacks to them. onActiveCreate stores the activity in a static field and sets up billing and
 * ThinkingData analytics. It then may ask for notification permission and gathers UMP consent.
 * Only after consent finishes, even with an error, does it set the AppLovin privacy flags and
 * start the ad adapter. The static activity must be set before the notification helpers run,
 * because they read it.
 */
package adSDK;

import adSDK.billing.BillingHelper;
import adSDK.common.CustomLog;
import adSDK.common.Utils;
import adSDK.ptAdapter.base.IAdapter;
import adSDK.ptAdapter.base.IAdapterInitializationListener;
import adSDK.ptAdapter.max.MaxAdapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.analytics.TDConfig;

import com.adjust.sdk.Adjust;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.facebook.ads.AdSettings;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdSDK {
    public static IAdapter adapter;
    /**
     * Set by the first onActiveCreate call and never cleared, so setup runs once per process.
     */
    private static final AtomicBoolean isInitialized = new AtomicBoolean(false);
    private static final int PERMISSION_REQUEST_NOTIFICATIONS = 1;
    /**
     * Assigned only in onActiveCreate; createNotificationChannel and requestNotificationPermission
     * dereference it, so they are only valid after that assignment.
     */
    @SuppressLint("StaticFieldLeak")
    private static Activity activity;
    private static ConsentInformation consentInformation;

    /**
     * On API 26 and above, registers a default-importance channel whose id comes from the
     * notification_channel_id string resource; on older versions it does nothing.
     */
    private static void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var importance = NotificationManager.IMPORTANCE_DEFAULT;
            var channel = new NotificationChannel(activity.getString(R.string.notification_channel_id), "Notification", importance);
            channel.setDescription("Notification");

            var notificationManager = activity.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Replaces the static adapter with a new MaxAdapter each call; the listener's onInitialized
     * drives the post-init work: AppHelper notification, FCM token fetch, and "sdkInitialized"
     * events to ThinkingData and Firebase.
     */
    private static void initSDKsAfterConsent(Activity activity) {
        AdSettings.setDataProcessingOptions(new String[]{});
        adapter = new MaxAdapter();
        var listener = new IAdapterInitializationListener() {
            @Override
            public void onInitialized() {
                CustomLog.d("onSdkInitialized");
                AppHelper.onSDKInited();
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // A failed token fetch is logged as a warning and returns early; a
                        // successful token is only logged, not stored.
                        if (!task.isSuccessful()) {
                            Log.w("FirebaseMessaging", "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        var token = task.getResult();
                        Log.d("FirebaseMessaging", String.format("Fetching FCM registration token success:%s", token));
                    }
                });
                TDHelper.getInstance().track("sdkInitialized");
                FirebaseHelper.getInstance().logEvent("sdkInitialized");
            }
        };

        adapter.initialize(activity, listener);
    }

    public static void onActiveCreate(Activity currentActivity) {
        // 两段式初始化：如果已经初始化，直接返回
        if (isInitialized.getAndSet(true)) {
            CustomLog.d("AdSDK is already initializing or initialized.");
            return;
        }

        activity = currentActivity;
        AppHelper.onActivityCreate(activity);

        // 1. 优先初始化不需要广告配置的服务
        // BillingHelper
        try {
            // Exceptions from billing setup are caught and logged so analytics, permission and
            // consent steps still run.
            BillingHelper.getInstance().init(currentActivity);
            CustomLog.d("BillingHelper initialized early.");
        } catch (Exception e) {
            Log.e("AdSDK", "Billing init error", e);
        }

        // ThinkingData
        if (GameConst.ttKey != null && !GameConst.ttKey.isEmpty()) {
            var config = TDConfig.getInstance(currentActivity, GameConst.ttKey, GameConst.ttUrl);
            if (GameConst.isTdDebug) {
                config.setMode(TDConfig.TDMode.DEBUG);
            }
            TDAnalytics.init(config);
            TDAnalytics.enableAutoTrack(63);
        }

        if (GameConst.isDebug) {
            Utils.printGAID(currentActivity);
        }
        CustomLog.d(String.format("getTDDistinctId:%s", AppHelper.getTDDistinctId()));
        CustomLog.d(String.format("getTDDeviceId:%s", AppHelper.getTDDeviceId()));

        // 2. 通知权限请求
        requestNotificationPermission();

        // 3. 收集 UMP 同意，完成后初始化广告 SDK
        var consentManager = GoogleMobileAdsConsentManager.getInstance(currentActivity);
        // The ad SDK starts only inside this callback, so no ads are initialized until consent
        // gathering ends.
        consentManager.gatherConsent(currentActivity, new GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener() {
            @Override
            public void consentGatheringComplete(FormError error) {
                // Hops to the UI thread so the privacy flags and adapter initialization happen
                // there whatever thread delivers the callback.
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            CustomLog.d("Consent gathering completed successfully.");
                            // If ads may be requested, consent is recorded as true and do-not-sell
                            // as false; otherwise the reverse.
                            var canRequestAds = GoogleMobileAdsConsentManager.getInstance(currentActivity).canRequestAds();
                            AppLovinPrivacySettings.setHasUserConsent(canRequestAds);
                            AppLovinPrivacySettings.setDoNotSell(!canRequestAds); // DoNotSell is opposite of consent
                        } else {
                            CustomLog.d("Consent gathering failed with error: " + error.getMessage());
                            // Fallback: assume No Consent (non-personalized ads / No Sale)
                            AppLovinPrivacySettings.setHasUserConsent(false);
                            AppLovinPrivacySettings.setDoNotSell(true);
                        }
                        // Runs in both branches, so an error during consent still initializes ads,
                        // just with the no-consent flags set above.
                        initSDKsAfterConsent(currentActivity);
                    }
                });

            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public static void onDestroy() {
        CustomLog.d("app onDestroy");
    }

    public static void onLowMemory() {
        CustomLog.d("app onLowMemory");
        AppHelper.onLowMemory();
    }

    /**
     * Forwards the pause to Adjust; onResume forwards the matching resume.
     */
    public static void onPause() {
        CustomLog.d("app onPause");
        Adjust.onPause();
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Matches the request code passed to ActivityCompat.requestPermissions in
        // requestPermissions.
        if (requestCode == PERMISSION_REQUEST_NOTIFICATIONS) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限已授予
                } else {
                    // 权限被拒绝
                }
            }
        }
    }

    public static void onRestart() {
        CustomLog.d("app onRestart");
    }

    public static void onResume() {
        CustomLog.d("app onResume");
        Adjust.onResume();
    }

    public static void onStart() {
        CustomLog.d("app onStart");
    }

    public static void onStop() {
        CustomLog.d("app onStop");
    }

    /**
     * Increments a launch counter on every call and prompts only when the stored value was 2.
     * First launch: the key is missing, so 1 is read, 2 is stored, and there is no prompt. Second
     * launch: 2 is read, 3 is stored, and the prompt runs. Later launches read 3 or more and never
     * prompt.
     */
    private static void requestNotificationPermission() {
        var sharedPreferences = activity.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE);
        var checkCount = sharedPreferences.getInt("NotificationCheckCount", 1);

        sharedPreferences.edit().putInt("NotificationCheckCount", checkCount + 1).apply();

        if (checkCount == 2) { // 第二次启动
            requestPermissions();
        }
    }

    /**
     * Always creates the channel first, then returns if notifications are already enabled. Only on
     * API 33 and above, when POST_NOTIFICATIONS is not granted, is the runtime permission
     * requested. Below 33 nothing is requested.
     */
    private static void requestPermissions() {
        // 请求通知权限
        createNotificationChannel(); // 创建通知通道（仅限Android 8.0及以上版本）
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        // 检查权限状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13及以上版本
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // 权限未授予，请求权限
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        PERMISSION_REQUEST_NOTIFICATIONS);
            }
        }
    }
}
