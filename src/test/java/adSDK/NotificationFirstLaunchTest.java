package adSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adSDK.common.CustomLog;

import android.app.NotificationManager;
import android.content.Context;

import cn.thinkingdata.analytics.TDAnalytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationFirstLaunchTest {

    @Test
    public void firstLaunchAsksNothingAndWithoutTtKeyThinkingDataStaysOff() {
        var notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationsEnabled(false);

        var activity = Host.start();

        assertEquals(2, activity.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE)
                .getInt("NotificationCheckCount", 0));
        assertNull(notifications.getNotificationChannel(activity.getString(R.string.notification_channel_id)));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        assertTrue(Host.logs(CustomLog.TAG).contains("getTDDistinctId:null"));
        assertTrue(Host.logs(TDAnalytics.TAG).isEmpty());
        assertTrue(Host.logs(FirebaseAnalytics.TAG).contains("logEvent sdkInitialized"));
    }
}
