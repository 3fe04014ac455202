/*
 * Timer task that accumulates foreground play time per day and per ID card. Each run measures the
 * time since IndulgenceController.sessionStartTime and moves that start to now, so consecutive
 * runs cover adjacent intervals. An interval counts only if the app is in the foreground and it is
 * above 0 and at most 20 seconds. Counted intervals are added to the cached daily total and
 * reported to analytics; longer gaps are dropped.
 */
package com.zeus.indulgence.impl.limit;

import android.text.TextUtils;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.config.ActivityStack;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.impl.certification.RealNameManager;

import java.util.TimerTask;

final class PlayTimeTask extends TimerTask {

    @Override
    public void run() {
        // 处理游戏时间
        long sessionEndTime = DateUtils.getCurrentTimeMillis();
        // For example, runs at 10000 and 25000 ms give 15000 ms, which counts; a 30000 ms gap
        // would be discarded.
        long durationTime = sessionEndTime - (IndulgenceController.sessionStartTime);
        // 更新Session时间
        IndulgenceController.sessionStartTime = sessionEndTime;
        LogUtils.d(IndulgenceController.TAG, "[duration] " + durationTime);

        // 1. 应用是否在前台
        boolean onForeground = ActivityStack.hasForegroundActivity();
        LogUtils.d(IndulgenceController.TAG, "[appForeground] " + onForeground);
        // 2. 应用在前台, 且间隔时间在20秒以内时累计游戏时间
        if (onForeground && durationTime > 0 && durationTime <= 20 * 1000) {
            // 获取当前日期
            String yearMonthDay = DateUtils.getDateStringOfYearMonthDay(sessionEndTime);
            // 若已登录实名制用户, 则记录该用户的游戏时间
            String idCard = RealNameManager.getIdCard();
            // 身份证号不存在时使用空字符串
            if (TextUtils.isEmpty(idCard)) {
                // With no ID card, the cache key is only the prefix plus the date, so play without
                // an ID card shares one daily total.
                idCard = "";
            }

            // 游戏时间累计
            long totalPlayTime = ZeusCache.getInstance().getLong("Indulgence_Play_Time_" + yearMonthDay + idCard);
            totalPlayTime += durationTime;
            // 保存总游玩时间
            ZeusCache.getInstance().saveLong("Indulgence_Play_Time_" + yearMonthDay + idCard, totalPlayTime);

            // 上报这段时间的游戏时长
            AnalyticsManager.getInstance().updatePlayDuration(durationTime);
        }
    }
}
