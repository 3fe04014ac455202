/*
 * Get-code button of the phone login dialog. It checks the phone number and the network, locks the
 * button into a countdown, and then requests an SMS code.
 */
package com.zeus.user.impl.login;

import android.text.TextUtils;
import android.view.View;

import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.ToastUtils;

import java.util.regex.Pattern;

class SendCodeClickListener implements View.OnClickListener {
    final PhoneLoginDialog dialog;
    SendCodeClickListener(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String phone = dialog.phoneInput.getText().toString();
        // Every check runs before the button changes, so a rejected tap leaves it enabled.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请填写手机号码");
            return;
        }
        // Only exactly 11 digits pass; a 10-digit entry or one containing a space gets the
        // "incorrect number" toast.
        if (!Pattern.compile("[0-9]+").matcher(phone).matches() || phone.length() != 11) {
            ToastUtils.showToast("手机号码不正确");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(dialog.mContext)) {
            ToastUtils.showToast("网络异常，请检查网络连接");
            return;
        }

        dialog.getCodeButton.setBackgroundResource(dialog.blackBgId);
        // Shows "60s" at once; startCountdown is then given 59, one less than the shown value.
        dialog.getCodeButton.setText(String.format("%1$ss", 60));
        dialog.getCodeButton.setEnabled(false);

        dialog.startCountdown(59);

        PhoneLoginHelper.sendSmsCode(phone, new SendCodeCallback(this));
    }
}
