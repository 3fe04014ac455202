package com.zeus.account.impl.dialog;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zeus.account.api.entity.AccountInfo;
import com.zeus.core.impl.base.net.Callback;

class LoginRequestCallback implements Callback<String> {

    final LoginClickListener clickListener;
    final String account;
    final String pwd;

    LoginRequestCallback(LoginClickListener clickListener, String account, String pwd) {
        this.clickListener = clickListener;
        this.account = account;
        this.pwd = pwd;
    }

    @Override
    public void onSuccess(String data) {
        LoginDialog dialog = clickListener.dialog;
        dialog.requesting = false;
        AccountInfo info;
        try {
            info = JSON.parseObject(data, AccountInfo.class);
        } catch (Exception e) {
            info = null;
        }
        if (info == null) {
            onFailed(-1, "data error.");
            return;
        }
        dialog.result = info;
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onAccountLoginSuccess(info);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LoginDialog dialog = clickListener.dialog;
        dialog.requesting = false;
        Toast.makeText(dialog.getContext(), "登录失败：" + msg, Toast.LENGTH_LONG).show();
        if (dialog.listener != null) {
            dialog.listener.onAccountLoginFailed(code, msg);
        }
    }
}
