/*
 * Receives user portrait JSON, stores the parsed result in UserManager.portrait and derives
 * UserManager.userType from it. It then saves the result to ZeusCache through
 * saveStringEncryption; failures are only logged.
 */
package com.zeus.core.impl.user;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

final class PortraitCallback implements Callback<JSONObject> {

    @Override
    public void onSuccess(JSONObject data) {
        PortraitInfo portraitInfo = PortraitInfo.fromJson(data);
        // A null result from fromJson leaves the previous portrait, user type and cached value
        // untouched.
        if (portraitInfo != null) {
            LogUtils.d(UserManager.TAG, "[load user portrait info success] " + portraitInfo);
            UserManager.portrait = portraitInfo;
            // Whitelist wins when both flags are set; if neither is set, the user is NORMAL.
            UserManager.userType = portraitInfo.isWhitelist() ? UserType.WHITELIST : portraitInfo.isBlacklist() ? UserType.BLACKLIST : UserType.NORMAL;
            LogUtils.d(UserManager.TAG, "[user list] " + UserManager.userType.getDesc());
            ZeusCache.getInstance().saveStringEncryption("core_user_portrait_info", portraitInfo.toJsonString());
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(UserManager.TAG, "[load user portrait failed] " + "code=" + code + ",msg=" + msg);
    }

}
