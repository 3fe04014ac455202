package com.zeus.account.impl.dialog;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zeus.account.api.entity.AccountInfo;
import com.zeus.core.impl.base.net.Callback;

class RegisterRequestCallback implements Callback<String> {

    final RegisterClickListener clickListener;
    final String account;
    final String pwd;

    RegisterRequestCallback(RegisterClickListener clickListener, String account, String pwd) {
        this.clickListener = clickListener;
        this.account = account;
        this.pwd = pwd;
    }

    @Override
    public void onSuccess(String data) {
        RegisterDialog dialog = clickListener.dialog;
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
            dialog.listener.onAccountRegisterSuccess(info);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        RegisterDialog dialog = clickListener.dialog;
        dialog.requesting = false;
        Toast.makeText(dialog.getContext(), "注册失败：" + msg, Toast.LENGTH_LONG).show();
        if (dialog.listener != null) {
            dialog.listener.onAccountRegisterFailed(code, msg);
        }
    }
}
