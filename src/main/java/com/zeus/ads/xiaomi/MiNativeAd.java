package com.zeus.ads.xiaomi;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.log.api.LogUtils;

import java.util.List;

/**
 * 小米原生(模板)广告: 渲染在自己的容器里, 展示时把容器放进游戏给的容器
 */
public class MiNativeAd implements INativeAd, MMTemplateAd.TemplateAdInteractionListener {

    private static final String TAG = "com.zeus.ads.xiaomi.MiNativeAd";
    private final String mPosId;
    private final MMAdTemplate mAdLoader;
    private final FrameLayout mAdContainer;
    private MMTemplateAd mAd;
    private MMTemplateAd mShownAd;
    private INativeAdListener mListener;
    private String mScene;
    private boolean mShowing;

    public MiNativeAd(Activity activity, String posId) {
        mPosId = posId;
        mAdContainer = new FrameLayout(activity);
        mAdLoader = new MMAdTemplate(activity, posId);
        mAdLoader.onCreate();
    }

    @Override
    public void load(final OnAdLoadListener listener) {
        MiAdEvent.report("sdk_request_ad", AdType.NATIVE, mScene, mPosId, false, null);
        MMAdConfig config = new MMAdConfig();
        config.setTemplateContainer(mAdContainer);
        mAdLoader.load(config, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    LogUtils.d(TAG, "[xiaomi native ad onAdLoaded] " + mPosId);
                    mAd = list.get(0);
                    MiAdEvent.report("sdk_request_ad_success", AdType.NATIVE, mScene, mPosId, false, null);
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                } else {
                    onTemplateAdLoadError(new MMAdError(-1, "xiaomi native ad list is null"));
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                LogUtils.e(TAG, "[xiaomi native ad onError] code=" + error.errorCode + ",msg=" + error.errorMessage);
                MiAdEvent.report("sdk_request_ad_failed", AdType.NATIVE, mScene, mPosId, false, error.errorMessage);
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
    public void show(Activity activity, ViewGroup container, String scene) {
        mScene = scene;
        if (mAd == null || container == null) {
            if (mListener != null) {
                mListener.onAdError(-1, "xiaomi native ad is not loaded");
            }
            return;
        }
        if (mAdContainer.getParent() != null) {
            ((ViewGroup) mAdContainer.getParent()).removeView(mAdContainer);
        }
        container.removeAllViews();
        container.addView(mAdContainer);
        container.setVisibility(ViewGroup.VISIBLE);
        mShownAd = mAd;
        mAd = null;
        mShownAd.showAd(this);
    }

    @Override
    public void onAdShow() {
        mShowing = true;
        MiAdEvent.report("show_ad", AdType.NATIVE, mScene, mPosId, false, null);
        if (mListener != null) {
            mListener.onAdShow(AdPlatform.XIAOMI_AD, mScene);
        }
    }

    @Override
    public void onAdClicked() {
        MiAdEvent.report("click_ad", AdType.NATIVE, mScene, mPosId, false, null);
        if (mListener != null) {
            mListener.onAdClick(AdPlatform.XIAOMI_AD, mScene);
        }
    }

    @Override
    public void onAdDismissed() {
        hide();
    }

    @Override
    public void onError(MMAdError error) {
        if (mListener != null) {
            mListener.onAdError(error.errorCode, error.errorMessage);
        }
    }

    @Override
    public void hide() {
        if (mAdContainer.getParent() != null) {
            ((ViewGroup) mAdContainer.getParent()).removeView(mAdContainer);
        }
        if (mShownAd != null) {
            mShownAd.destroy();
            mShownAd = null;
        }
        if (mShowing) {
            mShowing = false;
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.XIAOMI_AD, mScene);
            }
        }
    }

    @Override
    public void setAdListener(INativeAdListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        mScene = scene;
    }

    @Override
    public void destroy() {
        hide();
        mAd = null;
        mListener = null;
    }
}
