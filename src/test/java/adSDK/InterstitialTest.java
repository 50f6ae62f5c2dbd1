package adSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adSDK.common.CustomLog;
import adSDK.ptAdapter.max.MaxInterstitialHelper;

import android.os.Looper;

import com.applovin.mediation.MaxAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void showsWithAPlacementAndTellsTheGame() {
        GameConst.APS_APP_ID = "aps-app";
        GameConst.APS_Video_Interstitial = "aps-interstitial";
        Host.start();
        var adapter = AdSDK.adapter;
        assertTrue(adapter.isInterstitialReady());

        adapter.showInterstitial("level_end");
        adapter.showInterstitial("again"); // while the first one shows
        shadowOf(Looper.getMainLooper()).runOneTask(); // it shows and closes; the next one loads
        assertFalse(adapter.isInterstitialReady());
        adapter.showInterstitial("level_end"); // fulfilled by that load
        Host.idle();
        MaxInterstitialHelper.getInstance().onAdClicked(new MaxAd(GameConst.maxInterstitialId, "AppLovin", 0.01, "level_end"));

        assertEquals(List.of("EventID_OnInterstitialDisplayFailed", "EventID_OnInterstitialDisplayed",
                "EventID_OnInterstitialClosed", "EventID_OnInterstitialLoaded", "EventID_OnInterstitialDisplayed",
                "EventID_OnInterstitialClosed", "EventID_MaxSDK_I_AdClick"), Host.events());
        assertEquals("cc.game.emit(\"EventID_OnInterstitialDisplayed\", "
                        + "\"{\\\"source\\\":\\\"AppLovin\\\",\\\"adUnit\\\":\\\"YOUR_MAX_INTERSTITIAL_ID\\\",\\\"currency\\\":\\\"0.010000\\\"}\")",
                Host.scripts().get(1));
        var log = Host.logs(CustomLog.TAG);
        assertEquals(2, log.stream().filter("showAd Inter adPlacement:level_end"::equals).count());
        assertEquals(1, log.stream().filter("amazon ads interstitial load"::equals).count());
        assertTrue(log.contains("amazon ads interstitial load success"));
        assertTrue(adapter.isInterstitialReady());
    }
}
