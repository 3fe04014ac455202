/*
 * Updates the persisted launch statistics at session start and then emits the launch event. It
 * resets the owner's isUpgrade and launchCount, loads or creates the stored user totals, bumps the
 * total and per-day launch counters in the owner's store, and detects an upgrade by comparing
 * version codes. The resulting flag and count are written to the owner before
 * owner.sendLaunchEvent is called with them.
 */
package com.zeus.analytics.impl.event;

import android.text.TextUtils;

import com.zeus.analytics.impl.event.store.EveryDayInfo;
import com.zeus.analytics.impl.event.store.UserTotalInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.DateUtils;

class InitSessionTask implements Runnable {
    final AnalyticsManager owner;

    InitSessionTask(AnalyticsManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Defaults kept when there is no store or no stored user record: not an upgrade, launch
        // number 1.
        owner.isUpgrade = false;
        owner.launchCount = 1;
        if (owner.store != null) {
            long curTimestamp = DateUtils.getCurrentTimeMillis();
            int versionCode = ZeusSDK.getInstance().getAppVersionCode();
            String versionName = ZeusSDK.getInstance().getAppVersionName();

            UserTotalInfo userInfo = owner.store.getUserInfo();
            // No stored user record is treated as a first launch: a new record is seeded with
            // launch count 1, the first-launch time, the current version and the current pay
            // amount, then inserted.
            if (userInfo == null) {
                userInfo = new UserTotalInfo();
                userInfo.setTotalLaunchCount(owner.launchCount);
                userInfo.setUserCreateTime(ZeusSDK.getInstance().getFirstLaunchedTime());
                userInfo.setAppVersionCode(versionCode);
                userInfo.setAppVersionName(versionName);
                String userId = "";
                if (!TextUtils.isEmpty(userId)) {
                }
                userInfo.setUserId("");
                userInfo.setTotalRechargeCount(0);
                userInfo.setTotalRechargeMoney(ZeusSDK.getInstance().getPayAmount());

                owner.store.insertUserInfo(userInfo);
            } else {
                // For an existing user the stored total is incremented, e.g. 4 becomes 5, and that
                // value also becomes the owner's launch count.
                int launchCount = userInfo.getTotalLaunchCount();
                launchCount += 1;

                userInfo.setTotalLaunchCount(launchCount);

                owner.launchCount = launchCount;

                long userCreateTime = userInfo.getUserCreateTime();
                // A record saved without a creation time gets the first-launch time filled in
                // here.
                if (userCreateTime == 0) {
                    userInfo.setUserCreateTime(ZeusSDK.getInstance().getFirstLaunchedTime());
                }

                long lastVersionCode = userInfo.getAppVersionCode();
                // An upgrade needs both codes non-zero and the current one higher, e.g. stored 12
                // and current 13 sets the flag; a 0 on either side, an equal code or a lower code
                // leaves it false.
                if (versionCode != 0 && lastVersionCode != 0 && versionCode > lastVersionCode) {
                    owner.isUpgrade = true;
                }

                userInfo.setAppVersionCode(versionCode);
                userInfo.setAppVersionName(versionName);

                owner.store.updateUserInfo(userInfo);
            }

            // Per-day counters are keyed by the formatted date string; if formatting yields an
            // empty string, the daily row is not touched.
            String todayTimeString = DateUtils.getDateStringOfYearMonthDay(curTimestamp);
            if (!TextUtils.isEmpty(todayTimeString)) {
                EveryDayInfo everyDayInfo = owner.store.getEveryDayInfo(todayTimeString);
                // The first launch of a day inserts a row with count 1; later launches that day
                // add 1 to the stored count.
                if (everyDayInfo == null) {
                    everyDayInfo = new EveryDayInfo();
                    everyDayInfo.setDate(todayTimeString);
                    everyDayInfo.setTodayLaunchCount(1);

                    owner.store.insertEveryDayInfo(everyDayInfo);
                } else {
                    int todayLaunchCount = everyDayInfo.getTodayLaunchCount();
                    todayLaunchCount += 1;

                    everyDayInfo.setTodayLaunchCount(todayLaunchCount);
                    owner.store.updateEveryDayInfo(everyDayInfo);
                }
            }
        }

        // Runs even when the store is null, so the launch event still goes out with the default
        // values.
        owner.sendLaunchEvent(owner.isUpgrade, owner.launchCount);
    }
}
