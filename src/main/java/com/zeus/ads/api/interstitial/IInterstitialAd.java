package com.zeus.ads.api.interstitial;

import android.app.Activity;

import com.zeus.ads.api.plugin.OnAdLoadListener;

public interface IInterstitialAd {
    void load(OnAdLoadListener listener);

    boolean isReady();

    /**
     * @param isReward 作为激励视频的替补展示时为 true
     */
    void show(Activity activity, String scene, boolean isReward);

    void setAdListener(IInterstitialAdListener listener);

    void setAdScene(String scene);

    void destroy();
}
