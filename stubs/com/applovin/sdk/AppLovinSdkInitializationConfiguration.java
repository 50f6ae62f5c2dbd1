/*
 * Stand-in for AppLovin MAX's init configuration: the SDK key, mediation provider and ad units.
 */
package com.applovin.sdk;

import android.content.Context;

import java.util.List;

public class AppLovinSdkInitializationConfiguration {
    private final List<String> adUnitIds;

    private AppLovinSdkInitializationConfiguration(List<String> adUnitIds) {
        this.adUnitIds = adUnitIds;
    }

    /**
     * This stub drops the SDK key and context, and below the mediation provider, unlike AppLovin's
     * builder, which uses them to initialize.
     */
    public static Builder builder(String sdkKey, Context context) {
        return new Builder();
    }

    public List<String> getAdUnitIds() {
        return adUnitIds;
    }

    public static class Builder {
        private List<String> adUnitIds = List.of();

        public Builder setMediationProvider(String mediationProvider) {
            return this;
        }

        public Builder setAdUnitIds(List<String> adUnitIds) {
            this.adUnitIds = List.copyOf(adUnitIds);
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(adUnitIds);
        }
    }
}
