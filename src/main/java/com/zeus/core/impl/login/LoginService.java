/*
 * Builds login requests and sends them to the server. loginAsGuest and loginWithThirdParty first
 * check network availability, connectivity and the app key; the third-party path also needs a user
 * id or an extension. Any failed check is reported through the callback with a code and a message.
 * Otherwise a LoginRequest goes to submitLogin, which adds the signature, key, channel and
 * platform, checksums the JSON and lets LoginCallback handle the reply. The token field caches the
 * value set by LoginCallback or read lazily from LoginStorage.
 */
package com.zeus.core.impl.login;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.internal.crypto.RequestEncryptor;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.account.model.LoginRequest;
import com.zeus.core.impl.account.model.LoginType;
import com.zeus.core.impl.account.model.ThirdInfo;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.log.api.LogUtils;

public class LoginService {

    private static final String TAG = "com.zeus.core.impl.a.b.t";

    static String token;

    public static String getToken(Context context) {
        // Storage is read only while the cache is empty, so a non-empty token is never refreshed
        // from storage.
        if (TextUtils.isEmpty(LoginService.token)) {
            LoginService.token = LoginStorage.getToken(context);
        }
        return LoginService.token;
    }

    private static void submitLogin(Context context, LoginRequest loginRequest, final Callback<AuthResult> callback) {
        LogUtils.d(TAG, "[登录类型] " + loginRequest.getType());
        String appSign = AppUtils.getSign(context);
        loginRequest.setAppSign(appSign);

        final String mjbAppKey = SdkConfig.getMjbAppKey();
        final boolean isMjbNewAccount = SdkConfig.isMjbNewAccount();
        // The mjb key and channel are used only when the key is non-empty and the new-account flag
        // is set. Otherwise the standard pair is used, so key and channel always come from the
        // same source.
        if (!TextUtils.isEmpty(mjbAppKey) && isMjbNewAccount) {
            loginRequest.setAppKey(mjbAppKey);
            loginRequest.setChannelId(SdkConfig.getMjbChannelId());
        } else {
            loginRequest.setAppKey(SdkConfig.getAppKey());
            loginRequest.setChannelId(SdkConfig.getChannelId());
        }

        String payPlatform = SdkConfig.getPayPlatform();
        // "huaweihms" is sent as "huawei"; any other platform name is sent unchanged.
        loginRequest.setThirdPlat("huaweihms".equals(payPlatform) ? "huawei" : payPlatform);
        String json = loginRequest.toJson();
        // An empty JSON fails with 201 and sends no request.
        if (TextUtils.isEmpty(json)) {
            if (callback != null) {
                callback.onFailed(201, "登录请求信息为空");
            }
            return;
        }
        LogUtils.d(TAG, "[login] " + json);

        // Only the checksum computed from the JSON is passed to ZeusApi.userLogin; the
        // LoginCallback keeps the request for saving on success.
        String checksum = RequestEncryptor.calcChecksum(json);
        LogUtils.d(TAG, "[checksum] " + checksum);
        ZeusApi.userLogin(checksum, new LoginCallback(context, loginRequest, callback));
    }

    public static void loginAsGuest(Context context, final Callback<AuthResult> callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            String msg = "[游客登录服务器认证失败] 网络不可用";
            LogUtils.e(TAG, msg);
            if (callback != null) {
                callback.onFailed(-4, msg);
            }
            return;
        }

        if (!NetworkUtils.isNetworkConnected(context)) {
            String msg = "[游客登录服务器认证失败] 网络未连接";
            LogUtils.e(TAG, msg);
            if (callback != null) {
                callback.onFailed(-4, msg);
            }
            return;
        }

        if (TextUtils.isEmpty(SdkConfig.getAppKey())) {
            String msg = "[游客登录服务器认证失败] app key is null";
            LogUtils.e(TAG, msg);
            if (callback != null) {
                callback.onFailed(204, msg);
            }
            return;
        }

        // Reuses the AUTO request that LoginCallback saved after an earlier guest success. A fresh
        // request with a new device UUID is built only when none was saved.
        LoginRequest loginRequest = LoginStorage.getDefaultLoginData(context);
        if (loginRequest == null) {
            loginRequest = buildGuestRequest(context);
        }
        submitLogin(context, loginRequest, callback);
    }

    public static void loginWithThirdParty(Context context, String thirdUserId, String thirdUserName, String thirdExtension, final Callback<AuthResult> callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            String msg = "[第三方登录服务器认证失败] 网络不可用";
            LogUtils.e(TAG, msg);
            if (callback != null) {
                callback.onFailed(-4, msg);
            }
            return;
        }

        if (!NetworkUtils.isNetworkConnected(context)) {
            String msg = "[第三方登录服务器认证失败] 网络未连接";
            LogUtils.e(TAG, msg);
            if (callback != null) {
                callback.onFailed(-4, msg);
            }
            return;
        }

        if (TextUtils.isEmpty(SdkConfig.getAppKey())) {
            String msg = "[第三方登录服务器认证失败] app key is null";
            LogUtils.e(TAG, msg);
            if (callback != null) {
                callback.onFailed(204, msg);
            }
            return;
        }

        // Rejected with 202 only when both the id and the extension are empty; either one alone is
        // enough.
        if (TextUtils.isEmpty(thirdUserId) && TextUtils.isEmpty(thirdExtension)) {
            String msg = "[第三方登录服务器认证失败] 第三方用户ID";
            LogUtils.e(TAG, msg);
            if (callback != null) {
                callback.onFailed(202, msg);
            }
            return;
        }

        ThirdInfo thirdPartyInfo = new ThirdInfo(thirdUserId, thirdUserName);
        LoginRequest loginRequest = buildThirdPartyRequest(context, thirdPartyInfo, thirdExtension);
        // buildThirdPartyRequest returns null only for that same both-empty case, which is also
        // reported with 202.
        if (loginRequest != null) {
            submitLogin(context, loginRequest, callback);
        } else {
            String msg = "[第三方登录服务器认证失败] 第三方用户信息为空";
            LogUtils.e(TAG, msg);
            if (callback != null) {
                callback.onFailed(202, msg);
            }
        }
    }

    private static LoginRequest buildGuestRequest(Context context) {
        // An AUTO request identifies the device by its UUID and carries an empty user name.
        LoginRequest loginRequest = new LoginRequest(LoginType.AUTO);
        String deviceId = UUIDUtils.getUUID(context);
        loginRequest.setDeviceId(deviceId);
        loginRequest.setUserName("");
        return loginRequest;
    }

    private static LoginRequest buildThirdPartyRequest(Context context, ThirdInfo thirdPartyInfo, String thirdExtension) {
        LoginRequest loginRequest = null;
        if (thirdPartyInfo == null) {
            return null;
        }
        boolean noUserId = TextUtils.isEmpty(thirdPartyInfo.getThirdId());
        boolean useEverything = !TextUtils.isEmpty(thirdExtension);
        // A request is built when the id or the extension is present. For example, an empty id
        // with a non-empty extension still gives a THIRD request whose ThirdInfo has an empty id.
        boolean isNotUseEverything = noUserId && !useEverything;
        if (!isNotUseEverything) {
            loginRequest = new LoginRequest(LoginType.THIRD);
            String deviceId = UUIDUtils.getUUID(context);
            loginRequest.setDeviceId(deviceId);
            loginRequest.setUserName("");
            loginRequest.setThirdInfo(thirdPartyInfo);
            loginRequest.setThirdExtension(thirdExtension);
        }
        return loginRequest;
    }
}
