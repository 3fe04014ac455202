/*
 * Handles the dialog's outcome. Both paths clear RealNameManager.dialogShown and run the end
 * listener. They then notify every queued certification listener once and clear the queue, so no
 * listener hears the same result twice. Cancel is reported as failure code -3. Success first
 * stores the certified flag, a non-negative age, the name, the ID number and a gender derived from
 * the ID, then notifies.
 */
package com.zeus.realname.impl.certification;

import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;

import java.util.Iterator;

final class DialogListenerImpl implements RealNameDialog.DialogListener {

    /**
     * May be null; then only the queued listeners are told.
     */
    final RealNameManager.CertificationEndListener endListener;

    DialogListenerImpl(RealNameManager.CertificationEndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void onCancel() {

        LogUtils.w(RealNameManager.TAG, "[real name certification cancel] ");

        // 上报数据分析
        RealNameManager.reportCancel();

        RealNameManager.dialogShown = false;

        if (endListener != null) {
            endListener.onCertificationEnd();
        }

        if (RealNameManager.listeners != null && RealNameManager.listeners.size() > 0) {
            Iterator<OnRealNameCertificationListener> iterator = RealNameManager.listeners.iterator();
            while (iterator.hasNext()) {
                OnRealNameCertificationListener listener = iterator.next();
                // -3 is the code that FailureRunnable turns into a reminder toast instead of the
                // generic failure toast.
                listener.onCertificationFailed(-3);
            }
            RealNameManager.listeners.clear();
        }
    }

    @Override
    public void onSuccess(String name, String id, int age) {
        LogUtils.d(RealNameManager.TAG,  "[real name certification success] " + age);

        RealNameManager.dialogShown = false;

        // 保存认证结果
        RealNameManager.saveCertified(true);
        // A negative age is skipped, unlike the other fields, which are saved unconditionally.
        if (age >= 0) {
            RealNameManager.saveAge(age);
        }
        RealNameManager.saveName(name);
        RealNameManager.saveIdCard(id);
        RealNameManager.saveGender(RealNameUtils.getGender(id));

        if (endListener != null) {
            endListener.onCertificationEnd();
        }

        // 通知实名认证结果
        if (RealNameManager.listeners != null && RealNameManager.listeners.size() > 0) {
            Iterator<OnRealNameCertificationListener> iterator = RealNameManager.listeners.iterator();
            while (iterator.hasNext()) {
                OnRealNameCertificationListener listener = iterator.next();
                listener.onCertificationSuccess(age);
            }
            RealNameManager.listeners.clear();
        }
    }
}
