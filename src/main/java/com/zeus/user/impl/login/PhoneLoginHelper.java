/*
 * Validates phone-login input and issues the flow's two network calls: requesting an SMS code for
 * a number, and logging in with number, code and a userId. Each rejection reports code 201 with a
 * user-facing message to the callback, if one is given, and returns before any request. A missing
 * network also raises a toast. Requests go through ZeusApi with an encrypted argument, and results
 * come back through SmsCodeCallback or PhoneLoginCallback.
 */
package com.zeus.user.impl.login;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.internal.crypto.RequestEncryptor;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.log.api.LogUtils;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginHelper {
    static final String TAG = "com.zeus.user.impl.a.e.y";

    public static void sendSmsCode(String phone, final Callback<String> callback) {
        if (TextUtils.isEmpty(phone)) {
            if (callback != null) {
                callback.onFailed(201, "请填写手机号码");
            }
            return;
        }

        // The whole string must be digits and exactly 11 long: 12345678901 passes, while a
        // 10-digit number or one with dashes or spaces fails.
        Pattern pattern = Pattern.compile("[0-9]+");
        if (!pattern.matcher(phone).matches() || phone.length() != 11) {
            if (callback != null) {
                callback.onFailed(201, "手机号码不正确");
            }
            return;
        }

        Context context = ZeusSDK.getInstance().getContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast("网络异常，请检查网络连接");
            if (callback != null) {
                callback.onFailed(201, "网络异常，请检查网络连接");
            }
            return;
        }

        LogUtils.d(TAG,"[start get sms verify code] " + phone);
        AnalyticsManager.getInstance().trackCustomEvent("phone_login_get_code_request");
        // Only the encrypted phone is sent; SmsCodeCallback receives the wrapped callback for the
        // reply.
        ZeusApi.getPhoneCode(RequestEncryptor.encrypt(phone), new SmsCodeCallback(callback));
    }

    public static void phoneLogin(String phone, String code, long userId, final Callback<AuthResult> callback) {
        if (TextUtils.isEmpty(phone)) {
            if (callback != null) {
                callback.onFailed(201, "请填写手机号码");
            }
            return;
        }

        // The code is only checked for emptiness, not for digits or length.
        if (TextUtils.isEmpty(code)) {
            if (callback != null) {
                callback.onFailed(201, "请填写短信验证码");
            }
            return;
        }

        Pattern pattern = Pattern.compile("[0-9]+");
        if (!pattern.matcher(phone).matches() || phone.length() != 11) {
            if (callback != null) {
                callback.onFailed(201, "手机号码不正确");
            }
            return;
        }

        Context context = ZeusSDK.getInstance().getContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast("网络异常，请检查网络连接");
            if (callback != null) {
                callback.onFailed(201, "网络异常，请检查网络连接");
            }
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();

            // A custom app key is used only when it is non-empty and enabled; otherwise the SDK's
            // own key is sent.
            String appKey;
            String customAppKey = SdkConfig.getCustomAppKey();
            boolean customAppKeyEnabled = SdkConfig.isCustomAppKeyEnabled();
            if (!TextUtils.isEmpty(customAppKey) && customAppKeyEnabled) {
                appKey = customAppKey;
            } else {
                appKey = ZeusSDK.getInstance().getAppKey();
            }

            jsonObject.put("appKey", appKey); // 游戏 AppKey
            jsonObject.put("deviceId", UUIDUtils.getUUID(context));
            // The code and userId travel in a nested extension object, and the phone is sent as
            // thirdId.
            JSONObject extension = new JSONObject();
            extension.put("captcha", code);
            extension.put("userId", userId);
            jsonObject.put("extension", extension);
            jsonObject.put("thirdId", phone);

            LogUtils.d(TAG, "[phone login] " + jsonObject);

            // The whole JSON text is encrypted into one string, and that string is the only
            // argument of the login request.
            String checksum = RequestEncryptor.encrypt(jsonObject.toString());
            LogUtils.d(TAG, "[checksum] " + checksum);

            AnalyticsManager.getInstance().trackCustomEvent("phone_login_request");
            // PhoneLoginCallback keeps the phone so it can be written into the AuthResult on
            // success.
            ZeusApi.phoneLogin(checksum, new PhoneLoginCallback(phone, callback));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
