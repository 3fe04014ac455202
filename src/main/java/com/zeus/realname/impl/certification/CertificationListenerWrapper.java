/*
 * Wraps a certification listener so that each result is first recorded and reported. The result is
 * then handed to the wrapped listener on the main thread through FailureRunnable or
 * SuccessRunnable, which also show a toast.
 */
package com.zeus.realname.impl.certification;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.realname.api.OnRealNameCertificationListener;

final class CertificationListenerWrapper implements OnRealNameCertificationListener {

    final OnRealNameCertificationListener listener;

    CertificationListenerWrapper(OnRealNameCertificationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCertificationFailed(int code) {
        // 上报数据分析
        RealNameManager.reportFailed();

        ZeusSDK.getInstance().runOnMainThread(new FailureRunnable(this, code));
    }

    @Override
    public void onCertificationSuccess(int age) {
        // 保存认证结果
        RealNameManager.saveCertified(true);
        // A negative age is not stored, but the success is still saved and reported.
        if (age >= 0) {
            RealNameManager.saveAge(age);
        }

        // 上报数据分析
        RealNameManager.reportSuccess();

        ZeusSDK.getInstance().runOnMainThread(new SuccessRunnable(this, age));
    }
}
