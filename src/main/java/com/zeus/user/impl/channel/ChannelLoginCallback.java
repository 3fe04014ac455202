/*
 * Receives the channel plugin's login result and delivers it, with a log, to the listener that
 * ChannelLoginTask parked in the manager's shared loginListener field, reading that field at
 * callback time rather than keeping its own copy.
 */
package com.zeus.user.impl.channel;

import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

class ChannelLoginCallback implements OnChannelLoginListener {

    final ChannelLoginTask loginTask;

    ChannelLoginCallback(ChannelLoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onLoginFailed(int code, String msg) {
        LogUtils.e(UserServiceManager.TAG, "[渠道账号登录返回失败] code=" + code + " ,msg=" + msg);
        if (loginTask.manager.loginListener != null) {
            loginTask.manager.loginListener.onLoginFailed(code, msg);
            // Clearing after delivery turns any repeated callback from the plugin into a no-op.
            loginTask.manager.loginListener = null;
        }
    }

    @Override
    public void onLoginSuccess(ChannelUserInfo channelUser) {
        LogUtils.d(UserServiceManager.TAG, "[渠道账号登录返回成功] " + channelUser);
        if (loginTask.manager.loginListener != null) {
            loginTask.manager.loginListener.onLoginSuccess(channelUser);
            loginTask.manager.loginListener = null;
        }
    }
}
