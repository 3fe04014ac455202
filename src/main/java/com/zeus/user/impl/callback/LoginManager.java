/*
 * Static entry points for account login, guest login, binding, switching and logout, plus
 * capability checks. The login and bind methods first look at the core login state: when it
 * reports authenticated with cached info, they build a UserInfo from that info and answer the
 * listener at once. Otherwise they hand a callback adapter from this package to the core login
 * manager. The capability checks combine UserServiceManager's support flags with configuration
 * params. The only shared state here is the customLogin flag.
 */
package com.zeus.user.impl.callback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.login.LoginStorage;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.utils.ParamsUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.OnLogoutListener;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.impl.channel.UserServiceManager;
import com.zeus.user.impl.account.ui.AccountManager;

/**
 * 登录相关实现
 * </p>
 */

public class LoginManager {

    /**
     * Also used as the log tag by the callback classes in this package.
     */
    static final String TAG = "com.zeus.user.impl.a.d.e";

    /**
     * Changed only through setCustomLogin; as a static field it starts false in each process.
     */
    private static boolean customLogin = false;

    /**
     * 绑定帐号
     */
    public static void bindAccount(Activity activity, OnLoginListener loginListener) {
        LogUtils.d(TAG, "[call bindAccount] " + loginListener);
        // Binding is refused with code 303 unless canBindAccount passes.
        if (canBindAccount()) {
            AuthResult loginInfo = com.zeus.core.impl.login.LoginManager.getLoginInfo();
            // Answers from the cache only when the session is authenticated, has login info and
            // has a dependable user ID; otherwise the core bind flow runs.
            if (com.zeus.core.impl.login.LoginManager.isAuth()
                    && loginInfo != null
                    && com.zeus.core.impl.login.LoginManager.isDependableUserId()) {
                UserInfo userInfo = new UserInfo();
                String nickName = loginInfo.getNickName();
                // The nickname wins; an empty or null nickname falls back to the account user
                // name.
                userInfo.setUserName(TextUtils.isEmpty(nickName) ? loginInfo.getUserName() : nickName);
                // When extend info is present its app user ID is used instead of the account user
                // ID, so appUserId 1001 gives the string "1001".
                if (loginInfo.getExtendInfo() != null) {
                    userInfo.setUserId(String.valueOf(loginInfo.getExtendInfo().getAppUserId()));
                } else {
                    userInfo.setUserId(String.valueOf(loginInfo.getUserId()));
                }
                userInfo.setToken(loginInfo.getToken());
                userInfo.setDependableUserId(com.zeus.core.impl.login.LoginManager.isDependableUserId());
                LogUtils.d(TAG, "[return bindAccount success] " + userInfo);
                if (loginListener != null) {
                    loginListener.onLoginSuccess(userInfo);
                }
            } else {
                com.zeus.core.impl.login.LoginManager.bindAccount(new BindAccountCallback(loginListener));
            }
        } else {
            LogUtils.e(TAG, "[return bindAccount failed] 不支持账号绑定");
            if (loginListener != null) {
                loginListener.onLoginFailed(303, "不支持账号绑定");
            }
        }
    }

    /**
     * 可以走到sdk的logout接口
     * </p>
     */
    public static void logout(OnLogoutListener logoutListener) {
        // If the session is not authenticated or has no cached info, nothing happens and the
        // listener is not called.
        AuthResult authResult = com.zeus.core.impl.login.LoginManager.getLoginInfo();
        if (com.zeus.core.impl.login.LoginManager.isAuth() && authResult != null) {
            // Auth is cleared and both stored logins are wiped before the channel is asked, so
            // local state is logged out whatever the channel reports.
            com.zeus.core.impl.login.LoginManager.setAuth(false);
            Context context = ZeusSDK.getInstance().getContext();

            // 清空本地的用户信息
            LoginStorage.clearDefaultLogin(context);
            LoginStorage.clearThirdLogin(context);

            // A channel that declares "logout" decides when the listener hears back, through
            // LogoutCallback; any other channel gets onLogout called at once.
            if (UserServiceManager.getInstance().isSupportMethod("logout")) {
                UserServiceManager.getInstance().logout(new LogoutCallback(logoutListener));
            } else if (logoutListener != null) {
                logoutListener.onLogout();
            }
        }
    }

    public static void setCustomLogin(boolean customLogin) {
        LogUtils.d(TAG, "[setIsCustomLogin] " + customLogin);
        LoginManager.customLogin = customLogin;
    }

    public static void guestLogin(Activity activity, OnLoginListener loginListener) {
        LogUtils.d(TAG, "[call guest login] " + loginListener);
        AuthResult loginInfo = com.zeus.core.impl.login.LoginManager.getLoginInfo();
        // The cached path skips the network entirely, so a second guest login in an authenticated
        // session returns the same user with no new request.
        if (com.zeus.core.impl.login.LoginManager.isAuth() && loginInfo != null) {
            UserInfo userInfo = new UserInfo();
            String nickName = loginInfo.getNickName();
            userInfo.setUserName(TextUtils.isEmpty(nickName) ? loginInfo.getUserName() : nickName);
            if (loginInfo.getExtendInfo() != null) {
                userInfo.setUserId(String.valueOf(loginInfo.getExtendInfo().getAppUserId()));
            } else {
                userInfo.setUserId(String.valueOf(loginInfo.getUserId()));
            }
            userInfo.setToken(loginInfo.getToken());
            userInfo.setDependableUserId(com.zeus.core.impl.login.LoginManager.isDependableUserId());
            LogUtils.d(TAG, "[return guest login success] " + userInfo);
            if (loginListener != null) {
                loginListener.onLoginSuccess(userInfo);
            }
            return;
        }
        // Only reached when no authenticated cached info exists.
        com.zeus.core.impl.login.LoginManager.loginWithGuestAuth(new GuestLoginCallback(loginListener));
    }

    public static boolean isCustomLogin() {
        LogUtils.d(TAG, "[isCustomLogin] " + customLogin);
        return customLogin;
    }

    public static void login(Activity activity, OnLoginListener loginListener) {
        LogUtils.d(TAG, "[call login] " + loginListener);
        AuthResult loginInfo = com.zeus.core.impl.login.LoginManager.getLoginInfo();
        // Unlike bindAccount, this path does not require a dependable user ID before answering
        // from the cache.
        if (com.zeus.core.impl.login.LoginManager.isAuth()
                && loginInfo != null) {
            UserInfo userInfo = new UserInfo();
            String nickName = loginInfo.getNickName();
            userInfo.setUserName(TextUtils.isEmpty(nickName) ? loginInfo.getUserName() : nickName);
            if (loginInfo.getExtendInfo() != null) {
                userInfo.setUserId(String.valueOf(loginInfo.getExtendInfo().getAppUserId()));
            } else {
                userInfo.setUserId(String.valueOf(loginInfo.getUserId()));
            }
            userInfo.setToken(loginInfo.getToken());
            userInfo.setDependableUserId(com.zeus.core.impl.login.LoginManager.isDependableUserId());
            LogUtils.d(TAG, "[return login success] " + userInfo);
            if (loginListener != null) {
                loginListener.onLoginSuccess(userInfo);
            }
            return;
        }

        // The default login runs only when no authenticated cached info exists.
        com.zeus.core.impl.login.LoginManager.loginDefault(new LoginCallback(loginListener));
    }

    public static boolean canBindAccount() {
        // True only when user auth is supported and either no one is logged in, or the cached
        // login exists but its user ID is not dependable.
        return UserServiceManager.getInstance().isUserAuthSupported()
                && (!com.zeus.core.impl.login.LoginManager.isAuth() || (com.zeus.core.impl.login.LoginManager.getLoginInfo() != null && !com.zeus.core.impl.login.LoginManager.isDependableUserId()));

    }

    public static boolean isPhoneBindAccount() {
        // The same binding rules as canBindAccount, plus the "is_phone_login" param.
        return canBindAccount() && ParamsUtils.getBoolean("is_phone_login");
    }

    public static void switchAccount(Activity activity, OnLoginListener loginListener) {
        LogUtils.d(TAG, "[call switchAccount] " + loginListener);
        // Both failure cases report code 304: unsupported switching, or no authenticated session.
        if (isSwitchAccountSupported()) {
            if (com.zeus.core.impl.login.LoginManager.isAuth()) {
                AccountManager.showAccountSwitch(activity, false, loginListener);
            } else {
                LogUtils.e(TAG, "[return switchAccount failed] 账号未登录");
                if (loginListener != null) {
                    loginListener.onLoginFailed(304, "账号未登录");
                }
            }
        } else {
            LogUtils.e(TAG, "[return switchAccount failed] 不支持切换账号");
            if (loginListener != null) {
                loginListener.onLoginFailed(304, "不支持切换账号");
            }
        }
    }

    public static boolean isCustomLoginSupported() {
        boolean isSupport = UserServiceManager.getInstance().isUserAuthSupported() && UserServiceManager.getInstance().isSupportMethod("customLogin");
        LogUtils.d(TAG, "[isSupportCustomLogin] " + isSupport);
        return isSupport;
    }

    public static boolean isGuestLoginSupported() {
        // Guest login counts as supported whenever the channel has no user auth at all, or when it
        // declares "guestLogin".
        return !UserServiceManager.getInstance().isUserAuthSupported() || UserServiceManager.getInstance().isSupportMethod("guestLogin");
    }

    public static boolean isPhoneLoginSupported() {
        return UserServiceManager.getInstance().isUserAuthSupported() && ParamsUtils.getBoolean("is_phone_login");
    }

    public static boolean isSwitchAccountSupported() {
        return UserServiceManager.getInstance().isUserAuthSupported() && UserServiceManager.getInstance().isSupportMethod("switchAccount");
    }

    public static boolean isWxLoginSupported() {
        // Needs user auth support and a non-empty "WX_APP_ID" param.
        return UserServiceManager.getInstance().isUserAuthSupported() && !TextUtils.isEmpty(ParamsUtils.getString("WX_APP_ID"));
    }
}
