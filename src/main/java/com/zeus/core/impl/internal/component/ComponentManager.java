package com.zeus.core.impl.internal.component;

import android.app.Application;
import android.os.Bundle;

import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.internal.service.ServiceManager;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 非服务类插件(如广告插件), 由 meta-data ZEUS_COMPONENTS (逗号分隔的类名) 声明
 */
public class ComponentManager {
    private static final String TAG = "com.zeus.core.impl.internal.component.ComponentManager";
    private static ComponentManager instance;

    private final List<Object> components = new CopyOnWriteArrayList<>();

    public static synchronized ComponentManager getInstance() {
        if (instance == null) {
            instance = new ComponentManager();
        }
        return instance;
    }

    public void init(Application application) {
        components.clear();
        Bundle metaData = SdkConfig.getMetaData();
        Object names = metaData != null ? metaData.get("ZEUS_COMPONENTS") : null;
        if (names != null) {
            for (String cls : String.valueOf(names).split(",")) {
                register(ServiceManager.newInstance(cls.trim()));
            }
        }
        LogUtils.d(TAG, "[components] " + components);
    }

    public void register(Object component) {
        if (component != null && !components.contains(component)) {
            components.add(component);
        }
    }

    public List<Object> getComponents() {
        return new ArrayList<>(components);
    }

    public void destroy() {
        components.clear();
    }
}
