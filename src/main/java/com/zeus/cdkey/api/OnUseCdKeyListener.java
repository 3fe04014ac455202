package com.zeus.cdkey.api;

/**
 * Cdkey使用回调
 */
public interface OnUseCdKeyListener {

    void onSuccess(String msg);

    void onFailed(int errCode, String errMsg);
}
