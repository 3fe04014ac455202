/*
 * Periodically re-caches full-screen ads. Each run checks the manager's shared flags and collects
 * every holder whose video or interstitial ad reports not ready. It hands that list to a new
 * FullScreenVideoAdLoader, whose results are only logged through CacheLoadResultLogger.
 */
package com.zeus.ads.impl.fullscreen;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

class CacheCheckTimerTask extends TimerTask {

    final FullScreenVideoManager manager;

    CacheCheckTimerTask(FullScreenVideoManager fullScreenVideoManager) {
        this.manager = fullScreenVideoManager;
    }

    @Override
    public void run() {
        // Skips the pass while the app is in the background, while the manager is already loading
        // or showing, or when there are no holders, so a refill does not start during a load or
        // while an ad is on screen.
        if (AppUtils.isAppForeground() && !manager.loading
                && !manager.showing && manager.adHolders != null
                && manager.adHolders.size() > 0) {
            List<FullScreenVideoAdInfo> failedList = new ArrayList<>();
            for (FullScreenVideoAdInfo info : manager.adHolders) {
                IFullScreenVideoAd fullScreenVideoAd = info.getFullScreenVideoAd();
                IInterstitialAd interstitialAd = info.getInterstitialAd();
                // An entry needs caching if either ad is present and not ready. For example, a
                // ready video ad with a null interstitial is skipped.
                if ((fullScreenVideoAd != null && !fullScreenVideoAd.isReady()) || (interstitialAd != null && !interstitialAd.isReady())) {
                    failedList.add(info);
                }
            }
            if (failedList.size() > 0) {
                LogUtils.d(FullScreenVideoManager.TAG, "[start to cache fullscreen video ad] " + failedList);
                FullScreenVideoAdLoader loader = new FullScreenVideoAdLoader(failedList, new CacheLoadResultLogger(CacheCheckTimerTask.this));
                loader.start();
            }
        }
    }
}
