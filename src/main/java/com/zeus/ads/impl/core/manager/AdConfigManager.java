package com.zeus.ads.impl.core.manager;

import android.app.Activity;

import com.zeus.ads.api.cache.VideoCache;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.impl.core.AdsManager;
import com.zeus.ads.impl.core.event.AdsHandlerManager;
import com.zeus.ads.impl.core.platform.AdPlatformSelector;
import com.zeus.ads.impl.core.platform.AdSceneManager;
import com.zeus.ads.impl.core.platform.config.PlatformConfig;
import com.zeus.core.impl.internal.component.ComponentManager;
import com.zeus.log.api.LogUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 广告插件表(meta-data ZEUS_COMPONENTS 中声明的 IAdPlugin, 按声明顺序)与广告模块的启动
 */
public class AdConfigManager {
    private static final String TAG = "com.zeus.ads.impl.core.manager.AdConfigManager";
    private static AdConfigManager instance;
    private boolean inited;

    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    public Map<AdPlatform, IAdPlugin> getConfig() {
        Map<AdPlatform, IAdPlugin> plugins = new LinkedHashMap<>();
        for (Object component : ComponentManager.getInstance().getComponents()) {
            if (component instanceof IAdPlugin && !plugins.containsKey(((IAdPlugin) component).getAdPlatform())) {
                plugins.put(((IAdPlugin) component).getAdPlatform(), (IAdPlugin) component);
            }
        }
        return plugins;
    }

    /**
     * 启动广告模块(SDK 初始化时调用): 广告线程、测试视频、配置、插件初始化、拉取服务器配置
     */
    public synchronized void init(Activity activity) {
        if (!inited) {
            inited = true;
            AdsHandlerManager.getInstance().startThread();
        }
        VideoCache.init(activity);
        AdsManager.getInstance().setActivity(activity);
        AdPlatformSelector.loadConfig();
        for (IAdPlugin plugin : getConfig().values()) {
            Map<String, String> params = PlatformConfig.getPosIds(plugin.getAdPlatform());
            LogUtils.d(TAG, "[init ad plugin] " + plugin.getAdPlatform());
            plugin.init(AdsManager.getInstance().getContext(), params != null ? params : new HashMap<String, String>());
        }
        AdSceneManager.loadAdSceneConfig();
        AdPlatformSelector.loadAdPlatConfig();
    }
}
