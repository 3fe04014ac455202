package com.zeus.core.impl.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.internal.crypto.RequestEncryptor;
import com.zeus.log.api.LogUtils;

/**
 * SDK本地缓存（SharedPreferences zeus_cache），未init时从ZeusSDK的上下文自行初始化
 */
public class ZeusCache {
    private static final String TAG = "com.zeus.core.impl.cache.ZeusCache";
    private static final ZeusCache INSTANCE = new ZeusCache();
    private SharedPreferences prefs;

    public static ZeusCache getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (application != null) {
            prefs = application.getSharedPreferences("zeus_cache", Context.MODE_PRIVATE);
        }
    }

    public synchronized void destroy() {
        prefs = null;
    }

    private synchronized SharedPreferences prefs() {
        if (prefs == null) {
            Context context = ZeusSDK.getInstance().getContext();
            if (context != null) {
                prefs = context.getSharedPreferences("zeus_cache", Context.MODE_PRIVATE);
            } else {
                LogUtils.w(TAG, "[cache not ready] no context");
            }
        }
        return prefs;
    }

    public synchronized String getString(String key) {
        SharedPreferences sp = prefs();
        return sp != null ? sp.getString(key, "") : "";
    }

    public synchronized void saveString(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public synchronized boolean getBoolean(String key) {
        SharedPreferences sp = prefs();
        return sp != null && sp.getBoolean(key, false);
    }

    public synchronized void saveBoolean(String key, boolean value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public synchronized int getInt(String key) {
        SharedPreferences sp = prefs();
        return sp != null ? sp.getInt(key, 0) : 0;
    }

    public synchronized void saveInt(String key, int value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public synchronized long getLong(String key) {
        SharedPreferences sp = prefs();
        return sp != null ? sp.getLong(key, 0L) : 0L;
    }

    public synchronized void saveLong(String key, long value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public synchronized float getFloat(String key) {
        SharedPreferences sp = prefs();
        return sp != null ? sp.getFloat(key, 0f) : 0f;
    }

    public synchronized void saveFloat(String key, float value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putFloat(key, value).apply();
        }
    }

    public synchronized void delete(String key) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }

    public synchronized <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key);
        try {
            return json.isEmpty() ? null : JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtils.e(TAG, "[getObject] " + key, e);
            return null;
        }
    }

    public synchronized void saveObject(String key, Object value) {
        saveString(key, value == null ? "" : JSON.toJSONString(value));
    }

    public synchronized String getStringEncryption(String key) {
        String value = getString(key);
        return value.isEmpty() ? "" : RequestEncryptor.decrypt(value);
    }

    public synchronized void saveStringEncryption(String key, String value) {
        saveString(key, value == null ? "" : RequestEncryptor.encrypt(value));
    }
}
