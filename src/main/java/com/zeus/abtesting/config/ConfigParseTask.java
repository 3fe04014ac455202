/*
 * Parses a configuration JSON object with id, name, period and data fields into the manager's
 * ConfigInfo. A valid object is cached as the current data and group even when that group's run
 * has already ended. The run's end time is stored per group name on the first parse and is not
 * moved by later parses. An invalid object removes the cached data and group instead.
 */
package com.zeus.abtesting.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.abtesting.core.entity.ConfigInfo;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.log.api.LogUtils;

import java.util.HashMap;
import java.util.Map;

class ConfigParseTask implements Runnable {

    final AbTestingManager manager;

    final String configJson;

    ConfigParseTask(AbTestingManager manager, String configJson) {
        this.manager = manager;
        this.configJson = configJson;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(configJson)) {
            JSONObject configObj = JSON.parseObject(configJson);
            long id = configObj.getLongValue("id");
            String tag = configObj.getString("name");
            int period = configObj.getIntValue("period");

            JSONObject jsonValue = configObj.getJSONObject("data");
            // All four fields must be present and positive. For example, id 0 or a missing name
            // sends control to the else branch, which clears the cache.
            if (!TextUtils.isEmpty(tag) && jsonValue != null && id > 0 && period > 0) {
                ZeusCache.getInstance().saveString("cache_ab_testing_data", configJson);
                ZeusCache.getInstance().saveString("cache_ab_testing_group", tag);

                long endTime = ZeusCache.getInstance().getLong("cache_ab_testing_end_time_" + tag);
                LogUtils.d(AbTestingManager.TAG, "[ab testing end time] " + endTime);
                long curTime = DateUtils.getCurrentTimeMillis();
                // Past the stored end time the JSON stays cached, but configInfo is left as it
                // was, so this parse does not apply the group's settings.
                if(endTime > 0 && curTime >= endTime) {
                    LogUtils.w(AbTestingManager.TAG, "[ab test time ending] " + endTime);
                    return;
                }

                manager.configInfo = new ConfigInfo();
                // Each non-null data value is kept as its String.valueOf text, so numbers and
                // booleans become strings that the manager's typed getters parse back.
                Map<String, String> config = new HashMap<>();
                for (Map.Entry<String, Object> entry : jsonValue.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (!TextUtils.isEmpty(key) && value != null) {
                        config.put(key, String.valueOf(value));
                    }
                }
                manager.configInfo.setId(id);
                manager.configInfo.setTag(tag);
                manager.configInfo.setConfig(config);
                LogUtils.d(AbTestingManager.TAG, "[parse abtesting config success] " + manager.configInfo);
                // For example, period 7 stores curTime + 604,800,000 ms. A later parse of the same
                // group finds endTime > 0 and keeps that deadline.
                if(endTime <= 0) {
                    // period is in days
                    ZeusCache.getInstance().saveLong("cache_ab_testing_end_time_" + tag,
                            curTime + (period * 24 * 60 * 60 * 1000L));
                }
            } else {
                ZeusCache.getInstance().delete("cache_ab_testing_data");
                ZeusCache.getInstance().delete("cache_ab_testing_group");
            }
        }
    }

}
