/*
 * Closes the account-switch dialog when its view is clicked, by calling dismiss and then cancel on
 * the held dialog.
 */
package com.zeus.user.impl.account.ui;

import android.view.View;

class SwitchCancelListener implements View.OnClickListener {

    final AccountSwitchDialog dialog;

    SwitchCancelListener(AccountSwitchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.cancel();
    }

}
