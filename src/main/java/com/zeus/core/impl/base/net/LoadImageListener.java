package com.zeus.core.impl.base.net;

import android.graphics.Bitmap;

public interface LoadImageListener {
    void onSuccess(Bitmap bitmap);

    void onFailed(int code, String message);
}
