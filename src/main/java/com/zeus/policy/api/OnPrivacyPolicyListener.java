package com.zeus.policy.api;

/**
 * 隐私政策回调接口
 */
public interface OnPrivacyPolicyListener {

    void onAccept();

    void onRefuse();
}
