/*
 * Static entry points for the account switch and account deletion flows. requestAccountDestroy
 * posts an AccountDestroyRunnable to the main thread. performAccountDestroy gathers the login
 * type, device id, account id, third-party id, platform and phone number into JSON, encrypts it
 * and sends it, passing the loading dialog to LogoutCallback. showAccountSwitch first stores the
 * listener and restart flag in static fields, then either shows AccountSwitchDialog for auto
 * logins or calls startSwitchAccount directly.
 */
package com.zeus.user.impl.account.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.internal.crypto.RequestEncryptor;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.login.LoginStorage;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.account.model.LoginRequest;
import com.zeus.core.impl.account.model.LoginType;
import com.zeus.core.impl.ui.dialog.LoadingDialog;
import com.zeus.core.impl.utils.NumberUtils;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.OnLoginListener;

public class AccountManager {

    static final String TAG = "com.zeus.user.impl.a.a.m";
    /**
     * Only replaced when showAccountSwitch gets a non-null listener, so an earlier listener
     * survives a later call that passes null.
     */
    static OnLoginListener loginListener;
    /**
     * Overwritten on every showAccountSwitch call with its showRestart argument.
     */
    static boolean restartAfterSwitch;

    /**
     * Returns without showing anything when not authenticated. Otherwise the loading dialog is
     * dismissed here only if a required field is empty; in the normal path it is handed to
     * LogoutCallback.
     */
    public static void performAccountDestroy(Activity activity) {
        Context context = ZeusSDK.getInstance().getContext();
        if (!LoginManager.isAuth()) {
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(activity, "正在注销...");
        loadingDialog.show();

        String type = null; // 账号类型 1 手机登录 2 自动登录 3 第三方登录
        String deviceId = null; // 设备ID，优先取登录数据中的，否则取UUID
        String userId; // 用户ID
        String thirdId = ""; // 第三方账号ID，没有则为空

        String thirdPlat = null; // 第三方登录平台
        String phoneNumber = ""; // 绑定的手机号

        // 获取类型
        LoginType loginType = LoginStorage.getAuthType(context);
        // For any other login type, type stays null, which makes the required-field check below
        // fail so no request is sent.
        if (loginType == LoginType.PHONE) {
            type = "1";
        } else if (loginType == LoginType.AUTO) {
            type = "2";
        } else if (loginType == LoginType.THIRD) {
            type = "3";
        }

        // 获取deviceId
        LoginRequest authRequest = null;
        // Phone logins read no stored request, so authRequest stays null and both deviceId and
        // thirdPlat take their fallbacks.
        if (loginType == LoginType.AUTO) {
            authRequest = LoginStorage.getDefaultLoginData(context);
        } else if (loginType == LoginType.THIRD) {
            authRequest = LoginStorage.getThirdLoginData(context);
        }
        if (authRequest != null && !TextUtils.isEmpty(authRequest.getDeviceId())) {
            deviceId = authRequest.getDeviceId();
        } else {
            deviceId = UUIDUtils.getUUID(context);
        }

        // 获取accountId
        userId = String.valueOf(LoginManager.getAccountId());

        // 获取thirdId
        AuthResult result = LoginManager.getLoginInfo();
        if (result != null && result.getExtendInfo() != null && !TextUtils.isEmpty(result.getExtendInfo().getSdkUserId())) {
            thirdId = result.getExtendInfo().getSdkUserId();
        }

        // 获取thirdPlat
        if (authRequest != null && !TextUtils.isEmpty(authRequest.getThirdPlat())) {
            thirdPlat = authRequest.getThirdPlat();
        } else {
            // The pay platform is used as is, except that "huaweihms" is sent as "huawei".
            thirdPlat = SdkConfig.getPayPlatform();
            if ("huaweihms".equals(thirdPlat)) {
                thirdPlat = "huawei";
            }
        }

        // 获取绑定的手机号，没有则为空
        if (result != null) {
            if (!TextUtils.isEmpty(result.getPhone())) {
                phoneNumber = result.getPhone();
            } else if (!TextUtils.isEmpty(result.getUserName()) && NumberUtils.isNumber(result.getUserName()) && result.getUserName().length() == 11) {
                phoneNumber = result.getUserName();
            }
        }

        // userId comes from String.valueOf on a long, so it is never empty; in practice this check
        // rejects a null type or device id.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(userId)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appKey", ZeusSDK.getInstance().getAppKey());
            jsonObject.put("type", type);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("userId", userId);
            jsonObject.put("thirdId", thirdId);
            jsonObject.put("thirdPlat", thirdPlat);
            jsonObject.put("phoneNumber", phoneNumber);

            LogUtils.d(TAG, "[account destroy] " + jsonObject);
            // Only the encrypted JSON string is sent; the plain JSON is just logged.
            String checksum = RequestEncryptor.encrypt(jsonObject.toString());
            LogUtils.d(TAG, "[account destroy checksum] " + checksum);
            ZeusApi.destroyAccount(checksum, new LogoutCallback(context, loadingDialog, activity));
        } else {
            loadingDialog.dismiss();
        }
    }

    public static void showAccountSwitch(Activity activity, boolean showRestart, OnLoginListener loginListener) {
        LogUtils.d(TAG, "[showAccountSwitch] ");
        if (loginListener != null) {
            AccountManager.loginListener = loginListener;
        }
        AccountManager.restartAfterSwitch = showRestart;
        // Falls back to the platform's current activity. If that is also null, nothing is shown,
        // although the listener and the flag are already stored.
        if (activity == null) {
            activity = ZeusPlatform.getInstance().getActivity();
        }
        if (activity != null) {
            LoginType loginType = LoginStorage.getAuthType(activity);
            if (loginType == LoginType.AUTO) {
                AccountSwitchDialog dialog = new AccountSwitchDialog(activity);
                dialog.show();
            } else {
                startSwitchAccount(activity);
            }
        }
    }

    public static void startSwitchAccount(Activity activity) {
        // The account id is read before switching and handed to the callback, so it still holds
        // the previous account's id.
        long userId = LoginManager.getAccountId();
        LogUtils.d(TAG, "[start switch account] " + userId);
        LoginManager.switchAccount(new SwitchAccountCallback(userId, activity));
    }

    public static void requestAccountDestroy(Activity activity) {
        LogUtils.d(TAG, "[accountDestroy] ");
        ZeusSDK.getInstance().runOnMainThread(new AccountDestroyRunnable(activity));
    }

}
