package com.zeus.ads.api.reward;

import android.app.Activity;

public interface IZeusRewardVideoAd {
    void setAdListener(IRewardVideoAdListener listener);

    void load(Activity activity);

    boolean isReady();

    void show(Activity activity, String scene);

    void loadAndShow(Activity activity, String scene);

    void destroy();
}
