/*
 * Runs on the main thread, posted by CertificationListenerWrapper, to show a success toast and
 * then pass the result to the wrapped listener if one is set.
 */
package com.zeus.realname.impl.certification;

import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;

class SuccessRunnable implements Runnable {

    final CertificationListenerWrapper wrapper;
    /**
     * Holds the age passed from onCertificationSuccess.
     */
    final int code;

    SuccessRunnable(CertificationListenerWrapper wrapper, int code) {
        this.wrapper = wrapper;
        this.code = code;
    }

    @Override
    public void run() {
        // 认证成功
        Toast.makeText(ZeusSDK.getInstance().getContext(), "实名认证成功", Toast.LENGTH_SHORT).show();
        if (wrapper.listener != null) {
            wrapper.listener.onCertificationSuccess(code);
        }
    }
}
