package com.zeus.user.api.activities;

public interface OnQueryGoldListener {

    void onSuccess(int gold);

    void onFailed(int code, String msg);
}
