/*
 * Click handler for the settings dialog's account-destroy row; a tap passes the dialog's stored
 * activity to AccountManager.requestAccountDestroy.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.user.impl.account.ui.AccountManager;

class AccountDestroyClickListener implements View.OnClickListener {

    final SettingsDialog dialog;

    AccountDestroyClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AccountManager.requestAccountDestroy(dialog.activity);
    }
}
