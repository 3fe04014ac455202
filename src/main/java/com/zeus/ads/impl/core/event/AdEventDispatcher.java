package com.zeus.ads.impl.core.event;

import com.zeus.log.api.LogUtils;

/**
 * 广告界面事件(展示、点击、关闭等)发生的通知点
 */
public final class AdEventDispatcher {
    private static final String TAG = "com.zeus.ads.impl.core.event.AdEventDispatcher";

    public static void notifyAdEvent() {
        LogUtils.d(TAG, "[ad event] ");
    }
}
