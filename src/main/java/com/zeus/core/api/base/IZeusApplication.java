package com.zeus.core.api.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * SDK插件/游戏的Application代理，类名配置在meta-data ZEUS_APPLICATION_PROXY_NAME、ZEUS_GAME_APPLICATION
 */
public interface IZeusApplication {

    void onProxyAttachBaseContext(Application application, Context base);

    void onProxyCreate(Application application);

    void onProxyConfigurationChanged(Configuration config);

    void onProxyLowMemory();

    void onProxyTerminate();

    void onProxyTrimMemory(int level);
}
