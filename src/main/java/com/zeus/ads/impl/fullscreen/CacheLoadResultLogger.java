/*
 * Loader callback for background cache refills that only logs the success list, the failed list
 * and the collected message; it changes no manager state, so a refill does not mark an ad ready or
 * trigger a show.
 */
package com.zeus.ads.impl.fullscreen;

import com.zeus.log.api.LogUtils;

import java.util.List;

class CacheLoadResultLogger implements FullScreenVideoAdLoader.LoaderCallback {

    final CacheCheckTimerTask timerTask;

    CacheLoadResultLogger(CacheCheckTimerTask cacheCheckTimerTask) {
        this.timerTask = cacheCheckTimerTask;
    }

    @Override
    public void onAllLoaded(List<FullScreenVideoAdInfo> successList, List<FullScreenVideoAdInfo> failedList, String msgLog) {
        LogUtils.d(FullScreenVideoManager.TAG, "[to cache fullscreen video ad is all return] successList=" + successList + ",failedList=" + failedList + ",msg=" + msgLog);
    }

}
