/*
 * Shows a built-in interstitial ad: a dialog holding a background image, a close button and a
 * logo, reported to the listener under AdPlatform.TEST. Loading always succeeds at once and
 * isReady is always true, so show can be called at any time. show opens the dialog and raises
 * onAdShow, and the close button calls close, which hides it and raises onAdClose. The showing
 * flag lets each onAdShow be followed by at most one onAdClose.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.api.ui.dialog.BaseDialog;
import com.zeus.core.impl.utils.DimensUtils;

public class DefaultInterstitialAd implements IInterstitialAd {

    /**
     * May be null; every callback below checks it before use.
     */
    IInterstitialAdListener listener;
    String adScene;

    private RelativeLayout container;
    private BaseDialog dialog;
    /**
     * True from a successful show until the next close, so repeated close calls report the close
     * only once.
     */
    private boolean showing;

    public DefaultInterstitialAd(Activity activity, String adScene) {
        container = new RelativeLayout(activity);
        ImageView bgImage = new ImageView(activity);
        ImageView closeImage = new ImageView(activity);
        ImageView logoImage = new ImageView(activity);

        // Drawables are resolved by name in the host app's package at runtime.
        int imgId = activity.getResources().getIdentifier("zeus_ads_default_ad_interstitial", "drawable"
                , activity.getPackageName());
        bgImage.setImageResource(imgId);
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(bgImage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        imgId = activity.getResources().getIdentifier("zeus_ads_default_ad_close", "drawable", activity.getPackageName());
        closeImage.setImageResource(imgId);
        closeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // A 30x30 dp close button with no vertical rule, so it sits in the top-right corner.
        RelativeLayout.LayoutParams rlply = new RelativeLayout.LayoutParams(DimensUtils.dip2px(activity, 30.0F),
                DimensUtils.dip2px(activity, 30.0F));
        rlply.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container.addView(closeImage, rlply);

        imgId = activity.getResources().getIdentifier("zeus_ads_default_ad_logo", "drawable", activity.getPackageName());
        logoImage.setImageResource(imgId);
        logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // A 28x14 dp logo pinned to the bottom-right corner.
        rlply = new RelativeLayout.LayoutParams(DimensUtils.dip2px(activity, 28.0F),
                DimensUtils.dip2px(activity, 14.0F));
        rlply.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlply.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(logoImage, rlply);

        // The close image has its own listener, so taps on it reach close instead of the container
        // handler.
        container.setOnClickListener(new ContainerClickListener(this));
        closeImage.setOnClickListener(new InterstitialCloseClickListener(this));

        // The dialog is built once per instance and reused by every show.
        createDialog(activity);
    }

    /**
     * Hides the container, dismisses the dialog if it is up, and raises onAdClose only while a
     * show is outstanding.
     */
    final void close() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (showing) {
            showing = false;
            if (listener != null) {
                listener.onAdClose(AdPlatform.TEST, adScene);
            }
        }
    }

    /**
     * If container is null, dialog stays null and show does nothing.
     */
    private void createDialog(Activity activity) {
        if (container == null) {
            return;
        }

        dialog = new BaseDialog(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DimensUtils.dip2px(activity, 320.0F),
                DimensUtils.dip2px(activity, 280.0F));
        dialog.addContentView(container, params);
        dialog.setOnDismissListener(new DismissListener(this));
    }

    @Override
    public void load(OnAdLoadListener listener) {
        if (listener == null) {
            return;
        }

        // The ad content is local, so success is reported at once; a null listener makes this a
        // no-op.
        listener.onAdLoaded();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void show(Activity activity, String adScene, boolean autoLoad) {
        this.adScene = adScene;
        // close set the container to GONE, so it is made visible again, even before an early
        // return.
        container.setVisibility(View.VISIBLE);
        // An already open dialog is left alone, so onAdShow fires once per opening.
        if (dialog == null || dialog.isShowing()) {
            return;
        }

        dialog.show();
        showing = true;
        if (listener != null) {
            listener.onAdShow(AdPlatform.TEST, this.adScene);
        }
    }

    @Override
    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    @Override
    public void destroy() {
        // The listener is cleared first so that close below raises no onAdClose during teardown.
        listener = null;
        close();
        // Once dialog is null, show returns early, so this instance cannot be shown again.
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }
}
