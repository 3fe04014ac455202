/*
 * Hides the manager's current banner if one is set, leaving it, its listener and the cache in
 * place, unlike BannerDestroyTask.
 */
package com.zeus.ads.api.adimpl;

/**
 * 隐藏BannerAd任务
 */
class BannerHideTask implements Runnable {
    final BannerAdManager manager;

    BannerHideTask(BannerAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.bannerAd != null) {
            manager.bannerAd.hide();
        }
    }
}
