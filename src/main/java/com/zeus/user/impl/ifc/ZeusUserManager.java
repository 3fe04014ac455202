/*
 * Handles an account switch reported by a channel SDK. It logs the channel user into the platform
 * through the login manager, and on success hands the resulting user to the registered init
 * listener on the main thread. Failures at either stage are only logged, so the caller gets no
 * result back.
 */
package com.zeus.user.impl.ifc;

import java.lang.reflect.Method;

import com.zeus.core.api.base.OnZeusInitListener;
import com.zeus.core.impl.ZeusPlatformImpl;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

/**
 * @Desc 登录管理类.
 */
public final class ZeusUserManager {
    private static final String TAG = ZeusUserManager.class.getName();

    /**
     * @Desc 用户切换账号登录渠道.
     */
    public static void onSwitchUserAccount(ChannelUserInfo channelUserInfo) {
        LoginManager.loginWithChannelUser(channelUserInfo, new Callback<UserInfo>() {
            @Override
            public void onSuccess(final UserInfo loginResult) {
                LogUtils.d(TAG, "[onSwitchUserAccount onSuccess] " + loginResult);
                // The listener call is reposted to the main thread rather than run inside the
                // login callback.
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The listener is read when the task runs, not when login finishes. If
                            // none is registered by then, the switch result is dropped after
                            // logging.
                            OnZeusInitListener onZeusInitListener = ZeusPlatformImpl.sOnZeusInitListener;
                            LogUtils.d(TAG, "[onSwitchUserAccount] " + onZeusInitListener);
                            if (onZeusInitListener != null) {
                                // The method is resolved by name and parameter type at run time. A
                                // missing public method throws here and lands in the catch below,
                                // as does any exception thrown inside the listener.
                                Method method = OnZeusInitListener.class.getMethod("onSwitchUserAccount",
                                        new Class[]{UserInfo.class});
                                method.invoke(onZeusInitListener, loginResult);
                                LogUtils.d(TAG, "[onSwitchUserAccount] finish");
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "[onSwitchUserAccount] " + e);
                        }
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.e(TAG, "[onSwitchUserAccount onFailed] code=" + code + ",msg=" + msg);
            }
        });
    }
}
