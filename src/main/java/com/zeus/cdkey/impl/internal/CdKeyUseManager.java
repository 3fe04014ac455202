package com.zeus.cdkey.impl.internal;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.cdkey.impl.redeem.RedeemDialog;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.log.api.LogUtils;

/**
 * Cdkey兑换管理
 */
public class CdKeyUseManager {
    private static final String TAG = "com.zeus.cdkey.impl.internal.CdKeyUseManager";

    /**
     * 显示兑换码中心
     */
    public static void useCdKey(final Activity activity, final OnUseCdKeyListener listener) {
        if (activity == null || activity.isFinishing()) {
            LogUtils.e(TAG, "[show cd key center failed] activity is null");
            if (listener != null) {
                listener.onFailed(-1, "activity is null");
            }
            return;
        }
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new RedeemDialog(activity, listener).show();
            }
        });
    }

    /**
     * 使用兑换码，结果在主线程回调
     */
    public static void useCdKey(String cdKey, String extra, final OnUseCdKeyListener listener) {
        LogUtils.d(TAG, "[use cd key] " + cdKey + ",extra=" + extra);
        if (TextUtils.isEmpty(cdKey)) {
            if (listener != null) {
                listener.onFailed(-1, "cd key is empty");
            }
            return;
        }
        ZeusApi.useRedeemCode(cdKey, extra, new RequestCallback() {
            @Override
            public void onSuccess(final String product) {
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(product);
                        }
                    }
                });
            }

            @Override
            public void onFailed(final int code, final String msg) {
                LogUtils.e(TAG, "[use cd key failed] code=" + code + ",msg=" + msg);
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailed(code, msg);
                        }
                    }
                });
            }
        });
    }
}
