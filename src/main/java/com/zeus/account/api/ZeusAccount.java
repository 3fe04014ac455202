package com.zeus.account.api;

import android.app.Activity;

import com.zeus.account.api.entity.AccountInfo;
import com.zeus.account.impl.manager.AccountManager;

/**
 * 账号（用户名/密码）登录注册
 */
public final class ZeusAccount {

    private static final ZeusAccount sInstance = new ZeusAccount();

    private ZeusAccount() {
    }

    public static ZeusAccount getInstance() {
        return sInstance;
    }

    public void accountLogin(Activity activity, OnAccountLoginListener onAccountLoginListener) {
        AccountManager.showLogin(activity, onAccountLoginListener);
    }

    public void accountLogout() {
        AccountManager.logout();
    }

    public void accountRegister(Activity activity, OnAccountRegisterListener onAccountRegisterListener) {
        AccountManager.showRegister(activity, onAccountRegisterListener);
    }

    public AccountInfo getAccountInfo() {
        return AccountManager.getAccountInfo();
    }
}
