package com.zeus.ads.api.reward;

import android.app.Activity;

import com.zeus.ads.api.plugin.OnAdLoadListener;

public interface IRewardVideoAd {
    void load(OnAdLoadListener listener);

    boolean isReady();

    void show(Activity activity, String scene);

    void setAdListener(IRewardVideoAdListener listener);

    void setAdScene(String scene);

    void destroy();
}
