/*
 * Runs after a resume and acts only if the dialog was marked shown, a game activity is in front
 * and pending is still true. In that case it clears the shown flag and enqueues a null listener
 * through RealNameManager.
 */
package com.zeus.realname.impl.certification;

import com.zeus.core.impl.utils.AppUtils;

class ReopenDialogTask implements Runnable {

    final ForegroundTracker lifecycle;

    ReopenDialogTask(ForegroundTracker lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void run() {

        if (RealNameManager.dialogShown && AppUtils.isGameActivity() && RealNameManager.pending) {

            RealNameManager.dialogShown = false;
            RealNameManager.enqueueListener(null);
        }
    }
}
