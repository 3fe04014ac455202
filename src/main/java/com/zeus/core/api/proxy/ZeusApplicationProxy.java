package com.zeus.core.api.proxy;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zeus.core.api.base.ZeusApplication;

import java.lang.reflect.Method;

/**
 * api层通过反射把Application的生命周期交给core.impl层的ApplicationDelegate
 */
public final class ZeusApplicationProxy {

    private static final String TAG = ZeusApplicationProxy.class.getName();
    private static final String APPLICATION_DELEGATE = "com.zeus.core.impl.config.ApplicationDelegate";
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        runOnMainThread(runnable, 0);
    }

    public static void runOnMainThread(Runnable runnable, long delayMillis) {
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    public static void attachBaseContext(Application application, Context base) {
        ZeusApplication.sContext = application;
        invoke("dispatchAttachBaseContext", new Class[]{Application.class, Context.class}, application, base);
    }

    public static void onCreate(Application application) {
        ZeusApplication.sContext = application;
        invoke("onApplicationCreate", new Class[]{Application.class}, application);
    }

    public static void onConfigurationChanged(Configuration config) {
        invoke("dispatchConfigurationChanged", new Class[]{Configuration.class}, config);
    }

    public static void onLowMemory() {
        invoke("dispatchLowMemory", new Class[0]);
    }

    public static void onTerminate() {
        invoke("dispatchTerminate", new Class[0]);
    }

    public static void onTrimMemory(int level) {
        invoke("dispatchTrimMemory", new Class[]{int.class}, level);
    }

    private static void invoke(String methodName, Class<?>[] types, Object... args) {
        Method method;
        try {
            method = Class.forName(APPLICATION_DELEGATE).getMethod(methodName, types);
        } catch (Exception e) {
            Log.e(TAG, "[application delegate not found] " + methodName, e);
            return;
        }
        try {
            method.invoke(null, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
