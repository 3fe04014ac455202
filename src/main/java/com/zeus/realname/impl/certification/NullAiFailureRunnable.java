package com.zeus.realname.impl.certification;

import com.zeus.core.impl.base.net.Callback;

final class NullAiFailureRunnable implements Runnable {

    final Callback callback;

    NullAiFailureRunnable(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onFailed(-1, "ai is null");
        }
    }
}
