/*
 * Click handler that opens the account switcher on the settings dialog's activity, with a listener
 * that dismisses that dialog once a login succeeds.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.user.impl.account.ui.AccountManager;

class AccountSwitchClickListener implements View.OnClickListener {
    final SettingsDialog dialog;

    AccountSwitchClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AccountManager.showAccountSwitch(dialog.activity, true, new LoginSuccessDismissListener(this));
    }
}
