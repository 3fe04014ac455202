/*
 * One second after a resume, if a permission request is still marked in progress and both the
 * game-activity check and the resumed flag pass, clears the request flag and finishes the flow
 * through the stored callback.
 */
package com.zeus.core.impl.permission;

import com.zeus.core.impl.utils.AppUtils;

class PermissionResumeTask implements Runnable {

    final PermissionLifecycleListener owner;

    PermissionResumeTask(PermissionLifecycleListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PermissionManager.requesting
                && AppUtils.isGameActivity()
                && PermissionManager.resumed) {
            // Cleared before the callback runs, so a later system result does not start a second
            // pass through this branch.
            PermissionManager.requesting = false;

            if (PermissionManager.callback != null) {
                PermissionManager.callback.onFinished();
            }
        }
    }
}
