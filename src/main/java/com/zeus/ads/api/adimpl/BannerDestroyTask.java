/*
 * Tears down a BannerAdManager's banner state when run. It drops the public listener, hides and
 * detaches the banner on display, and clears the held activity reference. It then destroys every
 * banner in the manager's two-level cache, outer key integer and inner key ad id, and empties it.
 */
package com.zeus.ads.api.adimpl;

import com.zeus.ads.api.banner.IBannerAd;

import java.util.Iterator;
import java.util.Map;

/**
 * 销毁BannerAd任务
 */
class BannerDestroyTask implements Runnable {
    final BannerAdManager manager;

    BannerDestroyTask(BannerAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // 释放监听接口对象
        manager.listener = null;
        // 释放当前展示的即时BannerAd
        if (manager.bannerAd != null) {
            // The banner is hidden while the field still holds it, before its listener is detached
            // and the reference dropped.
            manager.bannerAd.hide();
            manager.bannerAd.setAdListener(null);
            manager.bannerAd = null;
        }
        // 释放当前Activity
        if (manager.activityRef != null) {
            manager.activityRef.clear();
            manager.activityRef = null;
        }
        // 销毁所有的BannerAd
        if (manager.bannerAdCache != null) {
            Iterator<Map.Entry<Integer, Map<String, IBannerAd>>> iterator = manager.bannerAdCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Map<String, IBannerAd>> entry = iterator.next();
                Map<String, IBannerAd> adMap = entry.getValue();
                if (adMap != null && adMap.size() > 0) {
                    for (Map.Entry<String, IBannerAd> subEntry : adMap.entrySet()) {
                        IBannerAd ad = subEntry.getValue();
                        if (ad != null) {
                            // The listener is detached first, so the ad no longer holds the
                            // manager's forwarder when it is destroyed.
                            ad.setAdListener(null);
                            ad.destroy();
                        }
                    }
                    adMap.clear();
                }
            }
            manager.bannerAdCache.clear();
        }
    }
}
