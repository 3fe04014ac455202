/*
 * Receives the privacy dialog's answer and updates PrivacyPolicyManager's shared state. Both paths
 * clear showing, store the choice, call the end callback, then call each pending listener and
 * empty the list, so each listener hears one answer. Agree also unhooks the wifi info, runs the
 * agreed setup and tracks an analytics event. Disagree finishes the activity and exits the app.
 */
package com.zeus.policy.impl.privacy;

import android.app.Activity;
import android.os.Build;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.policy.api.OnPrivacyPolicyListener;
import com.zeus.policy.impl.privacy.dialog.PrivacyPolicyBaseDialog;
import com.zeus.policy.impl.wifi.WifiMacHider;

final class PrivacyPolicyDialogCallback implements PrivacyPolicyBaseDialog.PrivacyPolicyCallback{

    final Activity activity;
    final PrivacyPolicyManager.PrivacyPolicyEndCallback listener;

    PrivacyPolicyDialogCallback(Activity activity, PrivacyPolicyManager.PrivacyPolicyEndCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAgree() {
        WifiMacHider.unhookWifiInfo(activity);
        PrivacyPolicyManager.showing = false;
        PrivacyPolicyManager.saveAgreement(true);
        // notifyPolicyAgreed runs its setup only once per process, so a repeated agree does not
        // run it again.
        PrivacyPolicyManager.notifyPolicyAgreed();
        AnalyticsManager.getInstance().trackRawEvent("agree_privacy_policy");
        if (listener != null) {
            listener.OnPrivacyPolicyEnd();
        }

        if (PrivacyPolicyManager.pendingListeners != null) {
            for (OnPrivacyPolicyListener pListener : PrivacyPolicyManager.pendingListeners) {
                pListener.onAccept();
            }
            PrivacyPolicyManager.pendingListeners.clear();
        }
    }

    @Override
    public void onDisagree() {
        PrivacyPolicyManager.showing = false;
        PrivacyPolicyManager.saveAgreement(false);
        if (listener != null) {
            listener.OnPrivacyPolicyEnd();
        }

        if (PrivacyPolicyManager.pendingListeners != null) {
            for (OnPrivacyPolicyListener pListener : PrivacyPolicyManager.pendingListeners) {
                pListener.onRefuse();
            }
            PrivacyPolicyManager.pendingListeners.clear();
        }

        // Activity.isDestroyed exists only from API 17, hence the version check. On older devices
        // finish is skipped and only exitApp runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity != null && !activity.isDestroyed()) {
                activity.finish();
            }
        }

        AppUtils.exitApp();
    }
}
