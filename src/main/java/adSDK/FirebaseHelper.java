/*
 * Logs events to Firebase Analytics for the activity that AppHelper keeps.
 */
package adSDK;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseHelper {
    private static final FirebaseHelper instance = new FirebaseHelper();
    public static FirebaseHelper getInstance() { return instance; }

    public void logEvent(String eventName) {
        FirebaseAnalytics.getInstance(AppHelper.activity).logEvent(eventName, null);
    }
}
