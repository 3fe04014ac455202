/*
 * Builds a fixed native ad view in code and places it into a caller's container on show. The view
 * has a full-size background image, a 30dp close image at the top right and a 28x14dp logo at the
 * bottom right. Loading completes at once and isReady always returns true. show records the
 * container and sets shown. dismiss is reached from hide, destroy and the close click; it empties
 * and hides that container and fires onAdClose only once per show, because it clears shown first.
 * Clicks on the whole view go to a separate container listener.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.core.impl.utils.DimensUtils;

/**
 * **************************************************************************************************
 * 默认原生广告
 * **************************************************************************************************
 */
public class DefaultNativeAd implements INativeAd {

    /**
     * Root layout holding the three images. destroy nulls it, so show must not be called after
     * destroy, since show dereferences it.
     */
    private RelativeLayout adView;
    /**
     * Container passed to the most recent show; dismiss empties and hides it.
     */
    private ViewGroup container;
    INativeAdListener adListener;
    String adScene;
    /**
     * True between a show that got a non-null container and the next dismiss; it keeps onAdClose
     * from firing twice.
     */
    private boolean shown;

    public DefaultNativeAd(Activity context, String placementId) {
        super();
        adView = new RelativeLayout(context);
        ImageView bgImage = new ImageView(context);
        ImageView closeImage = new ImageView(context);
        ImageView logoImage = new ImageView(context);
        // Drawables are looked up by name in the host app's package at runtime, so the images come
        // from resources the app supplies.
        bgImage.setImageResource(context.getResources().getIdentifier("zeus_ads_default_ad_interstitial", "drawable", context.getPackageName()));
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        adView.addView(bgImage, bgParams);
        closeImage.setImageResource(context.getResources().getIdentifier("zeus_ads_default_ad_close", "drawable", context.getPackageName()));
        closeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                DimensUtils.dip2px(context, 30), DimensUtils.dip2px(context, 30));
        // RelativeLayout places children at the top by default, so the close image sits at the top
        // right; the logo below also gets ALIGN_PARENT_BOTTOM.
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adView.addView(closeImage, closeParams);
        logoImage.setImageResource(context.getResources().getIdentifier("zeus_ads_default_ad_logo", "drawable", context.getPackageName()));
        logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(
                DimensUtils.dip2px(context, 28), DimensUtils.dip2px(context, 14));
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.addView(logoImage, logoParams);

        adView.setOnClickListener(new DefaultContainerClickListener(this));
        closeImage.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void destroy() {
        // Dismisses before dropping the listener, so an ad that is still shown reports onAdClose
        // first.
        dismiss();
        adListener = null;
        adView = null;
        container = null;
    }

    @Override
    public void hide() {
        dismiss();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void load(OnAdLoadListener listener) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void setAdListener(INativeAdListener listener) {
        adListener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        adScene = scene;
    }

    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        adScene = scene;
        this.container = container;
        // With a null container nothing is attached, shown stays false and no onAdShow fires.
        if (this.container != null) {
            this.container.removeAllViews();
            // A View can have only one parent, so it is detached from any earlier container;
            // adding it while still attached makes addView throw IllegalStateException.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            this.container.addView(adView);
            adView.setVisibility(View.VISIBLE);
            this.container.setVisibility(View.VISIBLE);
            shown = true;
            if (adListener != null) {
                adListener.onAdShow(AdPlatform.TEST, adScene);
            }
        }
    }

    /**
     * Works before any show and after destroy: each view step checks for null, and onAdClose fires
     * only if shown was set.
     */
    final void dismiss() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        if (shown) {
            shown = false;
            if (adListener != null) {
                adListener.onAdClose(AdPlatform.TEST, adScene);
            }
        }
    }

}
