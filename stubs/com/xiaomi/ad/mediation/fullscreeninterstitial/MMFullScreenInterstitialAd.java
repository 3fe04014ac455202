// Stand-in for com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd (Xiaomi ad mediation SDK):
// a blank full-screen dialog whose "video" completes after StandIn.VIDEO_MS; dismissing it closes the ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.Dialog;

import com.xiaomi.ad.mediation.StandIn;

public class MMFullScreenInterstitialAd {
    private FullScreenInterstitialAdInteractionListener listener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Dialog dialog = StandIn.showFullScreen(activity, () -> listener.onAdClicked(this), () -> listener.onAdClosed(this));
        listener.onAdShown(this);
        StandIn.post(() -> {
            if (dialog.isShowing()) {
                listener.onAdVideoComplete(this);
            }
        }, StandIn.VIDEO_MS);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);
    }
}
