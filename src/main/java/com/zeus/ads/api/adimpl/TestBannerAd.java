package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.core.impl.utils.DimensUtils;

/**
 * 测试Banner广告: 在容器中展示一张占位图
 */
public class TestBannerAd implements IBannerAd, View.OnClickListener {

    private ImageView adView;
    private ViewGroup container;
    private IBannerAdListener listener;
    private String scene;
    private boolean showing;

    public TestBannerAd(Activity activity, String adId) {
        adView = new ImageView(activity);
        adView.setImageResource(activity.getResources().getIdentifier("zeus_ads_default_ad_interstitial", "drawable",
                activity.getPackageName()));
        adView.setScaleType(ImageView.ScaleType.FIT_XY);
        adView.setLayoutParams(new ViewGroup.LayoutParams(DimensUtils.dip2px(activity, 320.0F),
                DimensUtils.dip2px(activity, 50.0F)));
        adView.setOnClickListener(this);
    }

    @Override
    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        this.scene = scene;
    }

    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        this.scene = scene;
        if (container == null) {
            if (listener != null) {
                listener.onAdError(1301, "banner container is null.");
            }
            return;
        }
        hide();
        this.container = container;
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        showing = true;
        if (listener != null) {
            listener.onAdLoaded();
            listener.onAdShow(AdPlatform.TEST, scene);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onAdClick(AdPlatform.TEST, scene);
        }
    }

    @Override
    public void hide() {
        if (container != null) {
            container.removeView(adView);
            container = null;
        }
        if (showing) {
            showing = false;
            if (listener != null) {
                listener.onAdClose(AdPlatform.TEST, scene);
            }
        }
    }

    @Override
    public void destroy() {
        hide();
        listener = null;
    }
}
