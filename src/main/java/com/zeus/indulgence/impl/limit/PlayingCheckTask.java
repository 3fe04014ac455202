/*
 * Timer task that calls IndulgenceController.isPlayAllowedNow and ignores its result here. It
 * skips the call when timeCheckActive is set or when the game's activity is not on top. Exceptions
 * are caught and printed, because an uncaught exception in a TimerTask would end the Timer's
 * thread.
 */
package com.zeus.indulgence.impl.limit;

import com.zeus.core.impl.config.ActivityStack;
import com.zeus.log.api.LogUtils;

import java.util.TimerTask;

final class PlayingCheckTask extends TimerTask {

    @Override
    public void run() {
        try {
            // 0. 正在游戏,不检测时间限制
            if (IndulgenceController.timeCheckActive) {
                LogUtils.d(IndulgenceController.TAG, "[playing game] ");
                return;
            }
            // 1. 检测当前界面是否在进程的栈顶(不是，不再检测游戏时间限制)
            if (ActivityStack.isCurrentActivityTop()) {
                // 2. 判断是否有权限继续游戏
                IndulgenceController.isPlayAllowedNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
