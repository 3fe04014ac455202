package com.zeus.ads.api.banner;

import android.app.Activity;

public interface IZeusBannerAd {
    void show(Activity activity, BannerGravity gravity, String scene);

    void hide();

    void destroy();

    void setAdListener(IBannerAdListener listener);
}
