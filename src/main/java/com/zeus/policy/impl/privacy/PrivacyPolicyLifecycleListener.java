/*
 * Tracks whether the app is in the foreground for the privacy flow. Pause clears resumed; resume
 * sets it and posts PrivacyPolicyCheckTask on the main thread after 500 ms.
 */
package com.zeus.policy.impl.privacy;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

final class PrivacyPolicyLifecycleListener extends ActivityLifecycleAdapter {

    @Override
    public void onPause() {
        PrivacyPolicyManager.resumed = false;
    }

    @Override
    public void onResume() {
        PrivacyPolicyManager.resumed = true;
        ZeusSDK.getInstance().runOnMainThread(new PrivacyPolicyCheckTask(this), 500);
    }
}
