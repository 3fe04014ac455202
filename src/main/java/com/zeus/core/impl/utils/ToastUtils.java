package com.zeus.core.impl.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;

public class ToastUtils {

    public static void showToast(final String msg) {
        show(msg, false);
    }

    /**
     * 居中显示的提示
     */
    public static void showCustomToast(final String msg) {
        show(msg, true);
    }

    private static void show(final String msg, final boolean center) {
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Context context = ZeusSDK.getInstance().getContext();
                if (context != null) {
                    Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                    if (center) {
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    toast.show();
                }
            }
        });
    }
}
