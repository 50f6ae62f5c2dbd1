package adSDK;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullscreenAdFailuresTest {

    @Test
    public void aShowTimesOutAndTwoFailedLoadsReportLoadFailed() {
        GameConst.maxInterstitialId = "";
        GameConst.maxVideoId = "";
        GameConst.adTimeout = 1000;
        Host.start(); // the first loads fail; the retries come 2 s later

        AdSDK.adapter.showInterstitial("level_end");
        AdSDK.adapter.showRewardAd("extra_life");
        Host.idleFor(1000);
        assertEquals(List.of("EventID_OnInterstitialTimeout", "EventID_OnRewardAdTimeout"), Host.events());

        GameConst.adTimeout = 10000;
        AdSDK.adapter.showInterstitial("level_end");
        AdSDK.adapter.showRewardAd("extra_life");
        Host.idleFor(1000); // the second failures
        assertEquals(List.of("EventID_OnInterstitialTimeout", "EventID_OnRewardAdTimeout",
                "EventID_OnInterstitialLoadFailed", "EventID_OnRewardAdLoadFailed"), Host.events());
        assertEquals("cc.game.emit(\"EventID_OnInterstitialLoadFailed\", \"No ad for the unit ''\")", Host.scripts().get(2));
    }
}
