/*
 * Handles the WeChat channel login result. Failure hides the loading dialog and logs, leaving the
 * login dialog open. Success also records "wx_login_success", closes the dialog and passes the
 * channel user to onUserInfo.
 */
package com.zeus.user.impl.login;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

class WxLoginListener implements OnChannelLoginListener {
    final WxLoginClickListener clickListener;
    WxLoginListener(WxLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onLoginFailed(int code, String msg) {
        // The error is only logged; no toast is shown and the listener is not told.
        clickListener.dialog.loadingDialog.dismiss();
        LogUtils.e(PhoneLoginDialog.TAG, "[wx login failed] code=" + code + ",msg=" + msg);
    }

    @Override
    public void onLoginSuccess(ChannelUserInfo user) {
        clickListener.dialog.loadingDialog.dismiss();

        AnalyticsManager.getInstance().trackCustomEvent("wx_login_success");

        LogUtils.d(PhoneLoginDialog.TAG, "[wx login success] " + user);

        clickListener.dialog.dismiss();
        if (clickListener.dialog.loginListener != null) {
            // The raw ChannelUserInfo goes to onUserInfo, not onLoginSuccess, unlike the phone
            // login path.
            clickListener.dialog.loginListener.onUserInfo(user);
        }
    }
}
