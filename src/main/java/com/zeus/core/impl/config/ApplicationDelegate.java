/*
 * Routes the host Application's lifecycle into SDK setup and into a list of IZeusApplication
 * proxies. dispatchAttachBaseContext runs first: it loads the native library and MultiDex, and
 * reads the SDK config. It then builds the proxy list from manifest meta-data, with listed SDK
 * proxies before the game's, and forwards attachBaseContext. onApplicationCreate initialises the
 * SDK subsystems in a fixed order and then forwards onCreate; the other dispatch methods forward
 * callbacks unchanged. exitApp reports offline state, notifies the game and schedules SdkExitTask,
 * which tears the SDK down and ends the process.
 */
package com.zeus.core.impl.config;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.zeus.account.impl.manager.AccountManager;
import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.cash.impl.internal.CashManager;
import com.zeus.core.api.base.IZeusApplication;
import com.zeus.core.api.base.OnGameExitListener;
import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.LogResult;
import com.zeus.core.impl.base.LogType;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.errorreport.CrashReporter;
import com.zeus.core.impl.internal.service.PersonalizedAdsManager;
import com.zeus.core.impl.callback.HttpClient2;
import com.zeus.core.impl.callback.NetworkStateListener;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.internal.channel.hook.ApplicationHook;
import com.zeus.core.impl.internal.channel.policy.PolicyUrls;
import com.zeus.core.impl.internal.component.ComponentManager;
import com.zeus.core.impl.oaid.OaidManager;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.internal.service.ServiceManager;
import com.zeus.core.impl.storage.WebViewHelper;
import com.zeus.core.impl.permission.PermissionManager;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.download.impl.apk.ApkDownloadManager;
import com.zeus.indulgence.impl.limit.IndulgenceController;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.impl.channel.PayManager;
import com.zeus.policy.impl.privacy.PrivacyPolicyManager;
import com.zeus.realname.impl.certification.RealNameManager;
import com.zeus.realname.impl.certification.ReportState;
import com.zeus.user.impl.channel.UserServiceManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ApplicationDelegate {

    static final String TAG = "com.zeus.core.impl.a.a.f";

    /**
     * Set by both dispatchAttachBaseContext and onApplicationCreate; until one of them runs,
     * getApplication and getContext return null.
     */
    private static Application application;
    private static Context context;
    private static OnGameExitListener gameExitListener;
    /**
     * Rebuilt, after clearing, in dispatchAttachBaseContext; every dispatch method calls proxies
     * in this insertion order.
     */
    private static List<IZeusApplication> proxies = new ArrayList<>();

    /**
     * Instantiates the class through its public no-arg constructor. Returns null for an empty
     * name, or when the class is missing, abstract or inaccessible, after printing the stack
     * trace. A ClassCastException for a class of another type is not among the caught exceptions
     * and reaches the caller.
     */
    private static IZeusApplication createProxy(String className) {
        IZeusApplication proxy = null;
        if (!TextUtils.isEmpty(className)) {
            try {
                proxy = (IZeusApplication) Class.forName(className)
                        .newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return proxy;
    }

    public static void dispatchTrimMemory(int level) {
        for (IZeusApplication proxy : proxies) {
            proxy.onProxyTrimMemory(level);
        }
    }

    /**
     * Relies on dispatchAttachBaseContext having run, since it reads SdkConfig and forwards
     * onCreate to the proxies loaded there.
     */
    public static void onApplicationCreate(Application app) {
        LogUtils.d(TAG, "[Application onCreate] ");
        application = app;
        context = application.getApplicationContext();
        disableHiddenApiWarning();
        ZeusCache.getInstance().init(application);
        // The WebView data directory suffix is set only once the privacy policy has been accepted.
        if (PrivacyPolicyManager.isPrivacyPolicyAgreed()) {
            WebViewHelper.setWebViewDataDirectorySuffix(context);
        }
        ZeusSDK.getInstance().init(context);
        NetworkStateListener.register();
        ServiceManager.getInstance().init();
        CrashReporter.init(context);
        ComponentManager.getInstance().init(application);
        ZeusCache.getInstance().init(application);
        OaidManager.init(context);
        PersonalizedAdsManager.getInstance().init(context);
        ZeusStorageManager.getInstance().init(context);
        ActivityStack.register(application);
        PermissionManager.register();
        IndulgenceController.init();
        AccountManager.init(); //初始化账号管理器
        ApkDownloadManager.init(application, SdkConfig.isDebugMode());
        CashManager.init(application);
        AnalyticsManager.getInstance().init(application);
        HttpClient2.init(context);
        ZeusSDK.getInstance().saveFirstLaunchedTime();
        PayManager.getInstance().init(context);
        PrivacyPolicyManager.registerLifecycleListener();
        RealNameManager.registerLifecycleListener();
        LoginManager.registerLifecycleListener();
        PolicyUrls.init(context);
        // Proxies receive onCreate only after every SDK subsystem above has been initialised.
        for (IZeusApplication proxy : proxies) {
            proxy.onProxyCreate(application);
        }
        DebugLogManager.log(LogType.ZEUS_APPLICATION, LogResult.OK, "onCreate");
        // The process name is looked up only after privacy-policy agreement; otherwise an empty
        // string is logged.
        LogUtils.d(TAG, "[Application process] " + (ZeusSDK.getInstance().isAgreePrivacyPolicy() ? AppUtils
        .getProcessName(context) : ""));
    }

    public static void dispatchAttachBaseContext(Application app, Context base) {
        // Loaded before anything else; if the library is missing, the UnsatisfiedLinkError is not
        // caught and startup stops here.
        System.loadLibrary("ares");

        // Android 5.0 以下版本分包
        MultiDex.install(app);

        application = app;
        context = application.getApplicationContext();
        LogUtils.i(TAG, "[attachBaseContext] ");
        // Comes before the two proxy loaders, which read SdkConfig.getMetaData().
        SdkConfig.init(application);
        PolicyUrls.load(application);
        ApplicationHook.install(application);
        // Clearing first means a repeated call does not register the same proxies twice.
        proxies.clear();
        loadApplicationProxies();
        // The game's proxy is added after the SDK proxies, so it receives each callback last.
        loadGameApplicationProxy();
        for (IZeusApplication proxy : proxies) {
            proxy.onProxyAttachBaseContext(app, base);
        }
    }

    public static void dispatchConfigurationChanged(Configuration config) {
        for (IZeusApplication proxy : proxies) {
            proxy.onProxyConfigurationChanged(config);
        }
    }

    /**
     * Holds a single listener: a later call replaces the earlier one, and passing null means
     * exitApp notifies no one.
     */
    public static void setGameExitListener(OnGameExitListener gameExitListener) {
        ApplicationDelegate.gameExitListener = gameExitListener;
    }

    public static void exitApp() {
        LogUtils.d(TAG, "[exit app] ");
        RealNameManager.report(ReportState.OFFLINE);
        UserServiceManager.getInstance().reportGameState(0);
        if (gameExitListener != null) {
            gameExitListener.onGameExit();
        }
        // Teardown is deferred 500 ms on the main thread, so exitApp returns before anything is
        // released.
        ZeusSDK.getInstance().runOnMainThread(new SdkExitTask(), 500); //延迟0.5s结束SDK，单位毫秒
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return context;
    }

    public static void dispatchLowMemory() {
        for (IZeusApplication proxy : proxies) {
            proxy.onProxyLowMemory();
        }
    }

    public static void dispatchTerminate() {
        for (IZeusApplication proxy : proxies) {
            proxy.onProxyTerminate();
        }
    }

    /**
     * Reads one class name from the ZEUS_GAME_APPLICATION meta-data entry; a missing key or a
     * class that cannot be created adds nothing.
     */
    private static void loadGameApplicationProxy() {
        Bundle metaData = SdkConfig.getMetaData();
        if (metaData != null && metaData.containsKey("ZEUS_GAME_APPLICATION")) {
            String gameApplicationProxyClazzName = metaData.getString("ZEUS_GAME_APPLICATION");
            IZeusApplication zeusApplication = createProxy(gameApplicationProxyClazzName);
            if (zeusApplication != null) {
                LogUtils.d(TAG, "[add a new application proxy] " + gameApplicationProxyClazzName);
                proxies.add(zeusApplication);
            }
        }
    }

    /**
     * 加载SDK动态代理工程名称
     */
    private static void loadApplicationProxies() {
        Bundle metaData = SdkConfig.getMetaData();
        if (metaData != null && metaData.containsKey("ZEUS_APPLICATION_PROXY_NAME")) {
            String names = metaData.getString("ZEUS_APPLICATION_PROXY_NAME");
            if (names != null && !TextUtils.isEmpty(names)) {
                // Example: "a.B,,c.D" splits into "a.B", "" and "c.D"; the empty piece is skipped,
                // leaving two proxies if both classes load. Names are not trimmed, so "a.B, c.D"
                // looks up " c.D", which fails and adds nothing.
                String[] classNames = names.split(",");
                for (String name : classNames) {
                    if (!TextUtils.isEmpty(name)) {
                        LogUtils.d(TAG, "[add a new application proxy] " + name);
                        IZeusApplication zeusApplication = createProxy(name);
                        if (zeusApplication != null) {
                            proxies.add(zeusApplication);
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses reflection to get the current ActivityThread and set its mHiddenApiWarningShown field
     * to true. Any exception or error is ignored, and startup continues.
     */
    @SuppressLint("PrivateApi")
    private static void disableHiddenApiWarning() {
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            //ignore
        } catch (Throwable throwable) {
            //ignore
        }
    }

}
