/*
 * Keeps per-user state for the SDK in ZeusCache: a running pay total, the first payment time, an
 * attribution source and source id, and a portrait that decides the user type. addPayAmount
 * reports each positive payment to IndulgenceController and raises the stored total through
 * savePayAmount. getUserType lazily parses the portrait from encrypted cache. requestUserPortrait
 * hands a PortraitCallback to ZeusApi when a network is available.
 */
package com.zeus.core.impl.user;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.NumberUtils;
import com.zeus.indulgence.impl.limit.IndulgenceController;
import com.zeus.log.api.LogUtils;

/**
 * @description 用户信息管理类
 */

public class UserManager {

    static final String TAG = "com.zeus.core.impl.a.k.b";

    /**
     * Stays null until the encrypted cache holds a non-empty value, so getUserType retries the
     * cache read on each call until then.
     */
    static PortraitInfo portrait;

    static UserType userType = UserType.NORMAL;

    public static void addPayAmount(int amount) {
        if (amount > 0) {
            // Written only on the first positive payment; later payments keep the original time.
            if (ZeusCache.getInstance().getLong("core_first_pay_time") <= 0) {
                ZeusCache.getInstance().saveLong("core_first_pay_time", System.currentTimeMillis());
            }
            // The controller gets the amount divided by 100, so 650 is passed as 6.5f.
            IndulgenceController.recordPayAmount(amount / 100f);
            // With 1000 stored, adding 500 saves 1500.
            savePayAmount(getPayAmount() + amount);
        }
    }

    public static void saveUserSourceId(String id) {
        if (!TextUtils.isEmpty(id)) {
            LogUtils.d(TAG, "[saveUserSourceId] " + id);
            // Any non-empty id sets the source to 2, even when an id is already stored.
            saveUserSource(2);
            String value = ZeusCache.getInstance().getString("analytics_user_source_id");
            LogUtils.d(TAG, "[cache UserSourceId] " + value);
            // The first stored id wins; later ids are only logged.
            if (TextUtils.isEmpty(value)) {
                ZeusCache.getInstance().saveString("analytics_user_source_id", id);
            }
        }
    }

    public static void saveUserSource(int source) {
        // Zero is skipped, so an existing source is kept; with nothing stored, getUserSource reads
        // 1.
        if (source != 0) {
            ZeusCache.getInstance().saveString("analytics_user_source", String.valueOf(source));
        }
    }

    public static int getPayAmount() {
        return ZeusCache.getInstance().getInt("core_pay_amount");
    }

    public static void savePayAmount(int amount) {
        if (amount > 0) {
            int cacheAmount = getPayAmount();
            // Only a larger total is saved, so the stored total never decreases.
            if (amount > cacheAmount) {
                ZeusCache.getInstance().saveInt("core_pay_amount", amount);
            }
        }
    }

    public static UserType getUserType() {
        if (portrait == null) {
            String source = ZeusCache.getInstance().getStringEncryption("core_user_portrait_info");
            if (!TextUtils.isEmpty(source)) {
                portrait = PortraitInfo.fromJson(JSON.parseObject(source));
            }
        }
        if (portrait != null) {
            // Whitelist wins when both flags are set.
            userType = portrait.isWhitelist() ? UserType.WHITELIST : portrait.isBlacklist() ?
                    UserType.BLACKLIST : UserType.NORMAL;
        }
        return userType;
    }

    public static int getUserSource() {
        String value = ZeusCache.getInstance().getString("analytics_user_source");
        if (TextUtils.isEmpty(value)) {
            value = "1";
        }
        // A missing or non-numeric value reads as source 1.
        return NumberUtils.isNumber(value) ? Integer.parseInt(value) : 1;
    }

    public static String getUserSourceId() {
        return ZeusCache.getInstance().getString("analytics_user_source_id");
    }

    public static void requestUserPortrait() {
        Context context = ZeusSDK.getInstance().getContext();
        // Without a context or network no request is sent, and the current portrait stays as it
        // is.
        if (context != null && NetworkUtils.isNetworkAvailable(context)) {
            ZeusApi.loadUserPortrait(new PortraitCallback());
        }
    }

}
