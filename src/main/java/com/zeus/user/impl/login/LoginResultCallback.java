/*
 * Receives the phone login result for PhoneLoginSubmitListener. It hides the loading dialog first,
 * then either finishes the login or asks the user to confirm an account change.
 */
package com.zeus.user.impl.login;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.base.net.Callback;

class LoginResultCallback implements Callback<AuthResult> {

    final PhoneLoginSubmitListener flow;
    LoginResultCallback(PhoneLoginSubmitListener flow) {
        this.flow = flow;
    }

    @Override
    public void onSuccess(AuthResult account) {
        flow.dialog.loadingDialog.dismiss();

        // A userId of zero or less, or one equal to the returned account's, finishes the login.
        // For example, a dialog userId of 42 against an account userId of 57 opens the tips panel
        // instead.
        if (flow.dialog.userId <= 0 || flow.dialog.userId == account.getUserId()) {
            flow.dialog.dismiss();
            if (flow.dialog.loginListener != null) {
                flow.dialog.loginListener.onLoginSuccess(account);
            }
        } else {
            // 需要提示并重新登录
            flow.dialog.optionsPanel.setListener(
                    new com.zeus.user.impl.login.TipsActionListener(this, account)).show();
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        // Failure leaves the phone dialog open, so the user can try again.
        flow.dialog.loadingDialog.dismiss();

        // 登陆失败
        ZeusSDK.getInstance().runOnMainThread(new com.zeus.user.impl.login.LoginFailToastRunnable(this, msg));
    }
}
