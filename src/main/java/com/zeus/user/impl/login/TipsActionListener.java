/*
 * Handles the choice offered when a phone login returns a different user from the one the dialog
 * expected. Confirming accepts the new account. Retrying clears the form and restores the get-code
 * button for a fresh attempt.
 */
package com.zeus.user.impl.login;

import com.zeus.core.impl.account.model.AuthResult;

class TipsActionListener implements PhoneLoginTipsDialog.TipsListener {
    final com.zeus.user.impl.login.LoginResultCallback parent;
    final AuthResult account;
    TipsActionListener(com.zeus.user.impl.login.LoginResultCallback parent, AuthResult account) {
        this.parent = parent;
        this.account = account;
    }

    @Override
    public void onConfirm() {
        // The tips panel closes before the dialog does, and the returned account is then passed on
        // as the login result.
        parent.flow.dialog.optionsPanel.dismiss();
        parent.flow.dialog.dismiss();
        if (parent.flow.dialog.loginListener != null) {
            parent.flow.dialog.loginListener.onLoginSuccess(account);
        }
    }

    @Override
    public void onRetry() {
        // On retry the login dialog stays open; only the tips panel closes.
        parent.flow.dialog.optionsPanel.dismiss();
        // 清空用户输入
        parent.flow.dialog.phoneInput.setText("");
        parent.flow.dialog.phoneInput.setFocusable(true);
        parent.flow.dialog.phoneInput.requestFocus();
        parent.flow.dialog.codeInput.setText("");

        // Clears everything queued on the dialog's handler before the button is restored, so
        // nothing posted earlier runs afterwards.
        parent.flow.dialog.handler.removeCallbacksAndMessages(null);
        // 重置获取验证码按钮
        parent.flow.dialog.getCodeButton.setBackgroundResource(parent.flow.dialog.yellowBgId);
        // Restores the yellow background, the original label and the enabled state, the reverse of
        // what SendCodeClickListener set.
        parent.flow.dialog.getCodeButton.setText(parent.flow.dialog.getCodeText);
        parent.flow.dialog.getCodeButton.setEnabled(true);
    }
}
