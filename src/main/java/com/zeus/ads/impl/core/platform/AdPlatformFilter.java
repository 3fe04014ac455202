package com.zeus.ads.impl.core.platform;

import com.zeus.ads.api.plugin.AdPlatform;

/**
 * 尚无广告场景配置时, 可以展示开屏广告的平台(应用商店渠道自己的广告平台)
 */
final class AdPlatformFilter {

    static boolean canShowSplash(AdPlatform platform) {
        return platform == AdPlatform.XIAOMI_AD || platform == AdPlatform.HUAWEI_AD;
    }
}
