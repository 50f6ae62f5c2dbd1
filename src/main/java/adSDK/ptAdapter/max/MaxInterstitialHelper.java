/*
 * Wraps one MAX interstitial ad unit in a process-wide singleton that the game drives through
 * preload, reqShowAd and isAdReady, with outcomes reported back as JSHelper.dispatchMsg events.
 * initialize must run first: reqShowAd fails at once before it, while preload is deferred until it
 * runs. Loading goes through loadAd, which on the first load asks Amazon APS for a bid and
 * attaches the result before loading through MAX. MAX then calls the listener methods here, which
 * move state among Loading, Loaded and Showing. A show request that finds no cached ad is held in
 * isReqShow until onAdLoaded serves it, a timeout drops it, or repeated load failures end it.
 */
package adSDK.ptAdapter.max;

import adSDK.E_AndroidEvent;
import adSDK.GameConst;
import adSDK.JSHelper;
import adSDK.common.CustomLog;
import adSDK.common.E_AdState;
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
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

/*
this class is used to load interstitial ad work with max sdk
 */
public class MaxInterstitialHelper implements MaxAdViewAdListener{
    @SuppressLint("StaticFieldLeak")
    private final static MaxInterstitialHelper instance = new MaxInterstitialHelper();
    public static MaxInterstitialHelper getInstance() { return instance; }


    private MyMaxAdEventListener adEventListener;
    private MaxInterstitialAd interstitialAd;
    private Activity gameActivity;
    /**
     * Static, so only the first loadAd call on this class tries to get an APS bid.
     */
    private static boolean isFirstLoad = true;
    /**
     * When this is null, showAd falls back to the placement name "interstitial"; every terminal
     * event resets it to null.
     */
    public String adPlacement = null;//placement passed to max showAd
    /**
     * Starts as None, so the first reqShowAd triggers a load. loadAd sets Loading, onAdLoaded sets
     * Loaded and showAd sets Showing.
     */
    private E_AdState state = E_AdState.None;
    /**
     * True while a show request waits for an ad; onAdLoaded shows immediately only when it is set.
     */
    private boolean isReqShow = false;
    /** Counts show requests, so a timeout checker only acts on the request that posted it. */
    private int reqShowCount = 0;
    /**
     * Counts consecutive load failures and is reset to zero by onAdLoaded.
     */
    private int retryAttempt;
    /**
     * Set by preload when it runs before initialize, so that initialize starts the load later.
     */
    private boolean isLoadOnInitialize = false;

    /**
     * show ad
     */
    private void showAd(){
        // Set before posting to the UI thread, so a reqShowAd that arrives before the runnable
        // runs is already rejected as Showing.
        state = E_AdState.Showing;
        gameActivity.runOnUiThread(() -> {
            // Readiness is checked again when the ad is shown; if no ad is ready, the game gets a
            // display-failed event and a reload starts, which moves state back to Loading.
            if(interstitialAd != null && interstitialAd.isReady()){
                if(adPlacement == null){
                    CustomLog.d("showAd Inter adPlacement: interstitial");
                    interstitialAd.showAd("interstitial",gameActivity);
                }
                else{
                    CustomLog.d("showAd Inter adPlacement:" + adPlacement);
                    interstitialAd.showAd(adPlacement,gameActivity);
                }
            }
            else{
                JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnInterstitialDisplayFailed);
                adPlacement = null;
                loadAd();
                CustomLog.d("showAd Inter fail EventID_OnInterstitialDisplayFailed");
            }

            // Cleared on both branches, so a pending timeout checker ignores this request and a
            // later onAdLoaded only caches the ad.
            isReqShow = false;

        });
    }

    /*
    initialize the interstitial ad with the game activity
     */
    public void initialize(Activity game){
        gameActivity = game;
        adEventListener = new MyMaxAdEventListener(game);
        // Each initialize call creates a new ad object, and this helper becomes its listener.
        interstitialAd = new MaxInterstitialAd(GameConst.maxInterstitialId);

        interstitialAd.setListener(this);
        interstitialAd.setRevenueListener(adEventListener);
        if(isLoadOnInitialize){
            preload();
        }
    }

    //check if the interstitial is ready
    public boolean isAdReady(){
        return (isInitialized() && interstitialAd != null && interstitialAd.isReady());
    }

    public boolean isInitialized(){return gameActivity != null;}

    //load interstitial ad
    protected void loadAd(){
        state = E_AdState.Loading;
        // The APS bid is requested only on the first load and only when an APS slot id is
        // configured; every other load goes straight to MAX.
        if (isFirstLoad && GameConst.APS_Video_Interstitial != null && !GameConst.APS_Video_Interstitial.isEmpty()){
            CustomLog.d("amazon ads interstitial load");
            DTBAdRequest adLoader = new DTBAdRequest(gameActivity, new DTBAdNetworkInfo(ApsAdNetwork.MAX));
            adLoader.setSizes(new DTBAdSize.DTBInterstitialAdSize(GameConst.APS_Video_Interstitial));
            adLoader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(AdError adError) {
                    CustomLog.d("amazon ads interstitial load failure [error code]:" + adError.getCode() + ",[error message]:" + adError.getMessage());
                    // The MAX load still runs when APS fails. The APS error is passed along under
                    // its key so that MAX can take it into account.
                    interstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
                    interstitialAd.loadAd();
                }
                @Override
                public void onSuccess(DTBAdResponse dtbAdResponse) {
                    CustomLog.d("amazon ads interstitial load success");
                    interstitialAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                    interstitialAd.loadAd();
                }
            });
        }
        else {
            interstitialAd.loadAd();
        }
        // Cleared as soon as the APS request is issued, not in its callback, so any load that
        // starts while the bid is pending skips APS.
        isFirstLoad = false;
        CustomLog.d("[inter] loadAd");
    }

    /**
     * ad is clicked, report it
     * @param ad
     */
    @Override
    public void onAdClicked(@NonNull MaxAd ad) {
        adEventListener.onAdClicked(ad);
        // Sent as a JSON string; %f prints revenue to six decimals, so 0.0012 becomes "0.001200".
        String data = String.format("{\"source\":\"%s\",\"adUnit\":\"%s\",\"currency\":\"%f\"}",ad.getNetworkName(), ad.getAdUnitId(),ad.getRevenue());
        JSHelper.dispatchMsg(E_AndroidEvent.EventID_MaxSDK_I_AdClick,data);
    }

    /**
     * ad is failed to display
     * @param ad
     * @param error
     */
    @Override
    public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
        JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnInterstitialDisplayFailed,error.getMessage());
        adPlacement = null;
        // Posted to the UI thread because loadAd may call into the APS and MAX SDKs.
        gameActivity.runOnUiThread(this::loadAd);
        CustomLog.d("Interstitial onAdDisplayFailed" + error.getMessage());

    }

    /**
     * ad is displayed, report it
     * @param ad
     */
    @Override
    public void onAdDisplayed(@NonNull MaxAd ad) {
        CustomLog.d("[inter] Interstitial onAdDisplayed");
        String data = String.format("{\"source\":\"%s\",\"adUnit\":\"%s\",\"currency\":\"%f\"}",ad.getNetworkName(), ad.getAdUnitId(),ad.getRevenue());
        JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnInterstitialDisplayed,data);
        adEventListener.onAdShow(ad);
    }

    /**
     * ad is closed load next ad
     * @param ad
     */
    @Override
    public void onAdHidden(@NonNull MaxAd ad) {
        CustomLog.d("[inter] Interstitial onAdHidden");
        String data = String.format("{\"source\":\"%s\",\"adUnit\":\"%s\",\"currency\":\"%f\"}",ad.getNetworkName(), ad.getAdUnitId(),ad.getRevenue());
        JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnInterstitialClosed,data);
        // The placement applies to one show only; the next request supplies its own.
        adPlacement = null;
        gameActivity.runOnUiThread(this::loadAd);
    }

    @Override
    public void onAdCollapsed(@NonNull MaxAd ad) {

    }

    @Override
    public void onAdExpanded(@NonNull MaxAd ad) {

    }

    /**
     * ad is failed to load try again later
     * @param adUnitId
     * @param error
     */
    @Override
    public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
        // Example: the first failure makes retryAttempt 1, so the retry waits 2^1 = 2 s. The
        // second failure reaches 2, resets the counter to 0 and, if a show is pending, sends the
        // load-failed event; that retry waits 2^0 = 1 s.
        retryAttempt++;
        if(retryAttempt >= 2)
        {
            retryAttempt = 0;
            if(isReqShow){
                JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnInterstitialLoadFailed,error.getMessage());
                isReqShow = false;
                adPlacement = null;
            }
        }

        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(3, retryAttempt)));

        // Retries continue whether or not a show request is pending, so a ready ad keeps being
        // sought.
        MainHandler.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, delayMillis);

        CustomLog.e("[inter] onAdLoadFailed:" + adUnitId);
        CustomLog.e("[inter] onAdLoadFailed:" + error.getMessage());
    }

    /**
     *if ad is loaded showAd
     * @param ad
     */
    @Override
    public void onAdLoaded(@NonNull MaxAd ad) {

        CustomLog.d("[inter] Interstitial onAdLoaded"+ad.getAdUnitId()+","+ad.getNetworkName()+","+ad.getRevenue());

        retryAttempt = 0;
        state = E_AdState.Loaded;
        // Without a pending request, the ad is only marked Loaded and waits for the next
        // reqShowAd.
        if(!isReqShow){
            return;
        }
        showAd();
        String data = String.format("{\"source\":\"%s\",\"adUnit\":\"%s\",\"currency\":\"%f\"}",ad.getNetworkName(), ad.getAdUnitId(),ad.getRevenue());
        // The Loaded event goes to the game only when this load serves a waiting request.
        JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnInterstitialLoaded,data);

    }

    public void preload() {
        if(!isInitialized()){
            // Called before initialize: the load is remembered and started by initialize instead
            // of being lost.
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

    /**
     * if ad is loaded showAd else load ad and showAd when ad is loaded
     */
    public void reqShowAd(String placement){
        if(!isInitialized()){
            CustomLog.d("[inter] EventID_InterstitialNotInitialize");
            JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnInterstitialLoadFailed);
            adPlacement = null;
            return;
        }


        CustomLog.d("[inter] showAd");
        // A second request during display is refused at once rather than queued.
        if(state == E_AdState.Showing){
            CustomLog.d("[inter] state == E_AdState.Showing");
            JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnInterstitialDisplayFailed);
            return;
        }

        isReqShow = true;
        adPlacement = placement;
        // Captured by the timeout lambda below and compared with the counter when it runs.
        int reqShowNo = ++reqShowCount;

        // A cached ad is shown without a timeout, since showAd resolves the request at once.
        if(state == E_AdState.Loaded){
            CustomLog.d("[inter] state == E_AdState.Loaded");
            showAd();
        }
        else {
            // The timeout fires only if this request is still the latest and unfulfilled after
            // GameConst.adTimeout. showAd, load failure and display failure all clear isReqShow
            // first.
            MainHandler.getInstance().getMainHandler().postDelayed(() -> {
                CustomLog.d("[inter] Time out checker");
                if(isReqShow && reqShowNo == reqShowCount){
                    isReqShow = false;
                    JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnInterstitialTimeout);
                    adPlacement = null;
                }
            },GameConst.adTimeout);

            // While Loading, the load already in flight serves this request through onAdLoaded, so
            // no second load is started.
            if(state == E_AdState.None){
                CustomLog.d("[inter] state == E_AdState.None");
                gameActivity.runOnUiThread(this::loadAd);
            }
        }
    }

}
