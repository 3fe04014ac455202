/*
 * Runs after a resume to retry a privacy dialog still marked as showing. Only when showing is set,
 * a game activity is current and the app is still resumed does it clear the flag and request the
 * policy again with no listener.
 */
package com.zeus.policy.impl.privacy;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.utils.AppUtils;

class PrivacyPolicyCheckTask implements Runnable{
    final PrivacyPolicyLifecycleListener owner;

    PrivacyPolicyCheckTask(PrivacyPolicyLifecycleListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PrivacyPolicyManager.showing
                && AppUtils.isGameActivity()
                && PrivacyPolicyManager.resumed) {
            PrivacyPolicyManager.showing = false;
            PrivacyPolicyManager.requestPrivacyPolicy(
                    ZeusPlatform.getInstance().getActivity(), null);
        }
    }
}
