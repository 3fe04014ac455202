/*
 * Keeps PermissionManager's resumed flag in step with the activity's pause and resume, and one
 * second after each resume schedules a PermissionResumeTask check.
 */
package com.zeus.core.impl.permission;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

final class PermissionLifecycleListener extends ActivityLifecycleAdapter {

    @Override
    public void onPause() {
        PermissionManager.resumed = false;
    }

    @Override
    public void onResume() {
        PermissionManager.resumed = true;

        ZeusSDK.getInstance().runOnMainThread(new PermissionResumeTask(this), 1000L);
    }
}
