/*
 * Stand-in for the configuration that the AppLovin MAX SDK hands to its init callback.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
