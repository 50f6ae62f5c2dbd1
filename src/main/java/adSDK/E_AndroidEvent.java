/*
 * The events sent to the game's JavaScript; the constant's name is the event's name there.
 */
package adSDK;

public enum E_AndroidEvent {
    EventID_OnInterstitialLoaded,
    EventID_OnInterstitialLoadFailed,
    EventID_OnInterstitialDisplayed,
    EventID_OnInterstitialDisplayFailed,
    EventID_OnInterstitialClosed,
    EventID_OnInterstitialTimeout,
    EventID_MaxSDK_I_AdClick,
    EventID_OnRewardAdLoaded,
    EventID_OnRewardAdLoadFailed,
    EventID_OnRewardAdDisplayed,
    EventID_OnRewardAdDisplayFailed,
    EventID_OnRewardAdRewarded,
    EventID_OnRewardAdClosed,
    EventID_OnRewardAdTimeout,
    EventID_MaxSDK_AdClick
}
