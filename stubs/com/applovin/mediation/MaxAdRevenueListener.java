/*
 * Stand-in for MAX's revenue listener: called when an ad's revenue is paid.
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
