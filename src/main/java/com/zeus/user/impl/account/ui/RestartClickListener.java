/*
 * Click handler for AccountRestartDialog: closes the dialog, then restarts the app through
 * AppUtils using the dialog's activity.
 */
package com.zeus.user.impl.account.ui;

import android.view.View;

import com.zeus.core.impl.utils.AppUtils;

class RestartClickListener implements View.OnClickListener {
    final AccountRestartDialog dialog;

    RestartClickListener(AccountRestartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.cancel();
        AppUtils.restartApp(dialog.activity);
    }
}
