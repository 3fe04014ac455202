/*
 * Handles the outcome of a pay-order query. Both results go to the task's callback when one is
 * set, and only a success goes on to price reporting.
 */
package com.zeus.analytics.impl.event;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;

class OrderQueryCallback implements RequestCallback {
    final OrderQueryTask task;

    OrderQueryCallback(OrderQueryTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String msg) {
        if (task.callback != null) {
            task.callback.onSuccess(msg);
        }
        // Reporting is posted as a separate job and runs after the caller's callback has seen the
        // result.
        ZeusSDK.getInstance().post(new PayPriceReporter(this));
    }

    @Override
    public void onFailed(int code, String msg) {
        if (task.callback != null) {
            task.callback.onFailed(code, msg);
        }
    }
}
