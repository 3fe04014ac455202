/*
 * Handles the loader's overall timeout message 8888 by delivering whatever successes, failures and
 * messages have been collected so far, unless a notifier already delivered and nulled the
 * callback. Other message codes are ignored.
 */
package com.zeus.ads.impl.fullscreen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zeus.log.api.LogUtils;

class LoadTimeoutHandler extends Handler {

    final FullScreenVideoAdLoader loader;

    LoadTimeoutHandler(FullScreenVideoAdLoader fullScreenVideoAdLoader, Looper looper) {
        super(looper);
        this.loader = fullScreenVideoAdLoader;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 8888) {
            LogUtils.e(FullScreenVideoAdLoader.TAG, "[FullScreenVideoAdLoader loadTimeOut] ");
            if (loader.callback != null) {
                loader.callback.onAllLoaded(loader.successList, loader.failedList, loader.messageLog.toString());
                loader.callback = null;
            }
        }
    }
}
