/*
 * Closes an open level attempt as failed. It reads the level's stored record and checks that the
 * level was started and has not yet ended, then marks it failed in the store. It then reports the
 * scene, the attempt count and the play duration to every service. Without a store the task does
 * nothing; without a matching open start it only logs a warning.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.event.store.LevelInfo;
import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.log.api.LogUtils;

class LevelFailTask implements Runnable {
    final AnalyticsManager owner;
    final String levelId;

    LevelFailTask(AnalyticsManager owner, String levelId) {
        this.owner = owner;
        this.levelId = levelId;
    }

    @Override
    public void run() {
        // With no store, nothing is logged or reported.
        if (owner.store != null) {
            LevelInfo levelInfo = owner.store.getLevelInfo(levelId);
            if (levelInfo != null) {
                String scene = levelInfo.getScene();
                int levelCount = levelInfo.getLevelCount();

                int levelState = levelInfo.getLevelState();
                // Only state 0, written by the level-start task, counts as an open attempt. A
                // level already marked failed (-1) falls to the warning, so a second fail after a
                // single start is not reported twice.
                if (levelState == 0) {
                    long startTimestamp = levelInfo.getTimestamp();
                    long endTimestamp = DateUtils.getCurrentTimeMillis();
                    long duration = endTimestamp - startTimestamp;
                    // A negative span is reported as 0: start 5000 and now 4000 give -1000, which
                    // becomes 0.
                    duration = duration >= 0 ? duration : 0;

                    // state -1: level failed
                    levelInfo.setLevelState(-1);
                    // The failed state is persisted before any service is called.
                    owner.store.updateLevelInfo(levelInfo);

                    if (owner.services != null && owner.services.size() > 0) {
                        for (IAnalyticsService service : owner.services) {
                            service.onLevelFailed(levelId, scene, levelCount, duration);
                        }
                    }
                } else {
                    LogUtils.w(AnalyticsManager.TAG, "[关卡失败事件，未找到关卡开始事件，请先调用关卡开始事件] " + levelId);
                }
            } else {
                // Reached when no record exists for this level id, meaning no start was ever
                // stored.
                LogUtils.w(AnalyticsManager.TAG, "[关卡失败事件，未找到关卡开始事件，请先调用关卡开始事件] " + levelId);
            }
        }
    }
}
