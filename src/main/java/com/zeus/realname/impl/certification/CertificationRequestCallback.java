/*
 * Sets RealNameManager.offlineMode from a request result: true when the request succeeds and false
 * when it fails.
 */
package com.zeus.realname.impl.certification;

import com.zeus.core.impl.base.net.RequestCallback;

final class CertificationRequestCallback implements RequestCallback {

    @Override
    public void onSuccess(String data) {
        RealNameManager.offlineMode = true;
    }

    @Override
    public void onFailed(int errorCode, String msg) {
        RealNameManager.offlineMode = false;
    }
}
