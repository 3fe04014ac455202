package com.zeus.core.impl.internal.channel.policy;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.storage.PrefsUtils;
import com.zeus.log.api.LogUtils;

/**
 * 发行商下发的公司名/隐私政策/用户协议地址(缓存在 simple_pref)
 */
public class PolicyUrls {
    private static final String TAG = "com.zeus.core.impl.internal.channel.policy.PolicyUrls";
    private static final String KEY_COMPANY = "policy_company_name";
    private static final String KEY_PRIVACY = "policy_privacy_policy_url";
    private static final String KEY_PROTOCOL = "policy_user_protocol_url";

    private static String companyName;
    private static String privacyPolicyUrl;
    private static String userProtocolUrl;

    public static void load(Context context) {
        companyName = PrefsUtils.getPref(context, KEY_COMPANY);
        privacyPolicyUrl = PrefsUtils.getPref(context, KEY_PRIVACY);
        userProtocolUrl = PrefsUtils.getPref(context, KEY_PROTOCOL);
    }

    public static void init(final Context context) {
        ZeusSDK sdk = ZeusSDK.getInstance();
        if (!sdk.isYunbu() || (TextUtils.isEmpty(sdk.getPrivacyPolicyPublisher()) && TextUtils.isEmpty(sdk.getGamePublisher()))) {
            return;
        }
        ZeusApi.loadPublisherExtraParams(new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = JSON.parseObject(data);
                    PrefsUtils.putPref(context, KEY_COMPANY, json.getString("companyName"));
                    PrefsUtils.putPref(context, KEY_PRIVACY, json.getString("privacyPolicyUrl"));
                    PrefsUtils.putPref(context, KEY_PROTOCOL, json.getString("userProtocolUrl"));
                    load(context);
                } catch (Exception e) {
                    LogUtils.e(TAG, "[publisher extra params parse failed] " + data, e);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.w(TAG, "[publisher extra params failed] code=" + code + ",msg=" + message);
            }
        });
    }

    public static String getCompanyName() {
        return companyName;
    }

    public static String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public static String getUserProtocolUrl() {
        return userProtocolUrl;
    }
}
