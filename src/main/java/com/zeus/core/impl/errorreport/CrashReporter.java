package com.zeus.core.impl.errorreport;

import android.content.Context;
import android.util.Log;

import com.zeus.core.impl.errorinfo.ErrorInfoDao;
import com.zeus.core.impl.errorinfo.model.ErrorInfo;
import com.zeus.log.api.LogUtils;

import java.util.List;

/**
 * 记录网络/支付/广告错误和未捕获异常(保存到 ErrorInfoDao)
 */
public class CrashReporter {
    private static final String TAG = "com.zeus.core.impl.errorreport.CrashReporter";
    private static final int MAX_COUNT = 100;

    public static void init(Context context) {
        ErrorInfoDao.getInstance().init(context);
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                save("crash", "thread=[" + t.getName() + "]," + Log.getStackTraceString(e));
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    public static void reportNetError(String msg) {
        save("net", msg);
    }

    public static void reportPayError(String msg) {
        save("pay", msg);
    }

    public static void reportAdsError(String msg) {
        save("ads", msg);
    }

    /**
     * 没有上报接口, 只保留最新的 MAX_COUNT 条
     */
    public static void uploadPending() {
        List<ErrorInfo> list = ErrorInfoDao.getInstance().queryAll();
        if (list != null && list.size() > MAX_COUNT) {
            ErrorInfoDao.getInstance().removeAll(list.subList(MAX_COUNT, list.size()));
        }
    }

    private static void save(String type, String msg) {
        try {
            ErrorInfo info = new ErrorInfo();
            info.setTimestamp(System.currentTimeMillis());
            info.setValue("[" + type + "] " + msg);
            ErrorInfoDao.getInstance().save(info);
        } catch (Throwable t) {
            LogUtils.e(TAG, "[save error info failed] " + msg, t);
        }
    }
}
