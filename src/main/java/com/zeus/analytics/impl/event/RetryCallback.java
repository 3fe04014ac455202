/*
 * Handles the result of one queued pay-event query. Success deletes the record; failure either
 * deletes it or stores a higher query count.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.event.store.PayEventInfo;
import com.zeus.core.impl.base.net.RequestCallback;

class RetryCallback implements RequestCallback {

    final PayEventCheckTask owner;

    final PayEventInfo info;

    final int retryCount;

    RetryCallback(PayEventCheckTask owner, PayEventInfo info, int retryCount) {
        this.owner = owner;
        this.info = info;
        this.retryCount = retryCount;
    }

    @Override
    public void onSuccess(String response) {
        owner.owner.store.deletePayEventInfo(info);
    }

    @Override
    public void onFailed(int code, String msg) {
        // give up after 10 retries or once the record is a day old
        if (retryCount >= 10 || System.currentTimeMillis() - info.getTimestamp() >= 86400000L) {
            owner.owner.store.deletePayEventInfo(info);
            return;
        }
        // Example: a failure at retryCount 9 stores a count of 10, and a later failure at 10
        // deletes the record.
        info.setQueryCount(retryCount + 1);
        owner.owner.store.updatePayEventInfo(info);
    }
}
