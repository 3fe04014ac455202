/*
 * Listener handed to RealNameManager's self-certification flow by RealNameCertificationTask: it
 * relays the failure code or age to the task's own listener, then calls
 * IndulgenceController.resumeIndulgence on either outcome, even when no listener was supplied.
 */
package com.zeus.user.impl.channel;

import com.zeus.indulgence.impl.limit.IndulgenceController;
import com.zeus.realname.api.OnRealNameCertificationListener;

class RealNameCertificationCallback implements OnRealNameCertificationListener {

    final RealNameCertificationTask task;

    RealNameCertificationCallback(RealNameCertificationTask task) {
        this.task = task;
    }

    @Override
    public void onCertificationFailed(int errorCode) {
        if (task.listener != null) {
            task.listener.onCertificationFailed(errorCode);
        }
        IndulgenceController.resumeIndulgence();
    }

    @Override
    public void onCertificationSuccess(int age) {
        if (task.listener != null) {
            task.listener.onCertificationSuccess(age);
        }
        IndulgenceController.resumeIndulgence();
    }
}
