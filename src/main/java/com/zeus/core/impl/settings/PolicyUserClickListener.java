/*
 * Opens the user agreement through PrivacyPolicyManager.showUserProtocol, on the settings dialog's
 * activity, when that row is tapped.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.policy.impl.privacy.PrivacyPolicyManager;

class PolicyUserClickListener implements View.OnClickListener {

    final SettingsDialog dialog;

    PolicyUserClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PrivacyPolicyManager.showUserProtocol(dialog.activity);
    }
}
