package com.zeus.account.api;

import android.app.Activity;

import com.zeus.account.api.entity.AccountInfo;
import com.zeus.account.impl.manager.AccountManager;

/**
 * 账号（用户名/密码）登录注册
 */
public final class ZeusAccount {

    private static final Object LOCK = new Object();
    private static ZeusAccount sInstance;

    private ZeusAccount() {
    }

    public static ZeusAccount getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusAccount();
                }
            }
        }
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
