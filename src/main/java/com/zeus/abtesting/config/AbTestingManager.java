/*
 * Holds the current A/B testing group and its key/value settings and serves typed lookups over
 * them. init replays the configuration cached by an earlier parse, and fetchConfig asks the server
 * for a fresh one. Both hand their work to ZeusSDK.post. ConfigParseTask is what fills configInfo,
 * so until a parse succeeds every lookup returns its default.
 */
package com.zeus.abtesting.config;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.abtesting.core.entity.ConfigInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.utils.NumberUtils;

public class AbTestingManager {

    static final String TAG = "com.zeus.abtesting.a.d";

    private static final Object LOCK = new Object();

    private static AbTestingManager instance;

    /**
     * Written by ConfigParseTask and null until a valid, unexpired configuration has been parsed.
     */
    ConfigInfo configInfo;

    private AbTestingManager() {
    }

    public static AbTestingManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AbTestingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for an empty or unknown key, which each typed getter below turns into its own
     * default.
     */
    private String getConfigValue(String key) {
        if (!TextUtils.isEmpty(key) && hasKey(key)) {
            return configInfo.getConfig().get(key);
        }
        return null;
    }

    final void parseConfig(String configJson) {
        ZeusSDK.getInstance().post(new ConfigParseTask(this, configJson));
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Uses the raw JSON last saved by ConfigParseTask; with nothing cached, the parse task
        // does nothing.
        String abTestingConfig = ZeusCache.getInstance().getString("cache_ab_testing_data");
        parseConfig(abTestingConfig);
    }


    public boolean hasKey(String key) {
        return configInfo != null && configInfo.getConfig() != null &&
                configInfo.getConfig().containsKey(key);
    }

    public String getTag() {
        return configInfo != null ? configInfo.getTag() : null;
    }

    public boolean getBoolean(String key) {
        String value = getConfigValue(key);
        // Text that NumberUtils.isBoolean rejects yields false rather than going through
        // Boolean.valueOf.
        return !TextUtils.isEmpty(value) && NumberUtils.isBoolean(value) ? Boolean.valueOf(value) : false;
    }

    public byte[] getBytes(String key) {
        String value = getConfigValue(key);
        // A missing value gives an empty array; otherwise the text is converted with the platform
        // default charset.
        return !TextUtils.isEmpty(value) ? value.getBytes() : new byte[0];
    }

    public double getDouble(String key) {
        String value = getConfigValue(key);
        return !TextUtils.isEmpty(value) && NumberUtils.isFloat(value) ? Double.valueOf(value) : 0;
    }

    public void fetchConfig() {

        ZeusSDK.getInstance().post(new ConfigFetchTask(this));
    }

    public float getFloat(String key) {
        String value = getConfigValue(key);
        return !TextUtils.isEmpty(value) && NumberUtils.isFloat(value) ? Float.valueOf(value) : 0;
    }

    public int getInt(String key) {
        String value = getConfigValue(key);
        // A missing value, or one that NumberUtils.isNumber rejects, gives 0 instead of going
        // through Integer.valueOf.
        return !TextUtils.isEmpty(value) && NumberUtils.isNumber(value) ? Integer.valueOf(value) : 0;
    }

    public long getLong(String key) {
        String value = getConfigValue(key);
        return !TextUtils.isEmpty(value) && NumberUtils.isNumber(value) ? Long.valueOf(value) : 0;
    }

    public String getString2(String key) {
        return getConfigValue(key);
    }
}
