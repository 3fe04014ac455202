package com.zeus.realname.api;

/**
 * 实名认证回调接口（失败码：-1 失败/无记录，-2 不支持，-3 取消/自定义实名）
 */
public interface OnRealNameCertificationListener {

    void onCertificationSuccess(int age);

    void onCertificationFailed(int code);
}
