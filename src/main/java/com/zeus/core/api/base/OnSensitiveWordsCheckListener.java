package com.zeus.core.api.base;

public interface OnSensitiveWordsCheckListener {

    void onCheckSuccess(String content);

    void onCheckFailed(int code, String msg);
}
