package adSDK;

import static org.junit.Assert.assertEquals;

import adSDK.ptAdapter.max.MaxAdapter;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsBeforeInitTest {

    @Test
    public void showsFailBeforeInitAndTheBannerAskedForThenLoadsShown() {
        var adapter = new MaxAdapter();
        adapter.showInterstitial("level_end");
        adapter.showRewardAd("extra_life");
        assertEquals(List.of("EventID_OnInterstitialLoadFailed", "EventID_OnRewardAdLoadFailed"), Host.events());
        assertEquals(0, adapter.getBannerHight());
        adapter.preLoadBannerAD();
        adapter.showBanner();

        var activity = Host.start();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
    }
}
