package com.zeus.ads.xiaomi;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splash.MMAdSplash;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.log.api.LogUtils;

/**
 * 小米开屏广告
 */
public class MiSplashAd implements ISplashAd, MMAdSplash.SplashAdInteractionListener {

    private static final String TAG = "com.zeus.ads.xiaomi.MiSplashAd";
    private final String mPosId;
    private String mScene;
    private MMAdSplash mSplashAd;
    private ISplashAdListener mListener;
    private boolean mClosed;

    public MiSplashAd(Activity activity, String posId, String scene) {
        mPosId = posId;
        mScene = scene;
    }

    @Override
    public void show(Activity activity, ViewGroup container, int callShowType, String scene) {
        mScene = scene;
        mClosed = false;
        MiAdEvent.report("sdk_request_ad", AdType.SPLASH, mScene, mPosId, false, null);
        mSplashAd = new MMAdSplash(activity, mPosId);
        mSplashAd.onCreate();
        MMAdConfig config = new MMAdConfig();
        config.setSplashActivity(activity);
        config.setSplashContainer(container);
        mSplashAd.load(config, this);
    }

    @Override
    public void onAdShow() {
        LogUtils.d(TAG, "[xiaomi splash ad onAdShow] " + mPosId);
        MiAdEvent.report("show_ad", AdType.SPLASH, mScene, mPosId, false, null);
        if (mListener != null) {
            mListener.onAdShow(AdPlatform.XIAOMI_AD, mScene);
        }
    }

    @Override
    public void onAdClick() {
        MiAdEvent.report("click_ad", AdType.SPLASH, mScene, mPosId, false, null);
        if (mListener != null) {
            mListener.onAdClick(AdPlatform.XIAOMI_AD, mScene);
        }
    }

    @Override
    public void onAdDismissed() {
        if (!mClosed) {
            mClosed = true;
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.XIAOMI_AD, mScene);
            }
        }
    }

    @Override
    public void onAdSkip() {
        onAdDismissed();
    }

    @Override
    public void onError(MMAdError error) {
        LogUtils.e(TAG, "[xiaomi splash ad onError] code=" + error.errorCode + ",msg=" + error.errorMessage);
        MiAdEvent.report("sdk_request_ad_failed", AdType.SPLASH, mScene, mPosId, false, error.errorMessage);
        if (mListener != null) {
            mListener.onAdError(error.errorCode, error.errorMessage);
        }
    }

    @Override
    public void setAdListener(ISplashAdListener listener) {
        mListener = listener;
    }

    @Override
    public void destroy() {
        mListener = null;
        mSplashAd = null;
    }
}
