package com.zeus.ads.api.fullscreenvideo;

import android.app.Activity;

import com.zeus.ads.api.plugin.OnAdLoadListener;

public interface IFullScreenVideoAd {
    void load(OnAdLoadListener listener);

    boolean isReady();

    void show(Activity activity, String scene);

    void setAdListener(IFullScreenVideoAdListener listener);

    void setAdScene(String scene);

    void destroy();
}
