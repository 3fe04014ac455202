/*
 * Ends a loader's wait when its 20-second message 8888 arrives on the main looper: it passes
 * whatever successList and failedList hold so far to the callback and nulls it, so later task
 * results deliver nothing.
 */
package com.zeus.ads.impl.interstitial;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zeus.log.api.LogUtils;

class LoadTimeoutHandler extends Handler {
    final InterstitialAdLoader loader;

    LoadTimeoutHandler(InterstitialAdLoader loader, Looper loop) {
        super(loop);
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 8888) {
            LogUtils.e(InterstitialAdLoader.TAG, "[InterstitialAdLoader loadTimeOut] ");
            if (null != loader.callback) {
                loader.callback.onAllLoaded(loader.successList, loader.failedList, loader.resultLog.toString());
                loader.callback = null;
            }
        }
    }
}
