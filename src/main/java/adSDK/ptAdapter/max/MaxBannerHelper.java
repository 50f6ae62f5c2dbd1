/*
 * Manages a single bottom-anchored MAX banner as a process-wide singleton. initialize stores the
 * activity and creates the event listener, and startLoadBanner either defers until then or posts
 * doLoadBanner to the UI thread. doLoadBanner rebuilds a LinearLayout wrapper holding a new
 * MaxAdView, attaches it over the activity content and loads it, first asking Amazon for a bid
 * when an APS banner ID is set. showBanner and hideBanner record the wanted visibility before
 * touching views, so a state chosen before the banner exists is applied when it is created. The
 * class is also the view's ad listener, logging events and forwarding displays and clicks.
 */
package adSDK.ptAdapter.max;

import adSDK.GameConst;
import adSDK.common.CustomLog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.amazon.aps.ads.model.ApsAdNetwork;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

public class MaxBannerHelper  implements MaxAdViewAdListener{

    // Banner
    private MaxAdView mAdView;
    /**
     * Wrapper added to the activity content; each doLoadBanner detaches the old one and creates a
     * new one.
     */
    private LinearLayout bannerLayout;
    private Activity gameActivity;

    /**
     * Wanted visibility, starting INVISIBLE, so a banner loaded without a showBanner call stays
     * hidden until shown.
     */
    private int visibility = View.INVISIBLE;

    /**
     * Set when startLoadBanner is called before initialize, so initialize starts the load then.
     */
    private boolean isLoadOnInitialize = false;

    /**
     * Created in initialize; onAdDisplayed and onAdClicked use it, and these only fire for a view
     * built by doLoadBanner after initialization.
     */
    private MyMaxAdEventListener adEventListener;

    // instance
    @SuppressLint("StaticFieldLeak")
    private static final MaxBannerHelper instance = new MaxBannerHelper();
    /**
     * Eager singleton; it keeps the Activity in a static field, which is why the lint warning is
     * suppressed.
     */
    public static MaxBannerHelper getInstance() {

        return instance;
    }

    /**
     * Used both as the wrapper's bottom margin in doLoadBanner and as extra height in
     * getBannerHight, so the reported height covers the gap.
     */
    public static int safeBottomHeightDP = 12;
    /**
     * Returns pixels, or 0 before initialize. The adaptive height in dp is raised to at least 90
     * on tablets and 50 elsewhere, and the margin is added: a phone with adaptive height 50 gives
     * 50 + 12 = 62 dp, about 124 px at density 2.0.
     */
    public int getBannerHight()
    {
        if(gameActivity == null)
            return 0;

        MaxAdFormat adFormat = MaxAdFormat.BANNER;
        CustomLog.d("MaxAdFormat.BANNER");
        int height = adFormat.getAdaptiveSize(gameActivity).getHeight();

        if(AppLovinSdkUtils.isTablet(gameActivity))
        {
            // MaxAdFormat.LEADER
            CustomLog.d("MaxAdFormat.LEADER");
            height = Math.max(height,90);
        }
        else
        {
            height = Math.max(height,50);
        }

        // safe bottom
        height += safeBottomHeightDP;

        return AppLovinSdkUtils.dpToPx(gameActivity, height);
    }

    /* event */
    @Override
    public void onAdExpanded(@NonNull MaxAd ad) {
        CustomLog.d("[banner] onAdExpanded");
    }

    @Override
    public void onAdCollapsed(@NonNull MaxAd ad) {
        CustomLog.d("[banner] onAdCollapsed");
    }

    @Override
    public void onAdLoaded(@NonNull MaxAd ad) {
        CustomLog.d("[banner] onAdLoaded");
    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd ad) {
        CustomLog.d("[banner] onAdDisplayed");
        adEventListener.onAdShow(ad);
    }

    @Override
    public void onAdHidden(@NonNull MaxAd ad) {
        CustomLog.d("[banner] onAdHidden");
    }

    @Override
    public void onAdClicked(@NonNull MaxAd ad) {
        CustomLog.d("[banner] onAdClicked");
        adEventListener.onAdClicked(ad);
    }

    @Override
    public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
        CustomLog.e( "[banner] onAdLoadFailed");
        CustomLog.e( adUnitId);
        CustomLog.e( error.getMessage());
    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
        CustomLog.e( "[banner] onAdDisplayFailed");
        CustomLog.e( error.getMessage());
    }

    protected void doLoadBanner()
    {
        // Removes and destroys the previous ad view and detaches the old wrapper from its parent,
        // so a reload replaces the banner instead of stacking a second one.
        if (mAdView != null) {
            bannerLayout.removeView(mAdView);
            mAdView.destroy();
        }

        if (bannerLayout != null)
        {
            ((ViewGroup) bannerLayout.getParent()).removeView(bannerLayout);
        }

        MaxAdFormat adFormat = MaxAdFormat.BANNER;
        // Create the ad view and set the ad unit ID
        mAdView = new MaxAdView(GameConst.maxBannerId);
        mAdView.setListener(this);
        mAdView.setRevenueListener(adEventListener);
        // Stop refreshing while the app is paused
        mAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");

        bannerLayout = new LinearLayout(gameActivity);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);
        // Applies the recorded visibility, so showBanner or hideBanner calls made before this load
        // still take effect.
        bannerLayout.setVisibility(visibility);
        // Set width=MATCH_PARENT & height of BannerSize in dp
        int height = adFormat.getAdaptiveSize(gameActivity).getHeight();

        // The ad view gets full width and the adaptive banner height converted to pixels.
        FrameLayout.LayoutParams layoutParameter = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            AppLovinSdkUtils.dpToPx( gameActivity, height )
        );

        mAdView.setLayoutParams( layoutParameter  );

        bannerLayout.addView(mAdView);

        // Set the width and height parameters of the layout (width matches the parent container, height is wrap_content)
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // Set the position at the bottom center
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Converts the same safeBottomHeightDP used in getBannerHight, keeping the reported height
        // and the real layout in step.
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                safeBottomHeightDP,
                gameActivity.getResources().getDisplayMetrics());

        // addContentView places the wrapper over the existing content, which is why FrameLayout
        // params carry the bottom gravity and margin.
        gameActivity.addContentView(bannerLayout, layoutParams);

        // Load the ad
        mAdView.setPlacement("banner");
        // With an APS banner ID the MAX load waits for the Amazon bid; tablets switch to the
        // 728x90 ID and LEADER size. The fixed format size is used here, not the adaptive one, and
        // both callbacks call loadAd, so the banner loads whether or not the bid succeeds.
        if(GameConst.APS_Banner320x50_ID != null && !GameConst.APS_Banner320x50_ID.isEmpty()) {
            String adId = GameConst.APS_Banner320x50_ID;
            if (AppLovinSdkUtils.isTablet(gameActivity)) {
                adId = GameConst.APS_Banner728x90_ID;
                adFormat = MaxAdFormat.LEADER;
            }
            AppLovinSdkUtils.Size size = adFormat.getSize();
            DTBAdSize adSize = new DTBAdSize(size.getWidth(), size.getHeight(), adId);
            DTBAdRequest loader = new DTBAdRequest(gameActivity, new DTBAdNetworkInfo(ApsAdNetwork.MAX));
            loader.setSizes(adSize);
            // The bid goes to the view it was asked for, even if a reload has replaced mAdView.
            MaxAdView adView = mAdView;
            loader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(AdError adError) {
                    CustomLog.d("amazon ads banner load failure [error code]:" + adError.getCode() + ",[error message]:" + adError.getMessage());
                    // set the Amazon ad error
                    adView.setLocalExtraParameter("amazon_ad_error", adError);
                    adView.loadAd();
                }

                @Override
                public void onSuccess(DTBAdResponse adResponse) {
                    CustomLog.d("amazon ads banner load success");
                    // set the Amazon response object
                    adView.setLocalExtraParameter("amazon_ad_response", adResponse);
                    adView.loadAd();
                }
            });
        }
        else {
            mAdView.loadAd();
        }
    }

    public void hideBanner()
    {
        // The state is stored before the initialization check, so an early call still hides a
        // banner loaded later.
        visibility = View.INVISIBLE;
        if( !isInitialized() )
        {
            CustomLog.w( "hideBanner fail not isInitialized");
            return;
        }

        CustomLog.d( "native hideBanner");
        // View changes run on the UI thread; auto refresh is stopped so a hidden banner stops
        // refreshing.
        gameActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if ( bannerLayout != null )
                {
                    bannerLayout.setVisibility( visibility );
                }

                if (mAdView != null)
                    mAdView.stopAutoRefresh();
            }
        });
    }

    public void initialize(Activity activity)
    {
        gameActivity = activity;
        adEventListener = new MyMaxAdEventListener( gameActivity );

        // Runs a load that startLoadBanner deferred because it came before initialization.
        if(isLoadOnInitialize)
            startLoadBanner();
    }

    public boolean isInitialized()
    {
        // Initialization here means only that an activity has been stored.
        return gameActivity != null;
    }

    public void showBanner( int gravity )
    {
        // Stored before the initialization check, so an early call makes a banner loaded later
        // visible.
        visibility = View.VISIBLE;
        if ( !isInitialized() )
        {
            CustomLog.w("showBanner fail not isInitialized");
            return;
        }

        CustomLog.d("native showBanner");
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ( bannerLayout != null )
                {
                    bannerLayout.setVisibility( visibility );
                }

                // Resumes the auto refresh that hideBanner stopped.
                if (mAdView != null)
                    mAdView.startAutoRefresh();
            }
        });
    }

    public void startLoadBanner()
    {
        // Before initialization only the flag is set; initialize performs the load later.
        if( !isInitialized() )
        {
            isLoadOnInitialize = true;
            return;
        }
        gameActivity.runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                // Runs on the UI thread because it creates, removes and attaches views.
                doLoadBanner();
            }
        } );
    }
}
