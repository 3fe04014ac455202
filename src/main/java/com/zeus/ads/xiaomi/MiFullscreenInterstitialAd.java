package com.zeus.ads.xiaomi;

import android.app.Activity;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.plugin.AdType;

/**
 * 小米全屏视频广告(全屏插屏)
 */
public class MiFullscreenInterstitialAd extends MiInterstitialAd implements IFullScreenVideoAd {

    public MiFullscreenInterstitialAd(Activity activity, String posId) {
        super(activity, posId, AdType.FULLSCREEN_VIDEO);
    }

    @Override
    public void show(Activity activity, String scene) {
        show(activity, scene, false);
    }

    @Override
    public void setAdListener(IFullScreenVideoAdListener listener) {
        mListener = listener;
    }
}
