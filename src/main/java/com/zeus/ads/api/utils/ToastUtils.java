package com.zeus.ads.api.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    public static void showLong(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }
}
