package adSDK;

import static org.junit.Assert.assertEquals;

import adSDK.common.CustomLog;
import adSDK.example.GameActivity;

import cn.thinkingdata.analytics.TDAnalytics;

import com.adjust.sdk.Adjust;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void pauseAndResumeReachAdjustAndLowMemoryReachesThinkingData() {
        GameConst.ttKey = "td-key";
        var controller = Robolectric.buildActivity(GameActivity.class).setup();
        Host.idle();
        ShadowLog.clear();

        controller.pause().stop().restart().resume();
        controller.get().onLowMemory();
        controller.pause().stop().destroy();

        assertEquals(List.of("onPause", "onResume", "onPause"), Host.logs(Adjust.TAG));
        assertEquals(List.of("track lowMemory"), Host.logs(TDAnalytics.TAG));
        assertEquals(List.of("app onPause", "app onStop", "app onRestart", "app onStart", "app onResume",
                "app onLowMemory", "app onPause", "app onStop", "app onDestroy"), Host.logs(CustomLog.TAG));
    }
}
