/*
 * The example, run by the README's start command: under Robolectric it plays the game's part. It
 * creates the game activity (which starts the SDK), loads and shows the banner, shows an
 * interstitial and a rewarded ad with placements, and prints the log and what the game received.
 */
package adSDK.example;

import adSDK.AdSDK;
import adSDK.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() {
        ShadowLog.stream = System.out;
        Host.start();

        AdSDK.adapter.preLoadBannerAD();
        AdSDK.adapter.showBanner();
        Host.idle();
        System.out.println("Banner height: " + AdSDK.adapter.getBannerHight() + " px");
        AdSDK.adapter.showInterstitial("level_end");
        Host.idle();
        AdSDK.adapter.showRewardAd("extra_life");
        Host.idle();

        System.out.println("\n===== What the game received =====");
        Host.scripts().forEach(System.out::println);
    }
}
