/*
 * Continue button of the account-switch dialog: closes the dialog, then starts the switch through
 * AccountManager using the dialog's activity.
 */
package com.zeus.user.impl.account.ui;

import android.view.View;

class SwitchContinueListener implements View.OnClickListener {

    final AccountSwitchDialog dialog;

    SwitchContinueListener(AccountSwitchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.cancel();
        AccountManager.startSwitchAccount(dialog.activity);
    }

}
