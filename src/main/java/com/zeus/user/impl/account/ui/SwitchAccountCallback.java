/*
 * Handles the result of an account switch by comparing the returned user's id with the userId held
 * from before the switch. Every branch reports at most once to AccountManager's static
 * loginListener, if one is set, and then clears it so that later results skip that listener.
 */
package com.zeus.user.impl.account.ui;

import android.app.Activity;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.entity.UserInfo;

final class SwitchAccountCallback implements Callback<UserInfo> {

    final long userId;
    final Activity activity;

    SwitchAccountCallback(long userId, Activity activity) {
        this.userId = userId;
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        LogUtils.d(AccountManager.TAG, "[switch account success] " + userInfo);
        // An unchanged id is reported as a login failure with code 304 rather than as a success.
        // For example, a returned id of "42" with userId 42 takes this branch.
        if (userInfo.getUserId().equals(String.valueOf(userId))) {
            ToastUtils.showToast("账号未更换");
            if (AccountManager.loginListener != null) {
                AccountManager.loginListener.onLoginFailed(304, "账号未更换");
                AccountManager.loginListener = null;
            }
        } else {
            ToastUtils.showToast("账号切换成功");
            if (AccountManager.loginListener != null) {
                AccountManager.loginListener.onLoginSuccess(userInfo);
                AccountManager.loginListener = null;
            }
            // The restart prompt follows only a real change, and only when restartAfterSwitch is
            // set.
            if (AccountManager.restartAfterSwitch) {
                ZeusSDK.getInstance().runOnMainThread(new ShowRestartDialogRunnable(this), 200);
            }
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.d(AccountManager.TAG, "[switch account failed] code=" + code + ",msg=" + msg);
        ToastUtils.showToast(msg);
        if (AccountManager.loginListener != null) {
            // Failures also use code 304, passing on the received msg.
            AccountManager.loginListener.onLoginFailed(304, msg);
            AccountManager.loginListener = null;
        }
    }

}
