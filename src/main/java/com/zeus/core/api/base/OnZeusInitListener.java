package com.zeus.core.api.base;

import com.zeus.user.api.entity.UserInfo;

public interface OnZeusInitListener {

    void onInitSuccess();

    void onInitFailed(int code, String msg);

    /**
     * 用户在渠道切换账号后重新登录成功
     */
    default void onSwitchUserAccount(UserInfo userInfo) {
    }
}
