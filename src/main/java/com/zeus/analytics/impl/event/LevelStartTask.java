/*
 * Opens a new attempt for a level. It creates or updates the stored level record with the scene,
 * the running attempt count, state 0 and the start time, then tells every service about the start.
 * The level-fail task reads this same record from the owner's store, so a start must come first
 * for a fail to be reported.
 */
package com.zeus.analytics.impl.event;

import android.text.TextUtils;

import com.zeus.analytics.impl.event.store.LevelInfo;
import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.core.impl.utils.DateUtils;

class LevelStartTask implements Runnable {
    final AnalyticsManager owner;
    final String levelId;
    final String extra;

    LevelStartTask(AnalyticsManager owner, String levelId, String extra) {
        this.owner = owner;
        this.levelId = levelId;
        this.extra = extra;
    }

    @Override
    public void run() {
        // With no store, the start is neither recorded nor reported.
        if (owner.store != null) {
            int levelCount = 1;
            LevelInfo levelInfo = owner.store.getLevelInfo(levelId);
            // On the first start of a level id, the record is created with count 1.
            if (levelInfo == null) {
                levelInfo = new LevelInfo();
                levelInfo.setLevelId(levelId);
                // A null or empty extra is stored as "" for the scene.
                levelInfo.setScene(TextUtils.isEmpty(extra) ? "" : extra);
                levelInfo.setLevelCount(levelCount);
                // state 0: level started, not yet ended
                levelInfo.setLevelState(0);
                levelInfo.setTimestamp(DateUtils.getCurrentTimeMillis());

                owner.store.insertLevelInfo(levelInfo);
            } else {
                // Each repeat start adds one to the stored count, so a stored 3 becomes 4. The
                // record is reset to open state 0 with a fresh timestamp, whatever state the last
                // attempt ended in.
                levelCount += levelInfo.getLevelCount();

                levelInfo.setLevelId(levelId);
                levelInfo.setScene(TextUtils.isEmpty(extra) ? "" : extra);
                levelInfo.setLevelCount(levelCount);
                levelInfo.setLevelState(0);
                levelInfo.setTimestamp(DateUtils.getCurrentTimeMillis());

                owner.store.updateLevelInfo(levelInfo);
            }

            if (owner.services != null && owner.services.size() > 0) {
                for (IAnalyticsService service : owner.services) {
                    // Services receive the raw extra, which may still be null, rather than the
                    // normalized scene stored above.
                    service.onLevelStart(levelId, extra, levelCount);
                }
            }
        }
    }
}
