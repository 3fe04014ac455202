package com.zeus.user.impl.ifc;

public interface OnGameRecommendCallback {

    void onResult(int code, String msg);
}
