package adSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adSDK.common.CustomLog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Config(qualifiers = "xhdpi")
    @Test
    public void loadsOneBottomBannerOverTheContentThatShowsAndHides() {
        var activity = Host.start();
        var adapter = AdSDK.adapter;
        assertEquals((50 + 12) * 2, adapter.getBannerHight());

        adapter.preLoadBannerAD();
        adapter.preLoadBannerAD(); // a reload replaces the banner
        Host.idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        var banner = (LinearLayout) content.getChildAt(0);
        var params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(12 * 2, params.bottomMargin);
        assertTrue(banner.getChildAt(0) instanceof MaxAdView);
        assertEquals(50 * 2, banner.getChildAt(0).getLayoutParams().height);
        assertTrue(Host.logs(CustomLog.TAG).contains("[banner] onAdLoaded"));
        assertEquals(1, Collections.frequency(Host.logs(AppLovinSdk.TAG), GameConst.maxBannerId + " destroyed"));

        assertEquals(View.INVISIBLE, banner.getVisibility());
        adapter.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        adapter.hideBanner();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }
}
