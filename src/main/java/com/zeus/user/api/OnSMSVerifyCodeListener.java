package com.zeus.user.api;

public interface OnSMSVerifyCodeListener {

    /**
     * SMS verification code obtained successfully
     */
    void onSuccess();

    /**
     * Failed to obtain SMS verification code
     */
    void onFailed(int code, String msg);
}
