/*
 * Picks how to answer a real-name request, checking in order: a certified user gets success with
 * the stored age; a channel without realNameCertification support gets -2; one with
 * selfRealNameCertification runs RealNameManager's own flow, or returns -3 when checkSelf is set
 * and custom real name is active; any other case calls the plugin's realNameCertification, or
 * gives -1 if the plugin is missing.
 */
package com.zeus.user.impl.channel;

import com.zeus.indulgence.impl.limit.IndulgenceController;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.impl.certification.RealNameManager;

class RealNameCertificationTask implements Runnable {

    final UserServiceManager manager;

    final OnRealNameCertificationListener listener;
    
    /**
     * Consulted only in the selfRealNameCertification branch.
     */
    final boolean checkSelf;

    RealNameCertificationTask(UserServiceManager manager, OnRealNameCertificationListener listener,
                              boolean checkSelf) {
        this.manager = manager;
        this.listener = listener;
        this.checkSelf = checkSelf;
    }

    @Override
    public void run() {
        if (RealNameManager.isCertified()) {
            int age = RealNameManager.getAge();
            if (listener != null) {
                listener.onCertificationSuccess(age);
            }
            IndulgenceController.resumeIndulgence();
        } else if (!manager.isSupportMethod("realNameCertification")) {
            if (listener != null) {
                listener.onCertificationFailed(-2);
            }
            LogUtils.e(UserServiceManager.TAG, "[realNameCertification not support] ");
        } else if (manager.isSupportMethod("selfRealNameCertification")) {
            if (checkSelf && RealNameManager.isCustomRealName()) {
                if (listener != null) {
                    listener.onCertificationFailed(-3);
                }
            } else {
                // The false argument goes to RealNameManager.startCertification as given; the
                // outcome comes back through RealNameCertificationCallback.
                RealNameManager.startCertification(new RealNameCertificationCallback(this),
                        false);
            }
        } else {
            if (manager.userService == null) {
                if (listener != null) {
                    listener.onCertificationFailed(-1);
                }
                LogUtils.e(UserServiceManager.TAG, "[realNameCertification UserService is null] ");
                return;
            }
            // The show is reported before the plugin call; ChannelRealNameCallback reports success
            // or failure later.
            RealNameManager.reportShow();
            manager.userService.realNameCertification(new ChannelRealNameCallback(this));
        }
    }
}
