/*
 * Validates the login dialog's account and password input, shows a toast and stops at the first
 * problem found, and otherwise starts an account login whose result goes to LoginRequestCallback.
 */
package com.zeus.account.impl.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zeus.account.impl.manager.AccountManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.utils.NetworkUtils;

class LoginClickListener implements View.OnClickListener {

    final LoginDialog dialog;

    LoginClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String accountStr = dialog.accountEdit.getText().toString();
        String pwd = dialog.passwordEdit.getText().toString();

        // Checks run in a fixed order: empty account, then empty password, then password length,
        // then network.
        if (TextUtils.isEmpty(accountStr)) {
            Toast.makeText(v.getContext(), "请输入账号", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(v.getContext(), "请输入密码", Toast.LENGTH_LONG).show();
            return;
        } else {
            int pwdLength = pwd.length();
            // The bounds are inclusive: passwords of 6 and 20 characters pass, while "abc12" with
            // 5 characters is rejected.
            if (pwdLength < 6 || pwdLength > 20) {
                Toast.makeText(v.getContext(), "密码长度6~20个字符", Toast.LENGTH_LONG).show();
                return;
            }
        }

        if(!NetworkUtils.isNetworkAvailable(v.getContext())) {
            Toast.makeText(v.getContext(), "账号登录需要连接网络，请检查网络连接", Toast.LENGTH_LONG).show();
            return;
        }

        // When the SDK needs a package check and auth has not passed, the dialog closes and
        // reports 14004 to its listener without contacting the server.
        if(ZeusSDK.getInstance().isNeedPackage() && !LoginManager.isAuth()) {

            dialog.dismiss();
            dialog.result = null;
            if (dialog.listener != null) {
                dialog.listener.onAccountLoginFailed(14004, "auto auth error");
            }
            return;
        }

        // Marks the dialog as busy before the asynchronous login starts; the account and password
        // travel with the callback.
        dialog.requesting = true;

        AccountManager.login(accountStr, pwd, new LoginRequestCallback(this, accountStr, pwd));
    }
}
