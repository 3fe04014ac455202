/*
 * Requests a fresh A/B configuration when the network is up. It sends the group tag cached by the
 * last successful parse, or an empty tag when none is cached. Without a network, no request is
 * made and no callback runs.
 */
package com.zeus.abtesting.config;

import com.zeus.abtesting.api.AbTestingApi;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.utils.NetworkUtils;

class ConfigFetchTask implements Runnable {

    final AbTestingManager manager;

    ConfigFetchTask(AbTestingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext())) {
            String abTestingGroupValue = ZeusCache.getInstance().getString("cache_ab_testing_group");
            if (abTestingGroupValue == null) {
                abTestingGroupValue = "";
            }

            AbTestingApi.requestConfig(abTestingGroupValue, new ConfigRequestCallback(this));
        }
    }

}
