package com.zeus.core.impl.internal.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.base.net.DefaultNetRequestService;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.log.api.LogUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务注册表: 内置 net_request_service, 以及 meta-data ZEUS_SERVICE_&lt;name&gt; (逗号分隔的类名) 声明的服务
 */
public class ServiceManager {
    private static final String TAG = "com.zeus.core.impl.internal.service.ServiceManager";
    private static final String META_PREFIX = "ZEUS_SERVICE_";
    private static final String DEFAULT_USER_SERVICE = "com.zeus.user.impl.ifc.DefaultUserService";
    private static ServiceManager instance;

    private final Map<String, List<IService>> services = new LinkedHashMap<>();

    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    public synchronized void init() {
        services.clear();
        register("net_request_service", new DefaultNetRequestService());
        Bundle metaData = SdkConfig.getMetaData();
        if (metaData != null) {
            for (String key : metaData.keySet()) {
                Object value = metaData.get(key);
                if (key.startsWith(META_PREFIX) && value != null) {
                    for (String cls : String.valueOf(value).split(",")) {
                        Object obj = newInstance(cls.trim());
                        if (obj instanceof IService) {
                            register(key.substring(META_PREFIX.length()), (IService) obj);
                        } else if (obj != null) {
                            LogUtils.w(TAG, "[not a service] " + cls);
                        }
                    }
                }
            }
        }
        if (!services.containsKey("user_service")) {
            Object obj = newInstance(DEFAULT_USER_SERVICE);
            if (obj instanceof IService) {
                register("user_service", (IService) obj);
            }
        }
        LogUtils.d(TAG, "[services] " + services.keySet());
    }

    /**
     * 按类名创建对象: 有静态 getInstance() 的用它(单例), 否则用无参构造
     */
    public static Object newInstance(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            try {
                Method m = clazz.getMethod("getInstance");
                if (Modifier.isStatic(m.getModifiers()) && clazz.isAssignableFrom(m.getReturnType())) {
                    return m.invoke(null);
                }
            } catch (NoSuchMethodException e) {
                // no singleton accessor
            }
            return clazz.newInstance();
        } catch (Throwable t) {
            LogUtils.e(TAG, "[create failed] " + className, t);
            return null;
        }
    }

    public synchronized void register(String name, IService service) {
        if (TextUtils.isEmpty(name) || service == null) {
            return;
        }
        List<IService> list = services.get(name);
        if (list == null) {
            list = new ArrayList<>();
            services.put(name, list);
        }
        list.add(service);
        LogUtils.d(TAG, "[register] " + name + "=" + service.getClass().getName());
    }

    public synchronized IService getService(String name) {
        List<IService> list = services.get(name);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public synchronized List<IService> getServices(String name) {
        List<IService> list = services.get(name);
        return list == null ? new ArrayList<IService>() : new ArrayList<>(list);
    }

    public synchronized List<IService> getAllServices() {
        List<IService> all = new ArrayList<>();
        for (List<IService> list : services.values()) {
            all.addAll(list);
        }
        return all;
    }

    public synchronized void release() {
        services.clear();
    }
}
