package com.zeus.core.impl.base.net;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailed(int code, String message);
}
