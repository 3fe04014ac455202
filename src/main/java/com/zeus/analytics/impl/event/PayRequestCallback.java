/*
 * Network callback for a pay request. Success is ignored, while failure posts a PayFailedRetryTask
 * through the SDK so that the event is stored and reported as failed.
 */
package com.zeus.analytics.impl.event;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;

class PayRequestCallback implements RequestCallback {
    final PayEventRunnable owner;

    PayRequestCallback(PayEventRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        ZeusSDK.getInstance().post(new PayFailedRetryTask(this));
    }
}
