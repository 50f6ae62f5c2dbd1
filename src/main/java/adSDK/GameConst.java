/*
 * The game's settings for the SDK. The game sets these before AdSDK.onActiveCreate. An empty key
 * or id switches that service off; the MAX key and unit ids are placeholders to replace.
 */
package adSDK;

public class GameConst {
    // AppLovin MAX
    public static String sdkKey = "YOUR_MAX_SDK_KEY";
    public static String maxBannerId = "YOUR_MAX_BANNER_ID";
    public static String maxInterstitialId = "YOUR_MAX_INTERSTITIAL_ID";
    public static String maxVideoId = "YOUR_MAX_REWARDED_ID";
    /** How long a show request waits for its ad, in ms. */
    public static int adTimeout = 10000;

    // Amazon APS
    public static String APS_APP_ID = "";
    public static String APS_Banner320x50_ID = "";
    public static String APS_Banner728x90_ID = "";
    public static String APS_Video_Interstitial = "";
    public static String APS_Video_Rewarded = "";
    /** Player size of the APS rewarded video bid. */
    public static int screenWidth = 320;
    public static int screenHeight = 480;

    // ThinkingData
    public static String ttKey = "";
    public static String ttUrl = "";
    public static boolean isTdDebug = false;

    // Adjust and Facebook
    public static String adjustToken = "";
    public static String fbAppId = "";

    public static boolean isDebug = false;
}
