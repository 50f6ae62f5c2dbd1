/*
 * Google Play Billing: builds the BillingClient and starts its connection, logging the setup
 * result and purchase updates.
 */
package adSDK.billing;

import adSDK.common.CustomLog;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class BillingHelper {
    private static final BillingHelper instance = new BillingHelper();
    public static BillingHelper getInstance() { return instance; }

    public void init(Activity activity) {
        var billingClient = BillingClient.newBuilder(activity)
                .setListener((billingResult, purchases) -> CustomLog.d(String.format("billing purchases updated:%s %s",
                        billingResult.getResponseCode(), purchases)))
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                CustomLog.d(String.format("billing setup finished:%s %s",
                        billingResult.getResponseCode(), billingResult.getDebugMessage()));
            }

            @Override
            public void onBillingServiceDisconnected() {
                CustomLog.w("billing service disconnected");
            }
        });
    }
}
