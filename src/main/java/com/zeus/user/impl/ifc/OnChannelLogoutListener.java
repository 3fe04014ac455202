package com.zeus.user.impl.ifc;

/**
 * @Desc 渠道登出监听器.
 */
public interface OnChannelLogoutListener {
    /**
     * 渠道登出成功回调
     */
    void onLogoutSuccess();

    /**
     * 渠道登出失败回调
     *
     * @param code 登出错误码
     * @param msg  登出错误描述
     */
    void onLogoutFailed(int code, String msg);
}
