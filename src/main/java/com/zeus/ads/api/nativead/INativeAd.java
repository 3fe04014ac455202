package com.zeus.ads.api.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import com.zeus.ads.api.plugin.OnAdLoadListener;

public interface INativeAd {
    void load(OnAdLoadListener listener);

    boolean isReady();

    void show(Activity activity, ViewGroup container, String scene);

    void hide();

    void setAdListener(INativeAdListener listener);

    void setAdScene(String scene);

    void destroy();
}
