package adSDK;

import static org.junit.Assert.assertTrue;

import adSDK.ptAdapter.max.MaxInterstitialHelper;

import cn.thinkingdata.analytics.TDAnalytics;

import com.adjust.sdk.Adjust;
import com.applovin.mediation.MaxAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTrackingTest {

    @Test
    public void revenueShowsClicksAndAttributionAreTracked() {
        GameConst.ttKey = "td-key";
        GameConst.adjustToken = "adjust-token";
        Host.start();
        AdSDK.adapter.showInterstitial("level_end");
        Host.idle();
        MaxInterstitialHelper.getInstance().onAdClicked(new MaxAd("YOUR_MAX_INTERSTITIAL_ID", "AppLovin", 0.01, "level_end"));

        assertTrue(Host.logs(Adjust.TAG).contains("trackAdRevenue source=applovin_max_sdk revenue=0.01 USD "
                + "network=AppLovin unit=YOUR_MAX_INTERSTITIAL_ID placement=level_end"));
        var impression = Host.logs(FirebaseAnalytics.TAG).stream()
                .filter(l -> l.startsWith("logEvent ad_impression")).findFirst().orElseThrow();
        for (var param : new String[]{"value=0.01", "currency=USD", "ad_source=AppLovin", "ad_unit_name=YOUR_MAX_INTERSTITIAL_ID"}) {
            assertTrue(impression, impression.contains(param));
        }
        var tracked = Host.logs(TDAnalytics.TAG);
        var ad = "{\"network\":\"AppLovin\",\"ad_unit\":\"YOUR_MAX_INTERSTITIAL_ID\",\"placement\":\"level_end\"}";
        assertTrue(tracked.toString(), tracked.contains("track ad_show " + ad));
        assertTrue(tracked.contains("track ad_click " + ad));
        assertTrue(tracked.contains("track attribution {\"network\":\"Organic\"}"));
    }
}
