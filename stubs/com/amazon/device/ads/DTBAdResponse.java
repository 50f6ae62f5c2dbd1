/*
 * Stand-in for a won Amazon APS bid.
 */
package com.amazon.device.ads;

import java.util.Arrays;

public class DTBAdResponse {
    private final DTBAdSize[] sizes;

    DTBAdResponse(DTBAdSize[] sizes) {
        this.sizes = sizes;
    }

    @Override
    public String toString() {
        return "bid for " + Arrays.toString(sizes);
    }
}
