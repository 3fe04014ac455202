package com.zeus.ads.impl.fullscreen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zeus.log.api.LogUtils;

/**
 * 单个广告加载任务的超时(10秒)
 */
class LoadTaskTimeoutHandler extends Handler {
    final FullScreenVideoAdLoadTask task;

    LoadTaskTimeoutHandler(FullScreenVideoAdLoadTask task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 9999) {
            LogUtils.e(FullScreenVideoAdLoadTask.TAG, "[FullScreenVideoAdLoadTask loadTimeOut] ");
            task.onAdError(-1, "load timeout");
        }
    }
}
