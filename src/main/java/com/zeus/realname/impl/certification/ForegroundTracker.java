/*
 * Keeps RealNameManager.pending false while paused and true while resumed. 500 ms after each
 * resume it runs ReopenDialogTask, so the task sees whether the app stayed in front.
 */
package com.zeus.realname.impl.certification;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

final class ForegroundTracker extends ActivityLifecycleAdapter {

    @Override
    public void onPause() {
        RealNameManager.pending = false;
    }

    @Override
    public void onResume() {
        RealNameManager.pending = true;
        ZeusSDK.getInstance().runOnMainThread(new ReopenDialogTask(this), 500);
    }
}
