package adSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adSDK.common.CustomLog;
import adSDK.ptAdapter.max.MaxVideoHelper;

import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardedTest {

    @Test
    public void showsWithAPlacementRewardsAndTellsTheGame() {
        GameConst.APS_APP_ID = "aps-app";
        GameConst.APS_Video_Rewarded = "aps-rewarded";
        Host.start();
        var adapter = AdSDK.adapter;
        assertTrue(adapter.isVideoReady());

        adapter.showRewardAd("extra_life");
        adapter.showRewardAd("again"); // while the first one shows
        shadowOf(Looper.getMainLooper()).runOneTask(); // it shows, rewards and closes; the next one loads
        assertFalse(adapter.isVideoReady());
        adapter.showRewardAd("extra_life"); // fulfilled by that load
        Host.idle();
        var ad = new MaxAd(GameConst.maxVideoId, "AppLovin", 0.01, "extra_life");
        MaxVideoHelper.getInstance().onAdClicked(ad);

        assertEquals(List.of("EventID_OnRewardAdDisplayFailed", "EventID_OnRewardAdDisplayed",
                "EventID_OnRewardAdRewarded", "EventID_OnRewardAdClosed", "EventID_OnRewardAdLoaded",
                "EventID_OnRewardAdDisplayed", "EventID_OnRewardAdRewarded", "EventID_OnRewardAdClosed",
                "EventID_MaxSDK_AdClick"), Host.events());
        var log = Host.logs(CustomLog.TAG);
        assertEquals(2, log.stream().filter("showAd video adPlacement:extra_life"::equals).count());
        assertEquals(1, log.stream().filter("amazon ads rewarded load"::equals).count());
        assertTrue(log.contains("amazon ads rewarded load success"));
        assertTrue(adapter.isVideoReady());

        adapter.showRewardAd("extra_life"); // MAX then fails to display it
        MaxVideoHelper.getInstance().onAdDisplayFailed(ad, new MaxError("The ad expired"));
        assertEquals("cc.game.emit(\"EventID_OnRewardAdDisplayFailed\", \"The ad expired\")",
                Host.scripts().get(Host.scripts().size() - 1));
    }
}
