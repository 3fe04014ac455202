/*
 * Closes the account-destroy dialog when this listener's view is clicked, by calling dismiss and
 * then cancel on the dialog it holds.
 */
package com.zeus.user.impl.account.ui;

import android.view.View;

class AccountDestroyCancelListener implements View.OnClickListener {

    final AccountDestroyDialog dialog;

    AccountDestroyCancelListener(AccountDestroyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.cancel();
    }

}
