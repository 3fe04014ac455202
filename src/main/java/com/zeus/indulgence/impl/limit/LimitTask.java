/*
 * Runnable that does nothing unless checkLimit is true. It also needs the game's activity to be on
 * top and the app to have a foreground activity. When both hold, it logs an indulgence_limit
 * analytics event, notifies the controller of the time limit and asks it to prepare and show pay
 * info, passing exitOnLimit through.
 */
package com.zeus.indulgence.impl.limit;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.config.ActivityStack;

final class LimitTask implements Runnable {

    final boolean checkLimit;
    final boolean exitOnLimit;

    LimitTask(boolean checkLimit, boolean exitOnLimit) {
        this.checkLimit = checkLimit;
        this.exitOnLimit = exitOnLimit;
    }

    @Override
    public void run() {
        if (!checkLimit) {
            return;
        }

        // 1. 游戏当前界面在进程中的栈顶, 且应用在前台, 则显示支付限制对话框
        if (ActivityStack.isCurrentActivityTop() && ActivityStack.hasForegroundActivity()) {
            // 记录事件, 检测到支付信息
            AnalyticsManager.getInstance().trackCustomEvent("indulgence_limit");
            IndulgenceController.notifyTimeLimit();
            IndulgenceController.prepareAndShowPayInfo(exitOnLimit);
        }
    }
}
