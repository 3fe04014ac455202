/*
 * Runs on the main looper and acts when the loader's 8888 message arrives, which start sends with
 * a 20000 ms delay. It logs the timeout and gives the listener whatever results exist so far,
 * unless a report already happened.
 */
package com.zeus.ads.impl.reward;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zeus.log.api.LogUtils;

class TimeoutHandler extends Handler {

    final RewardVideoAdLoader loader;

    TimeoutHandler(RewardVideoAdLoader loader, Looper looper) {
        super(looper);
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 8888) {
            LogUtils.e(RewardVideoAdLoader.TAG, "[RewardVideoAdLoader loadTimeOut] ");
            if (loader.listener != null) {
                loader.listener.onAllLoaded(loader.successList, loader.failedList, loader.resultMessage.toString());
                loader.listener = null;
            }
        }
    }
}
