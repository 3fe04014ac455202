package com.zeus.account.api;

import com.zeus.account.api.entity.AccountInfo;

public interface OnAccountLoginListener {

    void onAccountLoginSuccess(AccountInfo accountInfo);

    void onAccountLoginFailed(int code, String msg);
}
