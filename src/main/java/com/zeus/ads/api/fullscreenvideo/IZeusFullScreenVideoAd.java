package com.zeus.ads.api.fullscreenvideo;

import android.app.Activity;

public interface IZeusFullScreenVideoAd {
    void setAdListener(IFullScreenVideoAdListener listener);

    void load(Activity activity);

    boolean isReady();

    void show(Activity activity, String scene);

    void loadAndShow(Activity activity, String scene);

    void destroy();
}
