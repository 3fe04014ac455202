/*
 * Opens the privacy policy on the settings dialog's activity when its policy row is tapped.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.policy.impl.privacy.PrivacyPolicyManager;

class PolicyClickListener implements View.OnClickListener {

    final SettingsDialog dialog;

    PolicyClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PrivacyPolicyManager.showPrivacyPolicy(dialog.activity);
    }
}
