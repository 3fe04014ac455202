package com.zeus.policy.api;

import android.app.Activity;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.policy.impl.privacy.PrivacyPolicyManager;

/**
 * 隐私政策
 */
public final class ZeusPrivacyPolicy {

    private static final Object LOCK = new Object();
    private static ZeusPrivacyPolicy sInstance;

    private ZeusPrivacyPolicy() {
    }

    public static ZeusPrivacyPolicy getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusPrivacyPolicy();
                }
            }
        }
        return sInstance;
    }

    public void setIsCustomPolicy(boolean isCustom) {
        PrivacyPolicyManager.setCustomPolicy(isCustom);
    }

    public boolean isAgreePolicy() {
        return PrivacyPolicyManager.isPrivacyPolicyAgreed();
    }

    public void setAgreePolicy(boolean isAgree) {
        PrivacyPolicyManager.saveAgreement(isAgree);
        if (isAgree) {
            PrivacyPolicyManager.notifyPolicyAgreed();
        }
    }

    public String getPrivacyPolicyUrl() {
        return ZeusSDK.getInstance().getPrivacyPolicyUrl();
    }

    public String getChildPrivacyPolicyUrl() {
        return ZeusSDK.getInstance().getChildPrivacyPolicyUrl();
    }

    public String getUserProtocolUrl() {
        return ZeusSDK.getInstance().getUserProtocolUrl();
    }

    public String getChildUserProtocolUrl() {
        return ZeusSDK.getInstance().getChildUserProtocolUrl();
    }

    public void showPrivacyPolicyDetail(Activity activity) {
        PrivacyPolicyManager.showPrivacyPolicy(activity);
    }

    public void showChildPrivacyPolicyDetail(Activity activity) {
        PrivacyPolicyManager.showChildPrivacyPolicy(activity);
    }

    public void showUserProtocolDetail(Activity activity) {
        PrivacyPolicyManager.showUserProtocol(activity);
    }

    public void showChildUserProtocolDetail(Activity activity) {
        PrivacyPolicyManager.showChildUserProtocol(activity);
    }

    public void showPrivacyPolicy(Activity activity, OnPrivacyPolicyListener listener) {
        PrivacyPolicyManager.requestPrivacyPolicy(activity, listener);
    }
}
