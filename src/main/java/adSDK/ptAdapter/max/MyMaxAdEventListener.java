/*
 * Tracks MAX ads: paid revenue goes to Adjust and to Firebase as "ad_impression"; shows and
 * clicks go to ThinkingData as "ad_show" and "ad_click".
 */
package adSDK.ptAdapter.max;

import adSDK.TDHelper;
import adSDK.common.CustomLog;

import android.app.Activity;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMaxAdEventListener implements MaxAdRevenueListener {
    private final Activity activity;

    public MyMaxAdEventListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        var adjustAdRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_APPLOVIN_MAX);
        adjustAdRevenue.setRevenue(ad.getRevenue(), "USD");
        adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
        adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());
        adjustAdRevenue.setAdRevenuePlacement(ad.getPlacement());
        Adjust.trackAdRevenue(adjustAdRevenue);

        var params = new Bundle();
        params.putDouble(FirebaseAnalytics.Param.VALUE, ad.getRevenue());
        params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        params.putString(FirebaseAnalytics.Param.AD_SOURCE, ad.getNetworkName());
        params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, ad.getAdUnitId());
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params);
    }

    public void onAdShow(MaxAd ad) {
        track("ad_show", ad);
    }

    public void onAdClicked(MaxAd ad) {
        track("ad_click", ad);
    }

    private void track(String eventName, MaxAd ad) {
        try {
            var properties = new JSONObject();
            properties.put("network", ad.getNetworkName());
            properties.put("ad_unit", ad.getAdUnitId());
            properties.put("placement", ad.getPlacement());
            TDHelper.getInstance().track(eventName, properties);
        } catch (JSONException e) {
            CustomLog.e(eventName + ": " + e.getMessage());
        }
    }
}
