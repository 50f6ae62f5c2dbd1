/*
 * Declares what an ad network adapter must offer: initialization with a completion listener,
 * preloading, readiness checks and show calls for interstitial and rewarded ads, banner load,
 * show, hide and height, and a mediation debugger.
 */
package adSDK.ptAdapter.base;

import android.app.Activity;

public interface IAdapter {
    /**
     *     获取插屏是否Ready
     */
    boolean isInterstitialReady();

    /**
     *     获取激励是否Ready
     */
    boolean isVideoReady();

    /**
        预加载插屏广告
     */
    void preLoadInterstitialAD();

    /**
        预加载激励广告
     */
    void preLoadVideoAD();

    /**
     * 关闭banner
     */
    void hideBanner();

    /**
        Initialize ad sdk.
     */
    void initialize( Activity activity, IAdapterInitializationListener listener);

    /**
     * 横幅高度
     */
    int getBannerHight();

    /**
        显示插屏广告
     */
    void showInterstitial( String placementId);

    /**
        显示激励广告
     */
    void showRewardAd( String placementId);

    /**
        Show banner AD
     */
    void showBanner();

    /**
        显示调试工具
     */
    void showMediationDebugger( int debuggerType);

    /**
     * 加载banner广告
     */
    void preLoadBannerAD();
}
