// Stand-in for com.xiaomi.ad.mediation.splash.MMAdSplash (Xiaomi ad mediation SDK): a blank view in the container,
// dismissed after 3 seconds.
package com.xiaomi.ad.mediation.splash;

import android.content.Context;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

public class MMAdSplash {
    public MMAdSplash(Context context, String posId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        View view = StandIn.addBlankView(config.splashContainer, listener::onAdClick);
        StandIn.post(listener::onAdShow, 0);
        StandIn.post(() -> {
            config.splashContainer.removeView(view);
            listener.onAdDismissed();
        }, 3000L);
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdSkip();

        void onError(MMAdError error);
    }
}
