package com.zeus.user.api.activities;

public interface OnGiveGoldListener {

    void onSuccess(int gold);

    void onFailed(int code, String msg);
}
