package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.event.store.PayEventInfo;
import com.zeus.core.impl.base.net.RequestCallback;

class RetryCallback implements RequestCallback {

    final PayEventCheckTask owner;

    final PayEventInfo info;

    final int retryCount;

    RetryCallback(PayEventCheckTask payEventCheckTask, PayEventInfo payEventInfo, int i) {
        owner = payEventCheckTask;
        info = payEventInfo;
        retryCount = i;
    }

    @Override
    public void onSuccess(String str) {
        owner.owner.store.deletePayEventInfo(info);
    }

    @Override
    public void onFailed(int i, String str) {
        // give up after 10 retries or once the record is a day old
        if (retryCount >= 10 || System.currentTimeMillis() - info.getTimestamp() >= 86400000L) {
            owner.owner.store.deletePayEventInfo(info);
            return;
        }
        info.setQueryCount(retryCount + 1);
        owner.owner.store.updatePayEventInfo(info);
    }
}
