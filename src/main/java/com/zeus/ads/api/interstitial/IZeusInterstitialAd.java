package com.zeus.ads.api.interstitial;

import android.app.Activity;

import com.zeus.ads.api.plugin.IAdListener;

public interface IZeusInterstitialAd {
    void setAdListener(IAdListener listener);

    void load(Activity activity);

    boolean isReady();

    void show(Activity activity, String scene);

    void loadAndShow(Activity activity, String scene);

    void destroy();
}
