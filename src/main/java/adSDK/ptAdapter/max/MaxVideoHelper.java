/*
 * Wraps one MAX rewarded-video ad unit in a singleton that the game drives through preload,
 * reqShowVideo and isAdReady, with each result sent back as a JSHelper.dispatchMsg event. It
 * follows the same load, show-request and timeout flow as the interstitial helper: loadAd starts a
 * load, with an APS video bid on the first load, and the MAX callbacks here move state among
 * Loading, Loaded and Showing. onUserRewarded records in isRewarded whether the current display
 * earned a reward, and that flag is cleared again when a show starts and when the ad closes.
 * Unlike the interstitial helper, most reloads here call loadAd directly on the thread of the
 * caller or callback.
 */
package adSDK.ptAdapter.max;

import adSDK.E_AndroidEvent;
import adSDK.GameConst;
import adSDK.JSHelper;
import adSDK.common.CustomLog;
import adSDK.common.E_AdState;
import adSDK.common.ErrorInfo;
import adSDK.common.MainHandler;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;

import com.amazon.aps.ads.model.ApsAdNetwork;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

/**
 this class use for load rewarded video with max sdk , this class is a singleton
 */
public class MaxVideoHelper implements MaxRewardedAdListener {
    @SuppressLint("StaticFieldLeak")
    private final static  MaxVideoHelper instance = new MaxVideoHelper();
    public static MaxVideoHelper getInstance() { return instance; }

    private MyMaxAdEventListener adEventListener;
    private Activity gameActivity;
    private MaxRewardedAd rewardedAd;
    /**
     * When null, showAd uses the default placement "video"; display failure, close, load failure
     * and timeout all reset it.
     */
    public String adPlacement = null;//placement passed to max showAd

    /**
     * Starts as None, so the first reqShowVideo starts a load; Showing lasts until a reload sets
     * Loading again.
     */
    private E_AdState state = E_AdState.None;

    /**
     * Static, so only the first loadAd call ever requests an APS video bid.
     */
    private static boolean isFirstLoad = true;

    /**
     * Set by reqShowVideo while it waits for an ad. showAd, a second load failure and the timeout
     * checker clear it.
     */
    private boolean isReqShow = false;
    /** Counts show requests, so a timeout checker only acts on the request that posted it. */
    private int reqShowCount = 0;
    /**
     * Set by onUserRewarded and cleared when showAd starts and when onAdHidden runs, so it
     * describes only the current display.
     */
    private boolean isRewarded = false;
    /**
     * Counts consecutive load failures; onAdLoaded resets it to zero.
     */
    private int retryAttempt;
    /**
     * Records a preload that arrived before initialize, so that initialize performs it.
     */
    private boolean isLoadOnInitialize = false;

    /*
    initialize the rewarded ad with the game activity
     */
    public void initialize(Activity game) {

        gameActivity = game;
        adEventListener = new MyMaxAdEventListener(game);
        // getInstance returns the SDK's rewarded ad object for this unit id, and this singleton is
        // set as its listener.
        rewardedAd = MaxRewardedAd.getInstance(GameConst.maxVideoId);
        rewardedAd.setListener(getInstance());
        rewardedAd.setRevenueListener(adEventListener);
        if(isLoadOnInitialize){
            preload();
        }
    }


    //check if the rewarded ad is ready
    public boolean isAdReady(){

        // False before initialize, so callers never reach a null rewardedAd through this check.
        return (isInitialized() && rewardedAd != null && rewardedAd.isReady());
    }

    public boolean isInitialized(){return this.gameActivity != null;}

    //load rewarded ad
    protected void loadAd(){
        state = E_AdState.Loading;
        // APS is asked for a bid only on the first load, and only when a rewarded slot id is
        // configured.
        if (isFirstLoad && GameConst.APS_Video_Rewarded != null && !GameConst.APS_Video_Rewarded.isEmpty()){
            CustomLog.d("amazon ads rewarded load");
            DTBAdRequest adLoader = new DTBAdRequest(gameActivity, new DTBAdNetworkInfo(ApsAdNetwork.MAX));
            // The APS video size is requested at the screen size stored in GameConst, together
            // with the slot id.
            adLoader.setSizes(new DTBAdSize.DTBVideo(GameConst.screenWidth,GameConst.screenHeight,GameConst.APS_Video_Rewarded));
            adLoader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(AdError adError) {
                    CustomLog.d("amazon ads rewarded load failure [error code]:" + adError.getCode() + ",[error message]:" + adError.getMessage());
                    // A failed bid does not block the MAX load; the error is attached under its
                    // key instead of a response.
                    rewardedAd.setLocalExtraParameter("amazon_ad_error", adError);
                    rewardedAd.loadAd();
                }
                @Override
                public void onSuccess(DTBAdResponse dtbAdResponse) {
                    CustomLog.d("amazon ads rewarded load success");
                    rewardedAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                    rewardedAd.loadAd();
                }
            });

        }
        else {
            rewardedAd.loadAd();
        }
        // Cleared right after the APS request starts, so later loads, including retries, go
        // straight to MAX.
        isFirstLoad = false;
    }

    /**
     * ad is clicked, report it
     * @param ad
     */
    @Override
    public void onAdClicked(@NonNull MaxAd ad) {
        CustomLog.d("video onAdClicked");
        adEventListener.onAdClicked(ad);
        // JSON payload for the game; %f formats revenue to six decimals, so 0.0012 becomes
        // "0.001200".
        String data = String.format("{\"source\":\"%s\",\"adUnit\":\"%s\",\"currency\":\"%f\"}",ad.getNetworkName(), ad.getAdUnitId(),ad.getRevenue());
        JSHelper.dispatchMsg(E_AndroidEvent.EventID_MaxSDK_AdClick,data);
    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
        // Display failure is always reported to the game, as showAd has already cleared the show
        // request. A reload follows, called directly on the callback thread.
        isReqShow = false;
        JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnRewardAdDisplayFailed,error.getMessage());
        adPlacement = null;
        loadAd();
        CustomLog.d("video onAdDisplayFailed:" + error.getMessage());
    }

    /**
     * ad is displayed, report it
     * @param ad
     */
    @Override
    public void onAdDisplayed(@NonNull MaxAd ad) {
        CustomLog.d("video onAdDisplayed");
        String data = String.format("{\"source\":\"%s\",\"adUnit\":\"%s\",\"currency\":\"%f\"}",ad.getNetworkName(), ad.getAdUnitId(),ad.getRevenue());
        JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnRewardAdDisplayed,data);
        adEventListener.onAdShow(ad);
    }

    /**
     * ad is closed load next ad
     * @param ad
     */
    @Override
    public void onAdHidden(@NonNull MaxAd ad) {
        CustomLog.d("video onAdHidden");
        ErrorInfo errorInfo = new ErrorInfo<>(0, null, null);
        // The reward flag decides the closing code: 0 when the user was rewarded and 1 otherwise.
        if(isRewarded){
            errorInfo.setErrCode(0);
        }
        else{
            errorInfo.setErrCode(1);
        }
        String data = String.format("{\"source\":\"%s\",\"adUnit\":\"%s\",\"currency\":\"%f\"}",ad.getNetworkName(), ad.getAdUnitId(),ad.getRevenue());
        JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnRewardAdClosed,data);
        // Reset here so that a skipped next display is not credited with this display's reward.
        isRewarded = false;
        adPlacement = null;
        // Closing the ad starts the next load at once, which moves state from Showing to Loading.
        loadAd();
    }

    /**
     * ad is failed to load try again later
     * @param adUnitId
     * @param error
     */
    @Override
    public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
        // Example: the first failure gives retryAttempt 1 and a retry after 2 s. The second makes
        // it 2, resets it to 0, reports load failure only if a show is waiting, and retries after
        // 2^0 = 1 s.
        retryAttempt++;
        if(retryAttempt >= 2){
            retryAttempt = 0;

            if(isReqShow){
                JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnRewardAdLoadFailed,error.getMessage());
                isReqShow = false;
                adPlacement = null;
            }
        }

        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(3, retryAttempt)));

        // Retries are posted on the main handler, so they keep running after a pending request has
        // been dropped.
        MainHandler.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, delayMillis);
    }

    /**
     *if ad is loaded showAd
     * @param ad
     */
    @Override
    public void onAdLoaded(@NonNull MaxAd ad) {
        CustomLog.d("video onAdLoaded");

        retryAttempt = 0;
        state = E_AdState.Loaded;
        // A load with nobody waiting only caches the ad for the next reqShowVideo.
        if(!isReqShow){
            return;
        }

        showAd();
        String data = String.format("{\"source\":\"%s\",\"adUnit\":\"%s\",\"currency\":\"%f\"}",ad.getNetworkName(), ad.getAdUnitId(),ad.getRevenue());
        // The Loaded event goes to the game only when this load serves a waiting request.
        JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnRewardAdLoaded,data);

    }

    /**
     * record the reward status
     * @param ad
     * @param reward
     */
    @Override
    public void onUserRewarded(@NonNull MaxAd ad, @NonNull MaxReward reward) {
        // The close handler reads this flag to tell a rewarded display from a skipped one.
        isRewarded = true;
        CustomLog.d("video onUserRewarded");
        String data = String.format("{\"source\":\"%s\",\"adUnit\":\"%s\",\"currency\":\"%f\"}",ad.getNetworkName(), ad.getAdUnitId(),ad.getRevenue());
        JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnRewardAdRewarded,data);

    }

    /**
     * if ad is loaded showAd else load ad and showAd when ad is loaded
     */
    public void reqShowVideo(String placement){
        if(!isInitialized()){
            CustomLog.d("video show fail,not initialized");
            // Calls made before initialize get a load-failed event rather than a queued request.
            JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnRewardAdLoadFailed);
            adPlacement = null;
            return;
        }

        // A request during an active display is rejected rather than queued.
        if(state == E_AdState.Showing){
            JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnRewardAdDisplayFailed);
            CustomLog.d("video onAdDisplayFailed: showing");
            return;
        }

        isReqShow = true;
        adPlacement = placement;
        // Captured by the timeout runnable, which checks it against the counter when it runs.
        int reqShowNo = ++reqShowCount;

        // A cached ad is shown at once, and no timeout is posted.
        if(state == E_AdState.Loaded){
            showAd();
            return;
        }

        // The timeout fires only if this request is still the latest and unfulfilled after
        // GameConst.adTimeout.
        MainHandler.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomLog.d("video Time out checker");
                if(isReqShow && reqShowNo == reqShowCount){
                    isReqShow = false;
                    JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnRewardAdTimeout);
                    adPlacement = null;
                }
            }
        },GameConst.adTimeout);

        // While Loading, the load already in flight serves this request through onAdLoaded, so no
        // second load is started.
        if(state == E_AdState.None){
            loadAd();
        }
    }
    //show ad
    private void showAd(){
        // Cleared before the display, so only a reward from this display counts when onAdHidden
        // runs.
        isRewarded = false;
        // Set synchronously so that reqShowVideo rejects a new request before the UI-thread
        // runnable executes.
        state = E_AdState.Showing;
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked on the UI thread at display time; if no ad is ready, the
                // game is told and a reload starts.
                if(rewardedAd != null && rewardedAd.isReady()){
                    if(adPlacement == null){
                        CustomLog.d("showAd video adPlacement: video");
                        rewardedAd.showAd("video",gameActivity);
                    }
                    else{
                        CustomLog.d("showAd video adPlacement:" + adPlacement);
                        rewardedAd.showAd(adPlacement,gameActivity);
                    }

                }
                else{
                    JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnRewardAdDisplayFailed);
                    adPlacement = null;
                    loadAd();
                    CustomLog.d("video onAdDisplayFailed: not ready");
                }

                // Cleared on both branches, so the pending timeout checker ignores this request.
                isReqShow = false;
            }
        });
    }


    public void preload(){
        if(!isInitialized()){
            // Remembers the request so that initialize performs it once the activity is known.
            isLoadOnInitialize = true;
            return;
        }

        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        });
    }
}
