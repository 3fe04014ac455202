/*
 * Wraps a caller's listener for a certification query: success is logged and forwarded when a
 * listener exists, while failure passes the listener to RealNameManager.enqueueListener rather
 * than reporting it.
 */
package com.zeus.realname.impl.certification;

import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;

final class QueryCertificationListener implements OnRealNameCertificationListener {

    final OnRealNameCertificationListener listener;

    QueryCertificationListener(OnRealNameCertificationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCertificationFailed(int code) {
        // The failure code is not passed on, and the listener is queued even when it is null.
        RealNameManager.enqueueListener(listener);
    }

    @Override
    public void onCertificationSuccess(int age) {
        LogUtils.d(RealNameManager.TAG, "[query real name certification onSuccess] " + age);
        if (listener != null) {
            listener.onCertificationSuccess(age);
        }
    }
}
