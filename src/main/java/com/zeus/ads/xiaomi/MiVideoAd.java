package com.zeus.ads.xiaomi;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.log.api.LogUtils;

/**
 * 小米激励视频广告: 关闭时按是否已达成奖励回调 onAdReward / onAdRewardFailed
 */
public class MiVideoAd implements IRewardVideoAd, MMRewardVideoAd.RewardVideoAdInteractionListener {

    private static final String TAG = "com.zeus.ads.xiaomi.MiVideoAd";
    private final String mPosId;
    private final MMAdRewardVideo mAdLoader;
    private MMRewardVideoAd mAd;
    private IRewardVideoAdListener mListener;
    private String mScene;
    private boolean mRewarded;

    public MiVideoAd(Activity activity, String posId) {
        mPosId = posId;
        mAdLoader = new MMAdRewardVideo(activity, posId);
        mAdLoader.onCreate();
    }

    @Override
    public void load(final OnAdLoadListener listener) {
        MiAdEvent.report("sdk_request_ad", AdType.VIDEO, mScene, mPosId, true, null);
        mAdLoader.load(new MMAdConfig(), new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                LogUtils.d(TAG, "[xiaomi video ad onAdLoaded] " + mPosId);
                mAd = ad;
                MiAdEvent.report("sdk_request_ad_success", AdType.VIDEO, mScene, mPosId, true, null);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                LogUtils.e(TAG, "[xiaomi video ad onError] code=" + error.errorCode + ",msg=" + error.errorMessage);
                MiAdEvent.report("sdk_request_ad_failed", AdType.VIDEO, mScene, mPosId, true, error.errorMessage);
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
    public void show(Activity activity, String scene) {
        mScene = scene;
        if (mAd == null) {
            if (mListener != null) {
                mListener.onAdError(-1, "xiaomi video ad is not loaded");
            }
            return;
        }
        MMRewardVideoAd ad = mAd;
        mAd = null;
        mRewarded = false;
        ad.setInteractionListener(this);
        ad.showAd(activity);
    }

    @Override
    public void onAdShown(MMRewardVideoAd ad) {
        MiAdEvent.report("show_ad", AdType.VIDEO, mScene, mPosId, true, null);
        if (mListener != null) {
            mListener.onAdShow(AdPlatform.XIAOMI_AD, mScene);
            mListener.onVideoPlayStart();
        }
    }

    @Override
    public void onAdClicked(MMRewardVideoAd ad) {
        MiAdEvent.report("click_ad", AdType.VIDEO, mScene, mPosId, true, null);
        if (mListener != null) {
            mListener.onAdClick(AdPlatform.XIAOMI_AD, mScene);
        }
    }

    @Override
    public void onAdVideoComplete(MMRewardVideoAd ad) {
        MiAdEvent.report("play_finish", AdType.VIDEO, mScene, mPosId, true, null);
        if (mListener != null) {
            mListener.onVideoPlayFinish();
        }
    }

    @Override
    public void onAdReward(MMRewardVideoAd ad) {
        mRewarded = true;
    }

    @Override
    public void onAdClosed(MMRewardVideoAd ad) {
        if (mListener != null) {
            mListener.onAdClose(AdPlatform.XIAOMI_AD, mScene);
            if (mRewarded) {
                mListener.onAdReward();
            } else {
                mListener.onAdRewardFailed();
            }
        }
    }

    @Override
    public void onAdError(MMRewardVideoAd ad, MMAdError error) {
        if (mListener != null) {
            mListener.onAdError(error.errorCode, error.errorMessage);
        }
    }

    @Override
    public void setAdListener(IRewardVideoAdListener listener) {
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
