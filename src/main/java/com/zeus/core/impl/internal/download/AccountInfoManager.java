package com.zeus.core.impl.internal.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.internal.download.model.AccountInfoModel;
import com.zeus.log.api.LogUtils;

/**
 * 按账号保存的本地实名记录
 */
public class AccountInfoManager {

    private static final String TAG = AccountInfoManager.class.getName();
    private static final AccountInfoManager INSTANCE = new AccountInfoManager();

    public static AccountInfoManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ZeusSDK.getInstance().getContext().getSharedPreferences("zeus_account_info", Context.MODE_PRIVATE);
    }

    public AccountInfoModel query(String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }
        String json = prefs().getString(accountId, null);
        try {
            return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, AccountInfoModel.class);
        } catch (Exception e) {
            LogUtils.e(TAG, "[query] " + e);
            return null;
        }
    }

    public void save(AccountInfoModel model) {
        if (model != null && !TextUtils.isEmpty(model.getAccountId())) {
            prefs().edit().putString(model.getAccountId(), JSON.toJSONString(model)).apply();
        }
    }
}
