/*
 * Handles the channel plugin's real-name result: it records the outcome in RealNameManager, saving
 * certified state and age before reporting success, then posts RealNameFailureTask or
 * RealNameSuccessTask through runOnMainThread to toast and notify the original listener.
 */
package com.zeus.user.impl.channel;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.realname.impl.certification.RealNameManager;
import com.zeus.user.impl.ifc.OnChannelRealNameCertificationListener;

class ChannelRealNameCallback implements OnChannelRealNameCertificationListener {

    final RealNameCertificationTask task;

    ChannelRealNameCallback(RealNameCertificationTask task) {
        this.task = task;
    }

    @Override
    public void onCertificationFailed() {
        RealNameManager.reportFailed();
        ZeusSDK.getInstance().runOnMainThread(new RealNameFailureTask(this));
    }

    @Override
    public void onCertificationSuccess(int age) {
        RealNameManager.saveCertified(true);
        RealNameManager.saveAge(age);
        RealNameManager.reportSuccess();
        ZeusSDK.getInstance().runOnMainThread(new RealNameSuccessTask(this, age));
    }
}
