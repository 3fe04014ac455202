/*
 * Handles the reply to an SMS verification code request: each outcome is logged, recorded as an
 * analytics event, then handed to a runnable posted on the main thread along with this callback
 * and the reply text.
 */
package com.zeus.user.impl.login;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.log.api.LogUtils;

final class SmsCodeCallback implements Callback<String> {
    final Callback callback;

    SmsCodeCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.d(PhoneLoginHelper.TAG,"[get sms verify code success] " + result);
        AnalyticsManager.getInstance().trackCustomEvent("phone_login_get_code_success");
        ZeusSDK.getInstance().runOnMainThread(new SmsSentRunnable(this, result));
    }

    @Override
    public void onFailed(int code, String message) {
        // The numeric failure code appears only in this error log; the main-thread runnable
        // receives just the message.
        LogUtils.e(PhoneLoginHelper.TAG,"[get sms verify code failed] code=" + code + ",msg=" + message);
        AnalyticsManager.getInstance().trackCustomEvent("phone_login_get_code_failed");
        ZeusSDK.getInstance().runOnMainThread(new SmsFailedRunnable(this, message));
    }
}
