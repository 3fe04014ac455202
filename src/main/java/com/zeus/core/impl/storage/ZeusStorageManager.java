package com.zeus.core.impl.storage;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.abtesting.config.AbTestingManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.callback.HttpClient2;
import com.zeus.core.impl.utils.NumberUtils;
import com.zeus.log.api.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 在线开关配置（只读）：先用缓存，再从服务器 zeus_load_switch_config 拉取并缓存
 */
public class ZeusStorageManager {
    private static final String TAG = "com.zeus.core.impl.storage.ZeusStorageManager";
    private static final String CACHE_KEY = "zeus_switch_config_cache";
    private static final ZeusStorageManager INSTANCE = new ZeusStorageManager();
    private Map<String, String> values;

    public static ZeusStorageManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        map();
        // Application.onCreate 结束后（网络服务已就绪）再拉取
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                fetch();
            }
        });
    }

    private void fetch() {
        String url = HttpClient2.getUrl("zeus_load_switch_config");
        if (TextUtils.isEmpty(url)) {
            LogUtils.w(TAG, "[load switch config] url is null");
            return;
        }
        try {
            url += "?appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey(), "UTF-8")
                    + "&channel=" + URLEncoder.encode(ZeusSDK.getInstance().getChannelName(), "UTF-8")
                    + "&versionCode=" + ZeusSDK.getInstance().getAppVersionCode();
        } catch (Exception e) {
            LogUtils.e(TAG, "[load switch config] ", e);
        }
        HttpClient2.get(url, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = JSON.parseObject(result);
                    JSONObject data = json != null && json.getIntValue("code") == 1 ? json.getJSONObject("data") : null;
                    if (data != null) {
                        update(data);
                        ZeusCache.getInstance().saveString(CACHE_KEY, data.toJSONString());
                    } else {
                        LogUtils.w(TAG, "[load switch config failed] " + result);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "[load switch config parse error] ", e);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.w(TAG, "[load switch config failed] code=" + code + ",msg=" + msg);
            }
        });
    }

    private synchronized void update(JSONObject data) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (entry.getValue() != null) {
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        values = map;
    }

    private synchronized Map<String, String> map() {
        if (values == null) {
            values = new HashMap<>();
            String cache = ZeusCache.getInstance().getString(CACHE_KEY);
            if (!TextUtils.isEmpty(cache)) {
                try {
                    update(JSON.parseObject(cache));
                } catch (Exception e) {
                    LogUtils.e(TAG, "[switch config cache error] ", e);
                }
            }
        }
        return values;
    }

    public synchronized void destroy() {
        values = null;
    }

    public synchronized boolean containsKey(String key) {
        return map().containsKey(key);
    }

    public synchronized String getString(String key) {
        return map().get(key);
    }

    public synchronized boolean getBoolean(String key) {
        String v = getString(key);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    public synchronized int getInt(String key) {
        String v = getString(key);
        try {
            return NumberUtils.isNumber(v) ? Integer.parseInt(v) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized float getFloat(String key) {
        String v = getString(key);
        return NumberUtils.isFloat(v) ? Float.parseFloat(v) : 0f;
    }

    public String getABTestingTag() {
        return AbTestingManager.getInstance().getTag();
    }

    public void setAdPlatform(String platform) {
        ZeusCache.getInstance().saveString("core_ad_platform", platform);
    }
}
