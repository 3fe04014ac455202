/*
 * Persists login state in the private user_pref shared preferences. It stores the access and
 * refresh tokens, the auth type, and for both a default and a third-party login the request sent
 * and the result received, each as JSON. Saving a result also saves its tokens. Reads parse the
 * JSON back and return null when there is no context, an empty value or a parse error.
 * getLoginUser prefers the third-party result over the default one. Every write uses apply(),
 * which updates memory at once and writes to disk in the background.
 */
package com.zeus.core.impl.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.account.model.LoginRequest;
import com.zeus.core.impl.account.model.LoginType;
import com.zeus.log.api.LogUtils;

/**
 * 用户信息保存
 */
public class LoginStorage {


    /**
     * Tag for the debug logs printed when a saved result is read.
     */
    private static final String logTag = "com.zeus.core.impl.a.b.a";

    /**
     * Blanks the default result and the user_default key with empty strings instead of removing
     * them, and every reader treats an empty string as absent. The tokens and login_data_default
     * are left as they are.
     */
    public static void clearDefaultLogin(Context context) {
        if (context != null) {
            context.getSharedPreferences("user_pref", Context.MODE_PRIVATE)
                    .edit().putString("user_default_login_result", "").putString("user_default", "").apply();
        }
    }

    /**
     * Only context is checked, so loginRequest must not be null.
     */
    public static void saveDefaultLoginData(Context context, LoginRequest loginRequest) {
        if (context != null) {
            String data = loginRequest.toJson();

            // A null toJson result keeps the previously stored request.
            if (data != null) {
                context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit().putString("login_data_default", data).apply();
            }
        }
    }

    /**
     * Saves the tokens first, then the result JSON under user_default_login_result. Each token is
     * skipped when empty, so an earlier token stays.
     */
    public static void saveDefaultLogin(Context context, AuthResult authResult) {
        if (context != null && authResult != null) {
            // 保存 accessToken
            saveToken(context, authResult.getToken());

            // 保存 refreshToken
            saveRefreshToken(context, authResult.getRefreshToken());

            String userInfo = authResult.toJson();

            if (!TextUtils.isEmpty(userInfo)) {
                context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit().putString("user_default_login_result", userInfo).apply();
            }
        }
    }

    /**
     * The enum is stored through String.valueOf, that is its toString. That text must match a
     * constant name for getAuthType's LoginType.valueOf to read it back.
     */
    public static void saveAuthType(Context context, LoginType loginType) {
        if (context != null && loginType != null) {
            // 保存验证类型
            context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit()
                    .putString("auth_type", String.valueOf(loginType)).apply();
        }
    }

    /**
     * Null or empty tokens are ignored, so a result without a refresh token never erases the
     * stored one.
     */
    public static void saveRefreshToken(Context context, String refreshToken) {
        if (context != null && !TextUtils.isEmpty(refreshToken)) {

            // 保存 refreshToken
            context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit()
                    .putString("refresh_token", refreshToken).apply();
        }
    }

    /**
     * Blanks only the third-party result. Its tokens and login_data_third stay, and getLoginUser
     * then falls back to the default result.
     */
    public static void clearThirdLogin(Context context) {
        if (context != null) {
            context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit().putString("user_third_login_result", "").apply();
        }
    }

    /**
     * 保存第三方登录信息
     *
     * @param loginRequest 登录信息
     */
    public static void saveThirdLoginData(Context context, LoginRequest loginRequest) {
        // Same rule as saveDefaultLoginData: loginRequest must be non-null, and a null JSON keeps
        // the old value under login_data_third.
        if (context != null) {
            String data = loginRequest.toJson();

            if (data != null) {
                context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit().putString("login_data_third", data).apply();
            }
        }
    }

    /**
     * 保存用户信息
     *
     * @param context    上下文
     * @param authResult 授权信息
     */
    public static void saveThirdLogin(Context context, AuthResult authResult) {

        // Default and third-party results write the same token and refresh_token keys, so
        // whichever result is saved last owns the tokens.
        if (context != null && authResult != null) {
            // 保存 accessToken
            saveToken(context, authResult.getToken());

            // 保存 refreshToken
            saveRefreshToken(context, authResult.getRefreshToken());

            String userInfo = authResult.toJson();

            if (!TextUtils.isEmpty(userInfo)) {
                context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit().putString("user_third_login_result", userInfo).apply();
            }
        }
    }

    /**
     * 保存 accessToken
     *
     * @param context     上下文信息
     * @param accessToken token
     */
    public static void saveToken(Context context, String accessToken) {
        if (context != null && !TextUtils.isEmpty(accessToken)) {
            // One token key serves both login kinds. An empty token is skipped rather than stored.
            context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit()
                    .putString("token", accessToken).apply();
        }
    }

    /**
     * 用户信息
     *
     * @param context 上下文
     * @return 授权信息
     */
    public static AuthResult getLoginUser(Context context) {
        // The default result is read only when the third-party entry is missing, blank or
        // unparsable.
        AuthResult authResult = getThirdLogin(context);

        if (authResult == null) {
            authResult = getDefaultLogin(context);
        }

        return authResult;
    }

    /**
     * 获取验证类型
     *
     * @param context 上下文
     * @return 验证类型
     */
    public static LoginType getAuthType(Context context) {
        if (context != null) {
            String authTypeStr = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).getString("auth_type", "");

            if (!TextUtils.isEmpty(authTypeStr)) {
                // LoginType.valueOf throws IllegalArgumentException for text that names no
                // constant, and this method does not catch it.
                return LoginType.valueOf(authTypeStr);
            }
        }

        return null;
    }

    /**
     * 获取缓存的默认登录的数据
     *
     * @param context 上下文
     * @return 登录信息
     */
    public static LoginRequest getDefaultLoginData(Context context) {
        if (context != null) {
            String loginData = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).getString("login_data_default", "");

            if (!TextUtils.isEmpty(loginData)) {
                try {
                    // A parse failure prints the stack trace and falls through to null, the same
                    // result as no stored data.
                    return LoginRequest.fromJson(JSON.parseObject(loginData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * 获取默认登录的信息
     *
     * @param context 上下文
     * @return 授权信息
     */
    public static AuthResult getDefaultLogin(Context context) {
        if (context != null) {
            String userInfo = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE)
                    .getString("user_default_login_result", "");
            // The raw stored JSON is logged at debug level before it is parsed.
            LogUtils.d(logTag, "[saved's auto login user] " + userInfo);
            if (!TextUtils.isEmpty(userInfo)) {
                try {
                    return AuthResult.fromJson(JSON.parseObject(userInfo));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * 获取 refreshToken 信息
     *
     * @param context 上下文
     * @return refreshToken
     */
    public static String getRefreshToken(Context context) {
        // Returns an empty string when there is no context or no saved token. Callers test the
        // result with TextUtils.isEmpty.
        return context != null ? context.getSharedPreferences("user_pref", Context.MODE_PRIVATE)
                .getString("refresh_token", "") : "";
    }

    /**
     * 获取第三方缓存的登录数据
     *
     * @param context 上下文
     * @return 登录信息
     */
    public static LoginRequest getThirdLoginData(Context context) {
        if (context != null) {
            String loginData = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).getString("login_data_third", "");

            if (!TextUtils.isEmpty(loginData)) {
                try {
                    // Same parse rule as getDefaultLoginData: an exception yields null.
                    return LoginRequest.fromJson(JSON.parseObject(loginData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * 获取缓存的第三方登录用户信息
     *
     * @param context 上下文
     * @return 授权信息
     */
    public static AuthResult getThirdLogin(Context context) {
        if (context != null) {
            String userInfo = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).getString("user_third_login_result", "");
            // The raw stored JSON is logged before parsing, as in getDefaultLogin.
            LogUtils.d(logTag, "[saved's third login user] " + userInfo);
            if (!TextUtils.isEmpty(userInfo)) {
                try {
                    // A blank or unparsable entry returns null, which makes getLoginUser fall back
                    // to the default result.
                    return AuthResult.fromJson(JSON.parseObject(userInfo));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * 获取 用户 token
     *
     * @param context 上下文信息
     * @return accessToken
     */
    public static String getToken(Context context) {
        // Returns an empty string without a context or a saved token. This one key is shared by
        // default and third-party logins.
        return context != null ? context.getSharedPreferences("user_pref", Context
                .MODE_PRIVATE).getString("token", "") : "";
    }
}
