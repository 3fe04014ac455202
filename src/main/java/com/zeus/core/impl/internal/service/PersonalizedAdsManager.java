package com.zeus.core.impl.internal.service;

import android.content.Context;

import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.base.PersonalizedSwitchListener;
import com.zeus.core.impl.base.PrivatePolicyCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.internal.component.ComponentManager;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务注册表的入口(取服务, 隐私同意/个性化开关分发给服务和插件)
 */
public class PersonalizedAdsManager {
    private static final String TAG = "com.zeus.core.impl.internal.service.PersonalizedAdsManager";
    private static PersonalizedAdsManager instance;

    public static synchronized PersonalizedAdsManager getInstance() {
        if (instance == null) {
            instance = new PersonalizedAdsManager();
        }
        return instance;
    }

    public void init(Context context) {
        personalizedSwitch(!ZeusCache.getInstance().getBoolean("close_personalized"));
    }

    public IService getService(String name) {
        return ServiceManager.getInstance().getService(name);
    }

    public List<IService> getServices(String name) {
        return ServiceManager.getInstance().getServices(name);
    }

    private List<Object> all() {
        List<Object> list = new ArrayList<Object>(ServiceManager.getInstance().getAllServices());
        for (Object component : ComponentManager.getInstance().getComponents()) {
            if (!list.contains(component)) {
                list.add(component);
            }
        }
        return list;
    }

    public void onPrivacyPolicyAgree() {
        LogUtils.d(TAG, "[privacy policy agree] ");
        for (Object o : all()) {
            if (o instanceof PrivatePolicyCallback) {
                ((PrivatePolicyCallback) o).onPrivacyPolicyAgree();
            }
        }
    }

    public void personalizedSwitch(boolean isOn) {
        LogUtils.d(TAG, "[personalized switch] " + isOn);
        for (Object o : all()) {
            if (o instanceof PersonalizedSwitchListener) {
                ((PersonalizedSwitchListener) o).personalizedSwitch(isOn);
            }
        }
    }

    public void onAuthSuccess() {
        LogUtils.d(TAG, "[auth success] ");
    }

    public void destroy() {
        LogUtils.d(TAG, "[destroy] ");
        for (IService service : ServiceManager.getInstance().getAllServices()) {
            if (service instanceof IAnalyticsService) {
                ((IAnalyticsService) service).destroy();
            }
        }
    }
}
