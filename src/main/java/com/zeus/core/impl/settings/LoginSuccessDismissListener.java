/*
 * Login callback from the account switcher: on success it dismisses the settings dialog, reached
 * through the click handler that created it; a failure leaves the dialog open.
 */
package com.zeus.core.impl.settings;

import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

class LoginSuccessDismissListener implements OnLoginListener {

    final AccountSwitchClickListener owner;

    LoginSuccessDismissListener(AccountSwitchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess(UserInfo user) {
        owner.dialog.dismiss();
    }

    @Override
    public void onLoginFailed(int code, String msg) {

    }
}
