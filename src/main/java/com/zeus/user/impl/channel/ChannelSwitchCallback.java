/*
 * Receives the channel plugin's account-switch result and delivers it, with a log, to the listener
 * ChannelSwitchTask parked in the manager's loginListener field, the same slot
 * ChannelLoginCallback uses.
 */
package com.zeus.user.impl.channel;

import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

class ChannelSwitchCallback implements OnChannelLoginListener {

    final ChannelSwitchTask task;

    ChannelSwitchCallback(ChannelSwitchTask task) {
        this.task = task;
    }

    @Override
    public void onLoginFailed(int code, String msg) {
        LogUtils.e(UserServiceManager.TAG, "[渠道账号切换返回失败] code=" + code + " ,msg=" + msg);
        if (task.manager.loginListener != null) {
            task.manager.loginListener.onLoginFailed(code, msg);
            task.manager.loginListener = null;
        }
    }

    @Override
    public void onLoginSuccess(ChannelUserInfo channelUser) {
        LogUtils.d(UserServiceManager.TAG, "[渠道账号切换返回成功] " + channelUser);
        if (task.manager.loginListener != null) {
            task.manager.loginListener.onLoginSuccess(channelUser);
            // Cleared after delivery so a repeated plugin callback reaches no listener.
            task.manager.loginListener = null;
        }
    }
}
