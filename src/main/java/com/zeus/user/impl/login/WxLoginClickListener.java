/*
 * WeChat login button of the phone login dialog. When the agreement box is ticked, it shows the
 * loading dialog, records a "wx_login" event and starts the channel login. WxLoginListener handles
 * the result.
 */
package com.zeus.user.impl.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.channel.UserServiceManager;

class WxLoginClickListener implements View.OnClickListener {
    final PhoneLoginDialog dialog;
    final CheckBox agreeCheckBox;
    WxLoginClickListener(PhoneLoginDialog dialog, CheckBox agreeCheckBox) {
        this.dialog = dialog;
        this.agreeCheckBox = agreeCheckBox;
    }
    @Override
    public void onClick(View view) {
        // If the box is unticked, the same toast as the guest button appears and no login starts.
        if (!agreeCheckBox.isChecked()){
            Toast.makeText(dialog.mContext , "阅读并同意底部相关协议，即可登录游戏",Toast.LENGTH_LONG).show();
        }else{
            dialog.loadingDialog.show();
            LogUtils.d(PhoneLoginDialog.TAG, "[start wx login] ");

            AnalyticsManager.getInstance().trackCustomEvent("wx_login");

            // Must come after loadingDialog.show(), since WxLoginListener dismisses that dialog on
            // either result.
            UserServiceManager.getInstance().login(new WxLoginListener(this));
        }
    }
}
