/*
 * Passes the result of a fetch back to the manager: a data string goes to parseConfig. A failure
 * logs the code and message and deletes the cached data and group, so the next init has nothing to
 * replay. The in-memory configInfo and stored end times are left untouched.
 */
package com.zeus.abtesting.config;

import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

class ConfigRequestCallback implements RequestCallback {

    final ConfigFetchTask task;

    ConfigRequestCallback(ConfigFetchTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String data) {

        task.manager.parseConfig(data);
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(AbTestingManager.TAG, "[load abtesting config failed] code=" + code + ",msg=" + msg);
        ZeusCache.getInstance().delete("cache_ab_testing_data");
        ZeusCache.getInstance().delete("cache_ab_testing_group");
    }
}
