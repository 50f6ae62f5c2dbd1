/*
 * Checks under Robolectric that one Host.start brings up each SDK the stubs log (billing,
 * ThinkingData ids and auto-track, Amazon APS, AppLovin MAX with consent and Adjust), and that
 * MAX's init callback leaves both full-screen ads ready, fetches the FCM token and tracks
 * sdkInitialized. A second start must keep the same adapter and must not initialize MAX again.
 */
package adSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import adSDK.common.CustomLog;

import cn.thinkingdata.analytics.TDAnalytics;

import com.adjust.sdk.Adjust;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void firstCallStartsEverythingAfterConsentAndASecondCallReturns() {
        // These are set before the first start so that start can read them; the Adjust check below
        // expects this token in its init log.
        GameConst.ttKey = "td-key";
        GameConst.adjustToken = "adjust-token";
        GameConst.APS_APP_ID = "aps-app";

        Host.start();

        var sdkLog = Host.logs(CustomLog.TAG);
        assertTrue(sdkLog.toString(), sdkLog.contains("billing setup finished:0 Connected; no purchases"));
        // The pattern matches a 36-character UUID, which the ThinkingData stub creates only after
        // init and returns as null before, so a match also shows that init ran before the id was
        // read.
        assertTrue(sdkLog.stream().anyMatch(l -> l.matches("getTDDistinctId:[0-9a-f-]{36}")));
        assertTrue(sdkLog.stream().anyMatch(l -> l.matches("getTDDeviceId:[0-9a-f-]{36}")));
        assertTrue(Host.logs(TDAnalytics.TAG).contains("enableAutoTrack 63"));
        assertTrue(Host.logs("AmazonAPS").contains("MRAID policy CUSTOM"));
        // consent was given, so MAX starts with consent and all three units
        assertEquals(
                "initialize [YOUR_MAX_BANNER_ID, YOUR_MAX_INTERSTITIAL_ID, YOUR_MAX_REWARDED_ID] hasUserConsent=true doNotSell=false",
                Host.logs(AppLovinSdk.TAG).get(0));
        // startsWith is used because the config's toString goes on with fbAppId, costData and
        // logLevel, which this test does not pin.
        assertTrue(Host.logs(Adjust.TAG).stream().anyMatch(l -> l.startsWith("initSdk token=adjust-token environment=production")));
        // the init callback preloaded both full-screen ads, logged the token and tracked the start
        assertTrue(AdSDK.adapter.isInterstitialReady());
        // The MAX stub marks an ad ready only after a successful load, and it lets a unit load
        // only once initialize was given that unit.
        assertTrue(AdSDK.adapter.isVideoReady());
        assertTrue(Host.logs("FirebaseMessaging").get(0).matches("Fetching FCM registration token success:[0-9a-f-]{36}"));
        assertTrue(Host.logs(TDAnalytics.TAG).contains("track sdkInitialized"));
        assertTrue(Host.logs(FirebaseAnalytics.TAG).contains("logEvent sdkInitialized"));

        // Kept so that the second start can be checked by identity, not just by state.
        var adapter = AdSDK.adapter;
        Host.start();
        assertTrue(Host.logs(CustomLog.TAG).contains("AdSDK is already initializing or initialized."));
        assertSame(adapter, AdSDK.adapter);
        // The AppLovin stub logs one initialize line per call, so a count of 1 proves the second
        // start did not initialize MAX again.
        assertEquals(1, Host.logs(AppLovinSdk.TAG).stream().filter(l -> l.startsWith("initialize")).count());
    }
}
