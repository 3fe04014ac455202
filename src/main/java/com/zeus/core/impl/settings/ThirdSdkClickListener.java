/*
 * Shows the third-party SDK detail page from PrivacyPolicyManager on the settings dialog's
 * activity when that row is tapped.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.policy.impl.privacy.PrivacyPolicyManager;

class ThirdSdkClickListener implements View.OnClickListener {
    final SettingsDialog dialog;

    ThirdSdkClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PrivacyPolicyManager.showThirdSdkDetail(dialog.activity);
    }
}
