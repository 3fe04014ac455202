package com.zeus.policy.impl.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zeus.log.api.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wi-Fi MAC 地址隐藏工具类
 */
public class WifiMacHider {

    private static final String TAG = "com.zeus.policy.impl.a.b.a";
    private static Object originalService;
    private static WifiInfo fakeWifiInfo;

    /**
     * Hook 掉 getConnectionInfo
     */
    public static void hookWifiInfo(Context context) {
        try {
            LogUtils.d(TAG, "[hook method start] getConnectionInfo");
            Context appContext = context.getApplicationContext();
            String methodName = "getConnectionInfo";
            Field sServiceField = WifiManager.class.getDeclaredField("mService");
            sServiceField.setAccessible(true);

            WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            originalService = sServiceField.get(wifiManager);

            String n = "android.net.wifi.IWifiManager";
            Class<?> IWifiManager = Class.forName(n);
            Object proxy = Proxy.newProxyInstance(IWifiManager.getClassLoader(), new Class[]{IWifiManager}, new ConnectionInfoHandler(methodName, originalService));

            sServiceField.set(wifiManager, proxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除 getConnectionInfo 的 hook
     */
    public static void unhookWifiInfo(Context context) {
        try {
            LogUtils.d(TAG, "[unhook method start] ");
            Context appContext = context.getApplicationContext();
            fakeWifiInfo = null;

            if (originalService != null) {
                Field sServiceField = WifiManager.class.getDeclaredField("mService");
                sServiceField.setAccessible(true);

                WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
                sServiceField.set(wifiManager, originalService);
            }
            originalService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class ConnectionInfoHandler implements InvocationHandler {
        private final String methodName;
        private Object original;

        public ConnectionInfoHandler(String methodName, Object original) {
            this.methodName = methodName;
            this.original = original;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            LogUtils.d(TAG, "[hook method invoke] " + method.getName());
            Object ret;
            if (methodName.equals(method.getName())) {
                if (fakeWifiInfo != null) {
                    ret = fakeWifiInfo;
                } else {
                    WifiInfo info = null;
                    try {
                        info = WifiInfo.class.newInstance();
                        ret = info;
                        Field selfMacField = WifiInfo.class.getDeclaredField("mMacAddress");
                        selfMacField.setAccessible(true);
                        selfMacField.set(ret, "");
                        fakeWifiInfo = info;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ret = info;
                    }
                    LogUtils.d(TAG, "[hook method return] " + ret);
                }
            } else {
                try {
                    ret = method.invoke(original, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            return ret;
        }
    }
}
