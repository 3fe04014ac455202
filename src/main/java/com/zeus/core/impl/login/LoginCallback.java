/*
 * Handles the server's reply to a login request. On success it caches the token in LoginService
 * and saves the token, refresh token, auth type and the request through LoginStorage, then
 * forwards the result. On failure it only forwards. A null wrapped callback means nothing is
 * forwarded.
 */
package com.zeus.core.impl.login;

import android.content.Context;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.account.model.LoginRequest;
import com.zeus.core.impl.account.model.LoginType;

final class LoginCallback implements Callback<AuthResult> {

    final Context context;
    final LoginRequest loginRequest;
    final Callback callback;

    LoginCallback(Context context, LoginRequest loginRequest, Callback callback) {
        this.context = context;
        this.loginRequest = loginRequest;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AuthResult authResult) {
        // The token is cached before anything else, so LoginService.getToken returns it without
        // reading storage.
        LoginService.token = authResult.getToken();
        LoginStorage.saveToken(context, authResult.getToken());
        LoginStorage.saveRefreshToken(context, authResult.getRefreshToken());
        LoginStorage.saveAuthType(ZeusSDK.getInstance().getContext(), loginRequest.getType());
        // Saving an AUTO request lets LoginService.loginAsGuest resend it (same device id) on the
        // next guest login; any other type is kept as third-party data.
        if (loginRequest.getType() == LoginType.AUTO) {
            LoginStorage.saveDefaultLoginData(context, loginRequest);
        } else {
            LoginStorage.saveThirdLoginData(context, loginRequest);
        }
        if (callback != null) {
            callback.onSuccess(authResult);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
