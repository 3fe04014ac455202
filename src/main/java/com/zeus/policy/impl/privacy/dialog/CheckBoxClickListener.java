/*
 * Only records an analytics event each time the check box is tapped; AgreeClickListener reads the
 * checked state later.
 */
package com.zeus.policy.impl.privacy.dialog;

import android.view.View;

import com.zeus.analytics.impl.event.AnalyticsManager;

class CheckBoxClickListener implements View.OnClickListener {
    final PrivacyPolicyDialog dialog;

    CheckBoxClickListener(PrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsManager.getInstance().trackRawEvent("privacy_policy_check_box_click");
    }
}
