package com.zeus.account.impl.manager;

import com.zeus.account.api.OnAccountRegisterListener;
import com.zeus.account.api.entity.AccountInfo;

final class RegisterResultListener implements OnAccountRegisterListener {

    final OnAccountRegisterListener listener;

    RegisterResultListener(OnAccountRegisterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAccountRegisterSuccess(AccountInfo info) {
        AccountManager.accountInfo = info;
        AccountManager.cacheAccountInfo(info);
        AccountManager.syncRealName(info);
        if (listener != null) {
            listener.onAccountRegisterSuccess(info);
        }
    }

    @Override
    public void onAccountRegisterFailed(int code, String msg) {
        if (listener != null) {
            listener.onAccountRegisterFailed(code, msg);
        }
    }
}
