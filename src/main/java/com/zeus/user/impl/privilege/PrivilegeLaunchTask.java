/*
 * Runs after a launch check and tells the game-center launch listener which kind of start it was,
 * reporting a game-center start at most once per calendar day. It shares the static flags in
 * GameCenterLauncher: it reads and clears fromGameCenter, gameCenterStartFlag and
 * launchedFromIntent. It also writes the per-day cache key that shouldShowPrivilege reads.
 */
package com.zeus.user.impl.privilege;

import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.log.api.LogUtils;

final class PrivilegeLaunchTask implements Runnable {

    @Override
    public void run() {
        LogUtils.d(GameCenterLauncher.TAG, "[checkPrivilegeLaunch] ");
        // The key is ZEUS_PRIVILEGE_ plus today's date, so the flag resets each new day. Once set,
        // neither callback fires for the rest of that day.
        boolean privilegeUsed = ZeusCache.getInstance().getBoolean("ZEUS_PRIVILEGE_"
                + DateUtils.getDateOfYearMonthDay(System.currentTimeMillis()));
        if (!privilegeUsed) {
            // With no listener, nothing is reported and no flag is cleared, so a later run can
            // still report this launch.
            if (GameCenterLauncher.launchListener != null) {
                if (GameCenterLauncher.fromGameCenter) {
                    GameCenterLauncher.fromGameCenter = false;
                    LogUtils.d(GameCenterLauncher.TAG, "[onGameCenterLaunch] ");
                    if (GameCenterLauncher.launchListener != null) {
                        GameCenterLauncher.launchListener.onGameCenterLaunch(GameCenterLauncher.gameCenterStartFlag);
                    }
                    // Recorded only after a game-center start is reported, so normal launches
                    // never consume the day's flag.
                    ZeusCache.getInstance().saveBoolean("ZEUS_PRIVILEGE_"
                            + DateUtils.getDateOfYearMonthDay(System.currentTimeMillis()), true);
                    GameCenterLauncher.gameCenterStartFlag = false;
                } else {
                    // onNormalLaunch requires an earlier checkStartFromGameCenter call with a
                    // non-null intent. A run posted directly through postPrivilegeCheck without
                    // one reports nothing.
                    if (GameCenterLauncher.launchedFromIntent) {
                        LogUtils.d(GameCenterLauncher.TAG, "[onNormalLaunch] ");
                        if (GameCenterLauncher.launchListener != null) {
                            GameCenterLauncher.launchListener.onNormalLaunch();
                        }
                    }
                }
                GameCenterLauncher.launchedFromIntent = false;
            }
        }
    }
}
