/*
 * Shows Xiaomi mediation banner ads for one position id inside a caller's container, reporting
 * each stage to an IBannerAdListener and to ZeusAdsAnalytics. show resets the container, places a
 * reusable FrameLayout in it, creates the MMAdBanner once and calls loadAd, which enforces a
 * 60-second gap after the last close before requesting. The load callback shows the first ad
 * returned inside that FrameLayout. hide clears the container, reports a close and stamps the
 * close time only if an ad had shown, then destroys the loaded ad; destroy also drops the listener
 * and the loader.
 */
package com.zeus.ads.xiaomi;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

import java.util.List;

public class MiBannerAd implements IBannerAd {

    private static final String TAG = "com.zeus.ads.xiaomi.MiBannerAd";
    /**
     * Position id from the constructor; if it is empty, loadAd reports a params error instead of
     * requesting.
     */
    private String mPosId;
    private IBannerAdListener mListener;
    /**
     * Scene copied into every listener call and analytics event; show overwrites whatever
     * setAdScene stored.
     */
    private String mScene;
    private FrameLayout mBannerContainer;      // Banner广告父层
    /**
     * Host view passed to show; hide empties and hides it, then nulls it so a repeated hide leaves
     * the view alone.
     */
    private ViewGroup mContainer;
    /**
     * Loader created on the first show and reused for every later load.
     */
    private MMAdBanner mBannerAd;
    /**
     * Ad from the latest successful load; hide destroys and clears it.
     */
    private MMBannerAd mMmBannerAd;
    /**
     * True only after the SDK reports onAdShow; hide uses it to decide whether to send onAdClose
     * and start the cooldown.
     */
    private boolean mShowing;
    /**
     * Time in ms of the last hide of a shown ad. It starts at 0, so the first load always passes
     * the 60 s check.
     */
    private long mCloseBannerTime;
    /**
     * Set when a request starts and cleared by every load callback, so request success or failure
     * analytics are sent once per request.
     */
    private boolean mLoadingAd;

    public MiBannerAd(Activity activity, String posId) {
        mPosId = posId;
    }

    @Override
    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        mScene = scene;
    }

    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        mScene = scene;
        // Reset so that a later hide only reports a close for an ad shown after this call.
        mShowing = false;
        mContainer = container;
        if (mContainer != null) {       // 移除上次添加的, 加上本次新增的
            try {
                if (mBannerContainer == null) {
                    mBannerContainer = new FrameLayout(activity);
                }
                // A view may have only one parent, so the reused FrameLayout is detached from its
                // previous container before addView.
                if (mBannerContainer.getParent() != null) {
                    ((ViewGroup) mBannerContainer.getParent()).removeView(mBannerContainer);
                }
                mBannerContainer.removeAllViews();

                mContainer.removeAllViews();
                mContainer.setVisibility(ViewGroup.VISIBLE);
                // In landscape the banner takes half the screen width; the division is done on
                // integers first, so 1921 px gives 960 px.
                if (ZeusSDK.getInstance().isLandscapeGame()) {
                    DisplayMetrics metrics = mContainer.getResources().getDisplayMetrics();
                    int width = (int) (metrics.widthPixels / 2 * 1.0f);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
                    mContainer.addView(mBannerContainer, layoutParams);
                } else {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
                    mContainer.addView(mBannerContainer, layoutParams);
                }
            } catch (Exception e) {
                // Layout failures are only printed; the loader is still created and a load is
                // still attempted below.
                e.printStackTrace();
            }
        }
        if (mBannerAd == null) {
            mBannerAd = new MMAdBanner(activity, mPosId);
            mBannerAd.onCreate();
        }
        // If container was null on the first call, mBannerContainer is still null and loadAd
        // answers with a params error.
        loadAd(activity);
    }

    public void loadAd(Activity activity) {
        // Example: if the banner was closed at time T and shown again at T + 30 s, 30000 < 60000,
        // so error -1 is reported and nothing is requested. At T + 61 s the request goes ahead.
        if (System.currentTimeMillis() - mCloseBannerTime < 60 * 1000) {
            LogUtils.e(TAG, "小米Banner广告展示必须间隔60s以上");
            if (mListener != null) {
                mListener.onAdError(-1, "小米Banner广告展示必须间隔60s以上");
            }
            return;
        }
        // All three are needed: the loader, a non-empty position id and the FrameLayout the SDK
        // renders into.
        if (mBannerAd != null && !TextUtils.isEmpty(mPosId) && mBannerContainer != null) {
            LogUtils.d(TAG, "[xiaomi banner ad posId] " + mPosId);
            mLoadingAd = true;      // 标记为加载广告
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "sdk_request_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.BANNER;
            adsEventInfo.adPlat = AdPlatform.XIAOMI_AD;
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
            MMAdConfig mmAdConfig = new MMAdConfig();
            mmAdConfig.supportDeeplink = true;
            mmAdConfig.imageWidth = 640;
            mmAdConfig.imageHeight = 320;
            mmAdConfig.viewWidth = 600;
            mmAdConfig.viewHeight = 90;
            // The SDK draws the banner into this FrameLayout with this activity, which is why show
            // must place the FrameLayout first.
            mmAdConfig.setBannerContainer(mBannerContainer);
            mmAdConfig.setBannerActivity(activity);
            mBannerAd.load(mmAdConfig, new MMAdBanner.BannerAdListener() {

                @Override
                public void onBannerAdLoaded(final List<MMBannerAd> list) {
                    // Only the first ad in the list is used; a null or empty list, or a null first
                    // entry, falls to the failure path below.
                    if (list != null && list.size() > 0) {
                        mMmBannerAd = list.get(0);
                        if (mMmBannerAd != null) {
                            LogUtils.d(TAG, "[xiaomi banner ad onAdLoad] ");
                            if (mListener != null) {
                                // The listener hears of the load before the ad is shown, whether
                                // or not the success event is logged.
                                mListener.onAdLoaded();
                            }
                            if (mLoadingAd) {
                                AdsEventInfo adsEventInfo = new AdsEventInfo();
                                adsEventInfo.eventName = "sdk_request_ad_success";
                                adsEventInfo.scene = mScene;
                                adsEventInfo.adType = AdType.BANNER;
                                adsEventInfo.adPlat = AdPlatform.XIAOMI_AD;
                                adsEventInfo.adPosId = mPosId;
                                ZeusAdsAnalytics.adEvent(adsEventInfo);
                            }
                            // Cleared before show so that a second load callback for the same
                            // request logs nothing.
                            mLoadingAd = false;
                            mMmBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                                @Override
                                public void onAdShow() {
                                    LogUtils.d(TAG, "[xiaomi banner ad onAdShow] ");
                                    // Only from here on will hide send onAdClose and start the 60
                                    // s cooldown.
                                    mShowing = true;
                                    if (mListener != null) {
                                        mListener.onAdShow(AdPlatform.XIAOMI_AD, mScene);
                                    }
                                    AdsEventInfo adsEventInfo = new AdsEventInfo();
                                    adsEventInfo.eventName = "show_ad";
                                    adsEventInfo.scene = mScene;
                                    adsEventInfo.adType = AdType.BANNER;
                                    adsEventInfo.adPlat = AdPlatform.XIAOMI_AD;
                                    adsEventInfo.adPosId = mPosId;
                                    ZeusAdsAnalytics.adEvent(adsEventInfo);
                                }

                                @Override
                                public void onAdClicked() {
                                    LogUtils.d(TAG, "[xiaomi banner ad onAdClicked] ");
                                    if (mListener != null) {
                                        mListener.onAdClick(AdPlatform.XIAOMI_AD, mScene);
                                    }
                                    AdsEventInfo adsEventInfo = new AdsEventInfo();
                                    adsEventInfo.eventName = "click_ad";
                                    adsEventInfo.scene = mScene;
                                    adsEventInfo.adType = AdType.BANNER;
                                    adsEventInfo.adPlat = AdPlatform.XIAOMI_AD;
                                    adsEventInfo.adPosId = mPosId;
                                    ZeusAdsAnalytics.adEvent(adsEventInfo);
                                }

                                @Override
                                public void onAdDismissed() {
                                    LogUtils.d(TAG, "[xiaomi banner ad onAdDismissed] ");
                                    // A dismissal from the SDK goes through hide, so the listener
                                    // gets onAdClose and the cooldown starts.
                                    hide();
                                }

                                @Override
                                public void onAdRenderFail(int errorCode, String errorMsg) {
                                    if (mListener != null) {
                                        mListener.onAdError(errorCode, "[onAdRenderFail] " + errorMsg);
                                    }
                                }
                            });

                            return;
                        }
                    }
                    LogUtils.e(TAG, "[xiaomi banner ad failed] ");
                    if (mListener != null) {
                        mListener.onAdError(-1, "xiaomi banner ad list is null");
                    }
                    // The failed event is sent only if this object started the request and no
                    // earlier callback ended it.
                    if (mLoadingAd) {
                        AdsEventInfo adsEventInfo = new AdsEventInfo();
                        adsEventInfo.eventName = "sdk_request_ad_failed";
                        adsEventInfo.scene = mScene;
                        adsEventInfo.adType = AdType.BANNER;
                        adsEventInfo.adPlat = AdPlatform.XIAOMI_AD;
                        adsEventInfo.adPosId = mPosId;
                        adsEventInfo.msg = "xiaomi banner ad list is null";
                        ZeusAdsAnalytics.adEvent(adsEventInfo);
                    }
                    mLoadingAd = false;
                }

                @Override
                public void onBannerAdLoadError(MMAdError error) {
                    LogUtils.e(TAG, "[xiaomi banner ad onError] code=" + error.errorCode + ",msg=" + error.errorMessage);
                    if (mListener != null) {
                        mListener.onAdError(error.errorCode, error.errorMessage);
                    }
                    if (mLoadingAd) {
                        AdsEventInfo adsEventInfo = new AdsEventInfo();
                        adsEventInfo.eventName = "sdk_request_ad_failed";
                        adsEventInfo.scene = mScene;
                        adsEventInfo.adType = AdType.BANNER;
                        adsEventInfo.adPlat = AdPlatform.XIAOMI_AD;
                        adsEventInfo.adPosId = mPosId;
                        adsEventInfo.msg = "code=" + error.errorCode + ",msg=" + error.errorMessage;
                        ZeusAdsAnalytics.adEvent(adsEventInfo);
                    }
                    mLoadingAd = false;
                }
            });
        } else {
            // Reached when the loader, the position id or the FrameLayout is missing; no request
            // or analytics event is made.
            if (mListener != null) {
                mListener.onAdError(-1, "xiaomi banner params error");
            }
        }
    }

    @Override
    public void hide() {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(ViewGroup.GONE);
            mContainer = null;
        }
        // The close callback and cooldown time apply only to an ad that actually showed; a hide
        // during loading sends neither.
        if (mShowing) {
            mShowing = false;
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.XIAOMI_AD, mScene);
            }
            mCloseBannerTime = System.currentTimeMillis();
        }
        if (mMmBannerAd != null) {
            // Destroy errors are only printed. The reference is cleared either way so a later hide
            // does not destroy the ad twice.
            try {
                mMmBannerAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMmBannerAd = null;
        }
    }

    @Override
    public void destroy() {
        // hide runs before the listener is cleared so that a showing ad still reports onAdClose.
        hide();
        mListener = null;
        // The loader is dropped without further calls; the next show builds a new one and calls
        // onCreate on it.
        if (mBannerAd != null) {
            mBannerAd = null;
        }
    }
}
