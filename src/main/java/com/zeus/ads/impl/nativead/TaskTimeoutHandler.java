package com.zeus.ads.impl.nativead;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zeus.log.api.LogUtils;

/**
 * 单个广告加载任务的超时(10秒)
 */
class TaskTimeoutHandler extends Handler {
    final NativeAdLoadTask task;

    TaskTimeoutHandler(NativeAdLoadTask task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 9999) {
            LogUtils.e(NativeAdLoadTask.TAG, "[NativeAdLoadTask loadTimeOut] ");
            task.onAdError(-1, "load timeout");
        }
    }
}
