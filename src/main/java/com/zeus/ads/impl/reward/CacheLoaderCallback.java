/*
 * Receives the result of a background cache load started by CacheTask and resets the owning
 * manager's timeoutLevel to 0 when at least one ad loaded.
 */
package com.zeus.ads.impl.reward;

import com.zeus.log.api.LogUtils;

import java.util.List;

class CacheLoaderCallback implements RewardVideoAdLoader.LoaderListener {

    final CacheTask task;

    CacheLoaderCallback(CacheTask task) {
        this.task = task;
    }

    @Override
    public void onAllLoaded(List<RewardVideoAdInfo> successList, List<RewardVideoAdInfo> failedList, String resultMessage) {
        LogUtils.d(RewardVideoManager.TAG, "[to cache reward video ad is all return] successList=" + successList + ",failedList=" + failedList + ",msg=" + resultMessage);
        // A null or empty success list leaves timeoutLevel as CacheTask last set it.
        if (successList != null && successList.size() > 0) {
            task.owner.timeoutLevel = 0;
        }
    }
}
