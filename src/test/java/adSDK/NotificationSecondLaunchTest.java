package adSDK;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationSecondLaunchTest {

    @Test
    public void secondLaunchCreatesTheChannelAndAsksForNotifications() {
        var app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE).edit()
                .putInt("NotificationCheckCount", 2).commit();
        var notifications = app.getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationsEnabled(false);

        var activity = Host.start();

        assertNotNull(notifications.getNotificationChannel(activity.getString(R.string.notification_channel_id)));
        var request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(3, activity.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE)
                .getInt("NotificationCheckCount", 0));
    }
}
