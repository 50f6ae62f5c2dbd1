/*
 * Stand-in for an Amazon APS bid request (no bidding service here). On the main looper the bid
 * succeeds when AdRegistration has an app id and every size a slot id, else it fails.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    private DTBAdSize[] sizes = {};

    public DTBAdRequest(Context context, DTBAdNetworkInfo networkInfo) {
    }

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdRegistration.appId == null || AdRegistration.appId.isEmpty()) {
                callback.onFailure(new AdError(AdError.ErrorCode.REQUEST_ERROR, "AdRegistration has no app id"));
                return;
            }
            for (var size : sizes) {
                if (size.slotUUID == null || size.slotUUID.isEmpty()) {
                    callback.onFailure(new AdError(AdError.ErrorCode.REQUEST_ERROR, "No slot id for " + size));
                    return;
                }
            }
            callback.onSuccess(new DTBAdResponse(sizes));
        });
    }
}
