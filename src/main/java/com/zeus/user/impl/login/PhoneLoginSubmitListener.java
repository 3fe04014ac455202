/*
 * Handles the login button. It repeats the helper's input checks with toasts, then requires the
 * agreement checkbox. Only after all pass does it show the loading dialog and start
 * PhoneLoginHelper.phoneLogin with the dialog's userId.
 */
package com.zeus.user.impl.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.ToastUtils;

import java.util.regex.Pattern;

class PhoneLoginSubmitListener implements View.OnClickListener {
    final PhoneLoginDialog dialog;
    final CheckBox agreeCheckBox;

    PhoneLoginSubmitListener(PhoneLoginDialog dialog, CheckBox agreeCheckBox) {
        this.dialog = dialog;
        this.agreeCheckBox = agreeCheckBox;
    }

    @Override
    public void onClick(View v) {
        String phone = dialog.phoneInput.getText().toString();
        String code = dialog.codeInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请填写手机号码");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请填写短信验证码");
            return;
        }

        // Same rule as PhoneLoginHelper: all digits and exactly 11 characters, so bad input is
        // rejected here before the loading dialog appears.
        Pattern pattern = Pattern.compile("[0-9]+");
        if (!pattern.matcher(phone).matches() || phone.length() != 11) {
            ToastUtils.showToast("手机号码不正确");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(dialog.mContext)) {
            ToastUtils.showToast("网络异常，请检查网络连接");
            return;
        }

        // The agreement check exists only here, not in the helper, so it must stay before the
        // request is made.
        if (!agreeCheckBox.isChecked()) {
            Toast.makeText(dialog.mContext, "阅读并同意底部相关协议，即可登录游戏", Toast.LENGTH_LONG).show();
            return;
        }

        dialog.loadingDialog.show();
        PhoneLoginHelper.phoneLogin(phone, code, dialog.userId, new LoginResultCallback(this));
    }
}
