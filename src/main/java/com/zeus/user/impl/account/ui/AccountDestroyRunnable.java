/*
 * Opens the account-destroy dialog on the given activity when LoginManager reports that the user
 * is authenticated; otherwise it shows a not-logged-in toast. A null activity makes it do nothing.
 */
package com.zeus.user.impl.account.ui;

import android.app.Activity;

import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.utils.ToastUtils;

final class AccountDestroyRunnable implements Runnable {

    final Activity activity;

    AccountDestroyRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity != null) {
            if (LoginManager.isAuth()) {
                AccountDestroyDialog dialog = new AccountDestroyDialog(activity);
                dialog.show();
            } else {
                ToastUtils.showToast("账号未登录");
            }
        }
    }

}
