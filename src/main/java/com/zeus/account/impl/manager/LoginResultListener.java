package com.zeus.account.impl.manager;

import com.zeus.account.api.OnAccountLoginListener;
import com.zeus.account.api.entity.AccountInfo;

final class LoginResultListener implements OnAccountLoginListener {

    final OnAccountLoginListener listener;

    LoginResultListener(OnAccountLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAccountLoginSuccess(AccountInfo info) {
        AccountManager.accountInfo = info;
        AccountManager.cacheAccountInfo(info);
        AccountManager.syncRealName(info);
        if (listener != null) {
            listener.onAccountLoginSuccess(info);
        }
    }

    @Override
    public void onAccountLoginFailed(int code, String msg) {
        if (listener != null) {
            listener.onAccountLoginFailed(code, msg);
        }
    }
}
