package com.zeus.ads.xiaomi;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdListener;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.log.api.LogUtils;

/**
 * 小米插屏广告(全屏插屏); 作为激励视频的替补展示时, 关闭后发放奖励
 */
public class MiInterstitialAd implements IInterstitialAd, MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {

    private static final String TAG = "com.zeus.ads.xiaomi.MiInterstitialAd";
    final AdType mAdType;
    private final String mPosId;
    private final MMAdFullScreenInterstitial mAdLoader;
    private MMFullScreenInterstitialAd mAd;
    IAdListener mListener;
    private String mScene;
    private boolean mIsReward;

    public MiInterstitialAd(Activity activity, String posId) {
        this(activity, posId, AdType.INTERSTITIAL);
    }

    MiInterstitialAd(Activity activity, String posId, AdType adType) {
        mPosId = posId;
        mAdType = adType;
        mAdLoader = new MMAdFullScreenInterstitial(activity, posId);
        mAdLoader.onCreate();
    }

    @Override
    public void load(final OnAdLoadListener listener) {
        MiAdEvent.report("sdk_request_ad", mAdType, mScene, mPosId, false, null);
        mAdLoader.load(new MMAdConfig(), new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                LogUtils.d(TAG, "[xiaomi interstitial ad onAdLoaded] " + mPosId);
                mAd = ad;
                MiAdEvent.report("sdk_request_ad_success", mAdType, mScene, mPosId, false, null);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                LogUtils.e(TAG, "[xiaomi interstitial ad onError] code=" + error.errorCode + ",msg=" + error.errorMessage);
                MiAdEvent.report("sdk_request_ad_failed", mAdType, mScene, mPosId, false, error.errorMessage);
                if (listener != null) {
                    listener.onAdError(error.errorCode, error.errorMessage);
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        return mAd != null;
    }

    @Override
    public void show(Activity activity, String scene, boolean isReward) {
        mScene = scene;
        mIsReward = isReward;
        if (mAd == null) {
            if (mListener != null) {
                mListener.onAdError(-1, "xiaomi interstitial ad is not loaded");
            }
            return;
        }
        MMFullScreenInterstitialAd ad = mAd;
        mAd = null;
        ad.setInteractionListener(this);
        ad.showAd(activity);
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        MiAdEvent.report("show_ad", mAdType, mScene, mPosId, mIsReward, null);
        if (mListener != null) {
            mListener.onAdShow(AdPlatform.XIAOMI_AD, mScene);
        }
        if (mListener instanceof IFullScreenVideoAdListener) {
            ((IFullScreenVideoAdListener) mListener).onVideoPlayStart();
        }
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        MiAdEvent.report("click_ad", mAdType, mScene, mPosId, mIsReward, null);
        if (mListener != null) {
            mListener.onAdClick(AdPlatform.XIAOMI_AD, mScene);
        }
    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        MiAdEvent.report("play_finish", mAdType, mScene, mPosId, mIsReward, null);
        if (mListener instanceof IFullScreenVideoAdListener) {
            ((IFullScreenVideoAdListener) mListener).onVideoPlayFinish();
        }
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        if (mListener != null) {
            mListener.onAdClose(AdPlatform.XIAOMI_AD, mScene);
        }
        if (mIsReward && mListener instanceof IInterstitialAdListener) {
            ((IInterstitialAdListener) mListener).onAdReward();
        }
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
        if (mListener != null) {
            mListener.onAdError(code, msg);
        }
    }

    @Override
    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        mScene = scene;
    }

    @Override
    public void destroy() {
        mListener = null;
        mAd = null;
    }
}
