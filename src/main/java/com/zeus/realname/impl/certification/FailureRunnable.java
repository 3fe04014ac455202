/*
 * Runs on the main thread, posted by CertificationListenerWrapper, to show a failure toast and
 * then pass the code to the wrapped listener if one is set.
 */
package com.zeus.realname.impl.certification;

import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;

class FailureRunnable implements Runnable {

    final CertificationListenerWrapper wrapper;
    final int code;

    FailureRunnable(CertificationListenerWrapper wrapper, int code) {
        this.wrapper = wrapper;
        this.code = code;
    }

    @Override
    public void run() {
        // 认证失败
        if (code == -3) {
            Toast.makeText(ZeusSDK.getInstance().getContext(), "下次记得实名认证哦~", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(ZeusSDK.getInstance().getContext(), "实名认证失败", Toast.LENGTH_SHORT).show();
        }
        if (wrapper.listener != null) {
            wrapper.listener.onCertificationFailed(code);
        }
    }
}
