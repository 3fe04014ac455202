/*
 * Static entry point for account login and registration. showLogin and showRegister open dialogs
 * whose results pass through listener wrappers, while login and register send the app package,
 * account name and encoded password to ZeusApi. The logged-in AccountInfo lives in a static field:
 * cacheAccountInfo persists it and logout clears both memory and cache. syncRealName copies an
 * account's locally stored real-name record into RealNameManager.
 */
package com.zeus.account.impl.manager;

import android.app.Activity;

import com.zeus.account.api.OnAccountLoginListener;
import com.zeus.account.api.OnAccountRegisterListener;
import com.zeus.account.api.entity.AccountInfo;
import com.zeus.account.impl.dialog.LoginDialog;
import com.zeus.account.impl.dialog.RegisterDialog;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.internal.download.AccountInfoManager;
import com.zeus.core.impl.internal.download.model.AccountInfoModel;
import com.zeus.core.impl.internal.storage.PasswordEncoder;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.impl.certification.RealNameManager;
import com.zeus.realname.impl.certification.RealNameUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {

    static final String TAG = "com.zeus.account.impl.a.g";

    /**
     * Static, so it is shared process-wide; it is null after logout or before any login is
     * recorded here.
     */
    static AccountInfo accountInfo;

    /**
     * The caller's listener is wrapped in LoginResultListener before it reaches the dialog.
     */
    public static void showLogin(Activity activity, OnAccountLoginListener listener) {
        new LoginDialog(activity)
                .setListener(new LoginResultListener(listener))
                .show();
    }

    public static void showRegister(Activity activity, OnAccountRegisterListener listener) {
        new RegisterDialog(activity)
                .setListener(new RegisterResultListener(listener))
                .show();
    }

    public static void login(String account, String pwd, Callback<String> callback) {
        JSONObject jsonValue = new JSONObject();
        try {
            jsonValue.put("appPackage", ZeusSDK.getInstance().getContext().getPackageName());
            jsonValue.put("name", account);
            // The password is put through PasswordEncoder before it goes into the request body.
            jsonValue.put("password", PasswordEncoder.encode(pwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZeusApi.accountLogin(jsonValue.toString(), callback);
    }

    public static void logout() {
        accountInfo = null;
        clearCache();
    }

    public static void register(String account, String pwd, Callback<String> callback) {
        JSONObject jsonValue = new JSONObject();
        try {
            jsonValue.put("appPackage", ZeusSDK.getInstance().getContext().getPackageName());
            jsonValue.put("name", account);
            jsonValue.put("password", PasswordEncoder.encode(pwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload is the same as for login but goes to the register endpoint.
        ZeusApi.accountRegister(jsonValue.toString(), callback);
    }

    public static AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * 初始化
     */
    public static void init() {
        LogUtils.d(TAG, "[AccountManager int] ");

    }

    static void cacheAccountInfo(AccountInfo accountInfo) {
        // A null account is ignored, and save failures are swallowed so that caching errors do not
        // escape to the caller.
        if (accountInfo != null) {
            try {
                ZeusCache.getInstance().saveObject("core_account_info_cache", accountInfo);
            } catch (Exception e) {

            }
        }
    }

    private static void clearCache() {
        try {
            ZeusCache.getInstance().delete("core_account_info_cache");
        } catch (Exception e) {

        }
    }

    /**
     * 更新实名
     */
    static void syncRealName(AccountInfo accountInfo) {
        if (accountInfo != null) {
            // Looks up the local real-name record by account id. A missing record is treated as an
            // uncertified account and saved as such, so later lookups find it.
            AccountInfoModel userInfoModel = AccountInfoManager.getInstance().query(accountInfo.getAccountId());
            LogUtils.d(TAG, "[AccountInfoModel] " + userInfoModel);
            if (userInfoModel == null) {
                // 本地没有该账号的实名记录：保存一条未实名记录并清空实名信息
                userInfoModel = new AccountInfoModel();
                userInfoModel.setAccountId(accountInfo.getAccountId());
                userInfoModel.setCertified(false);
                AccountInfoManager.getInstance().save(userInfoModel);

                RealNameManager.saveCertified(false);
                RealNameManager.saveAge(0);
                RealNameManager.saveName("");
                RealNameManager.saveIdCard("");
            } else  {
                if (userInfoModel.isCertified()) {
                    // Only this branch sets the real-name flag on the AccountInfo itself; the
                    // other branches leave that flag unchanged.
                    accountInfo.setRealName(true);

                    RealNameManager.saveCertified(true);
                    // Age is derived from the stored ID card number, while the name and ID card
                    // are copied as stored.
                    RealNameManager.saveAge(RealNameUtils.getAge(userInfoModel.getIdCard()));
                    RealNameManager.saveName(userInfoModel.getName());
                    RealNameManager.saveIdCard(userInfoModel.getIdCard());
                } else {
                    // An existing but uncertified record resets the shared real-name state the
                    // same way a missing one does: not certified, age 0, and empty name and ID
                    // card.
                    RealNameManager.saveCertified(false);
                    RealNameManager.saveAge(0);
                    RealNameManager.saveName("");
                    RealNameManager.saveIdCard("");
                }
            }
        }
    }
}
