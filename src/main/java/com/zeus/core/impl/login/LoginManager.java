/*
 * Keeps the SDK's login session in static fields and runs every login flow from them. login()
 * checks network, privacy consent, guest support and a busy flag, then picks token refresh, the
 * phone/WeChat dialog, a channel account switch, channel login or guest login. Each flow hands its
 * outcome to a callback object, which ends in handleLoginResult on success or in
 * handleFailure/onLoginFailed on failure. Those methods update the shared fields, persist the
 * result and report to the stored loginCallback and to analytics. The getters refill their cached
 * fields lazily from loginInfo.
 */
package com.zeus.core.impl.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.ZeusEventManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.internal.service.PersonalizedAdsManager;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.internal.crypto.RequestEncryptor;
import com.zeus.core.impl.location.CityCodeManager;
import com.zeus.core.impl.account.model.AuthExtraInfo;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.account.model.LoginType;
import com.zeus.core.impl.user.UserManager;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.Base64Utils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.indulgence.impl.limit.IndulgenceController;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.impl.channel.PayManager;
import com.zeus.policy.impl.privacy.PrivacyPolicyManager;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.impl.LoginLogCache;
import com.zeus.user.impl.channel.UserServiceManager;
import com.zeus.user.impl.login.PhoneLoginDialog;
import com.zeus.user.impl.privilege.GameCenterLauncher;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户认证
 */
public class LoginManager {

    static final String TAG = "com.zeus.core.impl.a.b.r";
    /**
     * Receives the outcome of the running login; it is only replaced when a caller passes a
     * non-null callback, so an earlier callback stays in place otherwise.
     */
    static Callback<UserInfo> loginCallback;
    /**
     * Busy guard: set when a flow starts and cleared in handleLoginResult and onLoginFailed; while
     * true, login and loginWithChannelUser return without calling their callback.
     */
    static boolean loginInProgress = false;
    /**
     * Overwritten by every login() call from its arguments and read later by loginByPhone, the
     * refresh-token guard and the phone dialog.
     */
    static boolean bindAccount = false;
    static boolean switchAccount = false;
    static boolean phoneLoginShown;
    static boolean loginFlag;
    /**
     * True after a successful login and false after a failure; setAuth can also change it
     * directly.
     */
    private static boolean authorized = false;
    /**
     * True when the last result was stored as the third-party record rather than the default one.
     */
    private static boolean dependableUserId = false;
    /**
     * Zero or less means unknown; the getters then recompute the value from loginInfo.
     */
    private static long userId;
    private static long accountId;
    private static String channelUserId = "";
    private static String channelUserName = "";
    private static String userName;
    private static AuthResult loginInfo;
    private static String token;

    /**
     * Prefers the token held from the last successful login in this process and otherwise asks
     * LoginService for it.
     */
    public static String getToken(Context context) {
        if (!TextUtils.isEmpty(token)) {
            return token;
        } else {
            return LoginService.getToken(context);
        }
    }

    /**
     * The dialog gets app user id 0 unless an account is being bound and the stored auth type is
     * not phone. In that case it uses the stored user's app user id from the extend info, or else
     * that user's id.
     */
    public static void loginByPhone(Activity activity) {
        phoneLoginShown = true;
        long appUserId = 0;
        if (bindAccount && !LoginType.PHONE.equals(LoginStorage.getAuthType(ZeusSDK.getInstance().getContext()))) {
            AuthResult authResult = LoginStorage.getLoginUser(activity);
            if (authResult != null) {
                AuthExtraInfo extraInfo = authResult.getExtendInfo();
                if (extraInfo != null) {
                    appUserId = extraInfo.getAppUserId();
                } else {
                    appUserId = authResult.getUserId();
                }
            }
        }
        showPhoneLogin(activity, appUserId);
    }

    private static void showPhoneLogin(Activity activity, long appUserId) {
        LogUtils.d(TAG, "[开始手机号码登录...] ");
        AnalyticsManager.getInstance().trackCustomEvent("phone_login_show");
        PhoneLoginDialog phoneLoginDialog = new PhoneLoginDialog(activity, appUserId, bindAccount, switchAccount);
        phoneLoginDialog.setLoginListener(new PhoneLoginCallback(activity)).show();
    }

    /**
     * Sets all state fields before notifyAuthSuccess and the main-thread success task run, so
     * isAuth and the getters already describe the new user. Example: userId 7 with extend info app
     * user id 42 gives accountId 42, UserInfo id "42" and login event user id "7".
     */
    public static void handleLoginResult(AuthResult authResult, boolean isDependable) {
        Context context = ZeusSDK.getInstance().getContext();
        LoginManager.authorized = true;
        LoginManager.loginInProgress = false;
        LoginManager.loginInfo = authResult;
        LoginManager.dependableUserId = isDependable;
        // A missing user id becomes 0, which getUserId treats as unknown.
        LoginManager.userId = (authResult.getUserId() != null) ? authResult.getUserId() : 0;
        LoginManager.token = authResult.getToken();
        if (authResult.getExtendInfo() != null) {
            LoginManager.accountId = (authResult.getExtendInfo().getAppUserId() != null) ? authResult.getExtendInfo().getAppUserId() : 0;
            LoginManager.channelUserId = (authResult.getExtendInfo().getSdkUserId() != null) ? authResult.getExtendInfo().getSdkUserId() : "";
            LoginManager.channelUserName = (authResult.getExtendInfo().getHeadImgUrl() != null) ? authResult.getExtendInfo().getHeadImgUrl() : "";
        } else {
            // Without extend info the account id mirrors the user id and the channel fields are
            // reset to empty.
            LoginManager.accountId = LoginManager.userId;
            LoginManager.channelUserId = "";
            LoginManager.channelUserName = "";
        }
        if (!TextUtils.isEmpty(authResult.getNickName())) {
            LoginManager.userName = authResult.getNickName();
        } else {
            LoginManager.userName = authResult.getUserName();
        }
        // Only one stored record survives: a dependable result replaces the third-party record and
        // clears the default one, otherwise the reverse. login() reads the third-party record
        // first.
        if (isDependable) {
            LoginStorage.saveThirdLogin(context, authResult);
            LoginStorage.clearDefaultLogin(context);
        } else {
            LoginStorage.saveDefaultLogin(context, authResult);
            LoginStorage.clearThirdLogin(context);
        }

        notifyAuthSuccess();

        final UserInfo userInfo = new UserInfo();
        // The user id passed to the callback prefers the extend info's app user id, matching
        // accountId above.
        if (authResult.getExtendInfo() != null) {
            userInfo.setUserId(String.valueOf(authResult.getExtendInfo().getAppUserId()));
        } else {
            userInfo.setUserId(String.valueOf(authResult.getUserId()));
        }
        String nickName = authResult.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = authResult.getUserName();
        }
        userInfo.setUserName(nickName);
        userInfo.setToken(authResult.getToken());
        userInfo.setDependableUserId(isDependable);
        // The callback is delivered on the main thread through LoginSuccessTask, after storage and
        // side effects are done.
        ZeusSDK.getInstance().runOnMainThread(new LoginSuccessTask(userInfo));

        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserId(String.valueOf(authResult.getUserId()));
        loginEvent.setEvent("login_success");
        // The detail is the result's JSON as UTF-8 bytes, Base64-encoded and then encrypted. If
        // any step throws, the detail stays unset but the event is still tracked.
        try {
            loginEvent.setDetail(RequestEncryptor.encrypt(Base64Utils.encode(authResult.toJson().getBytes("UTF-8"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsManager.getInstance().trackLogin(loginEvent);
        GameCenterLauncher.postPrivilegeCheck();
    }

    /**
     * Does nothing for a null user or while another login runs. Unlike login(), it does not check
     * network or privacy before starting third-party auth.
     */
    public static void loginWithChannelUser(ChannelUserInfo channelUserInfo, Callback<UserInfo> callback) {
        if (loginInProgress) {
            return;
        }
        if (channelUserInfo != null) {
            loginInProgress = true;
            if (callback != null) {
                loginCallback = callback;
            }
            thirdPartyLogin(channelUserInfo.getChannelUserId(), channelUserInfo.getChannelUserName(), channelUserInfo.getChannelExtraInfo());
        }
    }

    /**
     * Checks run in a fixed order, each reporting its own code: no network gives -4, no privacy
     * consent -6, guest not supported -5.
     */
    public static void login(boolean isGuest, boolean isBindAccount, boolean isSwitchAccount, Callback<UserInfo> callback) {
        LogUtils.d(TAG, "[auth] guestAuth=" + isGuest + ",bindAccount=" + isBindAccount + ",switchAccount=" + isSwitchAccount);
        LoginManager.bindAccount = isBindAccount;
        LoginManager.switchAccount = isSwitchAccount;
        Context context = ZeusSDK.getInstance().getContext();
        if (NetworkUtils.isNetworkAvailable(context) && NetworkUtils.isNetworkConnected(context)) {
            if (PrivacyPolicyManager.isPrivacyPolicyAgreed()) {
                // The callback is stored before the busy check below. A repeated call made while a
                // login is running therefore swaps in its own callback for the pending result,
                // though it starts nothing new.
                if (callback != null) {
                    loginCallback = callback;
                }
            } else {
                String msg = "msg=[用户登录失败，未同意隐私协议，同意隐私协议后重试]";
                LoginLogCache.addEntry(msg);
                if (callback != null) {
                    callback.onFailed(-6, msg);
                }
                return;
            }

            // A guest request the platform does not support is only reported when no login is
            // running; either way it returns before the busy flag is set.
            if (isGuest && !com.zeus.user.impl.callback.LoginManager.isGuestLoginSupported()) {
                if (!LoginManager.loginInProgress) {
                    String msg = "msg=[用户登录失败，不支持游客登录]";
                    LoginLogCache.addEntry(msg);
                    if (callback != null) {
                        callback.onFailed(-5, msg);
                    }
                }
                return;
            }

            // A duplicate request returns silently, without calling its callback.
            if (LoginManager.loginInProgress) {
                return;
            }

            LoginManager.loginInProgress = true;

            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setUserId("");
            loginEvent.setEvent("login");
            AnalyticsManager.getInstance().trackLogin(loginEvent);

            // Example: channel "chaos", a stored user, a non-empty refresh token and neither
            // binding nor switching lead to a token refresh. Otherwise the dialog opens if phone
            // or WeChat login is supported, then a channel switch if requested, else a plain
            // channel login. Guest requests, or channels without user auth, go to guest login.
            if (UserServiceManager.getInstance().isUserAuthSupported() && !isGuest) {
                boolean isShowDialog = com.zeus.user.impl.callback.LoginManager.isPhoneLoginSupported() || com.zeus.user.impl.callback.LoginManager.isWxLoginSupported();
                // isThirdLogin records whether the third-party record was found, before falling
                // back to the default record.
                AuthResult loginUser = LoginStorage.getThirdLogin(context);
                boolean isThirdLogin = loginUser != null;
                if (loginUser == null) {
                    loginUser = LoginStorage.getDefaultLogin(context);
                }
                String refreshToken = LoginStorage.getRefreshToken(context);
                String channel = PayManager.getInstance().getPayPlatform2();
                if ("chaos".equals(channel) && loginUser != null && !TextUtils.isEmpty(refreshToken)
                        && !bindAccount && !switchAccount) {
                    refreshToken(refreshToken, loginUser, isThirdLogin, isShowDialog);
                } else if (isShowDialog) {
                    showAuthDialog();
                } else if (isSwitchAccount) {
                    switchChannelAccount();
                } else {
                    channelLogin();
                }
            } else {
                loginAsGuest();
            }
        } else {
            String msg = "msg=[用户登录失败，网络异常，请连接网络后重试]";
            LoginLogCache.addEntry(msg);
            if (callback != null) {
                callback.onFailed(-4, msg);
            }
        }
    }

    /**
     * Clears the session flags and resumes indulgence limits before the failure task is posted to
     * the main thread. The analytics detail is {"code","msg"} JSON, or null if building it fails.
     */
    static void onLoginFailed(int code, String msg) {
        LoginManager.authorized = false;
        LoginManager.loginInProgress = false;
        resetIndulgence();
        ZeusSDK.getInstance().runOnMainThread(new AuthFailureTask(code, msg));
        String loginDetail = null;
        try {
            JSONObject body = new JSONObject();
            body.put("code", code);
            body.put("msg", msg);
            loginDetail = body.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserId("");
        loginEvent.setEvent("login_failed");
        loginEvent.setDetail(loginDetail);
        AnalyticsManager.getInstance().trackLogin(loginEvent);
    }

    /**
     * logMsg goes only to the log cache and errorMsg goes to the callback; the guest fallback
     * skips both.
     */
    static void handleFailure(int code, String errorMsg, String logMsg) {
        // Offline games that allow auto auth fall back to a guest login
        if (ZeusSDK.getInstance().isOfflineGame() && ZeusSDK.getInstance().isSupportAutoAuth() && !isAuth()) {
            loginAsGuest();
        } else {
            LoginLogCache.addEntry(logMsg);
            onLoginFailed(code, errorMsg);
        }
    }

    /**
     * Non-guest login with account binding enabled and switching off.
     */
    public static void bindAccount(Callback<UserInfo> callback) {
        login(false, true, false, callback);
    }

    /**
     * Whether the refresh is for a phone account comes from the stored auth type. The stored user
     * and flags travel in TokenRefreshCallback for use when the request returns.
     */
    static void refreshToken(final String refreshToken, final AuthResult loginUser, final boolean isThirdLogin, final boolean isShowDialog) {
        LogUtils.d(TAG, "[开始刷新Token...] ");
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserId("");
        loginEvent.setEvent("refresh_token");
        AnalyticsManager.getInstance().trackLogin(loginEvent);
        ZeusApi.refreshUserToken(refreshToken, LoginType.PHONE.equals(LoginStorage.getAuthType(ZeusSDK.getInstance().getContext())), new TokenRefreshCallback(loginUser, isThirdLogin, isShowDialog));
    }

    static void handleChannelLoginSuccess(String channelUserId, String channelUserName, String channelExtraInfo) {
        thirdPartyLogin(channelUserId, channelUserName, channelExtraInfo);
    }

    /**
     * Passes the channel user id to ThirdLoginCallback so the outcome can be tied to that user.
     */
    private static void thirdPartyLogin(String channelUserId, String channelUserName, String channelExtraInfo) {
        LogUtils.d(TAG, "[开始第三方账号登录认证...] ");
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserId(channelUserId);
        loginEvent.setEvent("third_login");
        AnalyticsManager.getInstance().trackLogin(loginEvent);
        LoginService.loginWithThirdParty(ZeusSDK.getInstance().getContext(), channelUserId, channelUserName, channelExtraInfo, new ThirdLoginCallback(channelUserId));
    }

    /**
     * Guest login with binding and switching off.
     */
    public static void loginWithGuestAuth(Callback<UserInfo> callback) {
        login(true, false, false, callback);
    }

    /**
     * Non-guest login with binding and switching off; applyDefaultAuth uses it with a null
     * callback.
     */
    public static void loginDefault(Callback<UserInfo> callback) {
        login(false, false, false, callback);
    }

    /**
     * Changes only the flag; the cached user fields and stored records are untouched.
     */
    public static void setAuth(boolean authorized) {
        LogUtils.d(TAG, "[setAuth] " + authorized);
        LoginManager.authorized = authorized;
    }

    /**
     * Non-guest login with account switching enabled.
     */
    public static void switchAccount(Callback<UserInfo> callback) {
        login(false, false, true, callback);
    }

    /**
     * Sets the busy flag itself because handleFailure calls it directly, bypassing login() and its
     * checks.
     */
    public static void loginAsGuest() {
        LogUtils.d(TAG, "[开始游客登录...] ");
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserId("");
        loginEvent.setEvent("auto_login");
        AnalyticsManager.getInstance().trackLogin(loginEvent);
        loginInProgress = true;
        LoginService.loginAsGuest(ZeusSDK.getInstance().getContext(), new GuestLoginCallback());
    }

    /**
     * Runs only when not yet authorized, after privacy consent, and in the app's main process.
     */
    public static void autoLogin() {
        if (!isAuth() && PrivacyPolicyManager.isPrivacyPolicyAgreed()
                && AppUtils.isMainProcess(ZeusSDK.getInstance().getContext())) {
            applyDefaultAuth();
        }
    }

    /**
     * Only applies to offline games. With custom login enabled, a stored user must exist first;
     * isAuth is checked again before loginDefault.
     */
    public static void applyDefaultAuth() {
        if (ZeusSDK.getInstance().isOfflineGame()) {
            if (!com.zeus.user.impl.callback.LoginManager.isCustomLogin() || LoginStorage.getLoginUser(ZeusSDK.getInstance().getContext()) != null) {
                LogUtils.d(TAG, "[defaultAuth] ");
                if (!isAuth()) {
                    loginDefault(null);
                }
            }
        }
    }

    /**
     * Recomputes only when the cached value is zero or less: first from the extend info's app user
     * id, else from getUserId. Whatever results is cached, so a 0 is recomputed on the next call.
     */
    public static long getAccountId() {
        if (accountId <= 0) {
            if (loginInfo != null && loginInfo.getExtendInfo() != null) {
                accountId = (loginInfo.getExtendInfo().getAppUserId() != null) ? loginInfo.getExtendInfo().getAppUserId() : 0;
            } else {
                accountId = getUserId();
            }
        }
        return accountId;
    }

    public static AuthResult getLoginInfo() {
        return loginInfo;
    }

    /**
     * An empty value counts as unset. Without loginInfo or extend info it stays "".
     */
    public static String getChannelUserId() {
        if (TextUtils.isEmpty(channelUserId)) {
            if (loginInfo != null && loginInfo.getExtendInfo() != null) {
                channelUserId = (loginInfo.getExtendInfo().getSdkUserId() != null) ? loginInfo.getExtendInfo().getSdkUserId() : "";
            }
        }
        return channelUserId;
    }

    /**
     * Same lazy fill as getChannelUserId, from the extend info's head image URL field.
     */
    public static String getChannelUserName() {
        if (TextUtils.isEmpty(channelUserName)) {
            if (loginInfo != null && loginInfo.getExtendInfo() != null) {
                channelUserName = (loginInfo.getExtendInfo().getHeadImgUrl() != null) ? loginInfo.getExtendInfo().getHeadImgUrl() : "";
            }
        }
        return channelUserName;
    }

    /**
     * Without loginInfo, or when its user id is null, the result stays 0.
     */
    public static long getUserId() {
        if (userId <= 0) {
            if (loginInfo != null) {
                userId = (loginInfo.getUserId() != null) ? loginInfo.getUserId() : 0;
            }
        }
        return userId;
    }

    /**
     * Prefers the nickname and falls back to the user name, as handleLoginResult does.
     */
    public static String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            if (loginInfo != null) {
                if (!TextUtils.isEmpty(loginInfo.getNickName())) {
                    userName = loginInfo.getNickName();
                } else {
                    userName = loginInfo.getUserName();
                }
            }
        }
        return userName;
    }

    /**
     * Creates a new ResumeListener on every call and registers it with the activity lifecycle
     * manager.
     */
    public static void registerLifecycleListener() {
        ResumeListener resumeListener = new ResumeListener();
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(resumeListener);
    }

    /**
     * Logs the flag on every call.
     */
    public static boolean isAuth() {
        LogUtils.d(TAG, "[isAuth] " + LoginManager.authorized);
        return LoginManager.authorized;
    }

    public static boolean isDependableUserId() {
        LogUtils.d(TAG, "[isDependableUserId] " + dependableUserId);
        return LoginManager.dependableUserId;
    }

    private static void resetIndulgence() {
        IndulgenceController.resumeIndulgence();
    }

    /**
     * Runs before the success task is posted. It notifies ads, city code and user portrait, emits
     * event 2 and requests permissions for the current activity with AutoLoginCheckCallback.
     */
    private static void notifyAuthSuccess() {
        PersonalizedAdsManager.getInstance().onAuthSuccess();
        CityCodeManager.refreshCityCode();
        UserManager.requestUserPortrait();
        ZeusEventManager.getInstance().onEvent(2, "auth success");
        ZeusSDK.getInstance().requestPermission(ZeusPlatform.getInstance().getActivity(), new AutoLoginCheckCallback());
    }

    /**
     * Tracks the start, then hands the login to the channel user service; ChannelLoginListener
     * receives the outcome.
     */
    static void channelLogin() {
        LogUtils.d(TAG, "[开始渠道账号登录...] ");
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserId("");
        loginEvent.setEvent("channel_login");
        AnalyticsManager.getInstance().trackLogin(loginEvent);
        UserServiceManager.getInstance().login(new ChannelLoginListener());
    }

    /**
     * Posts PhoneLoginLauncher to the main thread instead of building the dialog here, since
     * login() may run on any thread.
     */
    static void showAuthDialog() {
        ZeusSDK.getInstance().runOnMainThread(new PhoneLoginLauncher());
    }

    /**
     * No analytics event is tracked for a switch; SwitchAccountListener receives the channel's
     * result.
     */
    private static void switchChannelAccount() {
        LogUtils.d(TAG, "[开始切换账号...] ");
        UserServiceManager.getInstance().switchAccount(new SwitchAccountListener());
    }
}
