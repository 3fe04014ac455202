package com.zeus.ads.api.nativead;

import android.app.Activity;
import android.view.ViewGroup;

public interface IZeusNativeAd {
    void setAdListener(INativeAdListener listener);

    void load(Activity activity);

    boolean isReady();

    void show(Activity activity, ViewGroup container, String scene);

    void show(Activity activity, String scene, int x, int y, int width, int height);

    void loadAndShow(Activity activity, ViewGroup container, String scene);

    void loadAndShow(Activity activity, String scene, int x, int y, int width, int height);

    void hide();

    void destroy();
}
