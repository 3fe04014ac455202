package com.zeus.ads.impl.core.platform;

import com.zeus.core.impl.cache.ZeusCache;

/**
 * 保存游戏设置的广告封杀开关(loadConfig 时读回)
 */
class BlockAdEvent implements Runnable {
    private final boolean blockAd;
    private final boolean blockSplash;

    BlockAdEvent(boolean blockAd, boolean blockSplash) {
        this.blockAd = blockAd;
        this.blockSplash = blockSplash;
    }

    @Override
    public void run() {
        ZeusCache.getInstance().saveBoolean("ads_block_normal_ad", blockAd);
        ZeusCache.getInstance().saveBoolean("ads_block_splash_ad", blockSplash);
    }
}
