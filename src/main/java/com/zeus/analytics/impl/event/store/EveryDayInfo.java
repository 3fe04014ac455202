/*
 * Holds one day's counters for recharges, recharge money, reward ad shows, launches and play time,
 * plus an id, a date string and an update timestamp. toContentValues turns a record into column
 * values for storage, and toString gives a one-line dump for logs. The id can be read and set but
 * is not among the column values, so an insert or update built from them does not carry it.
 */
package com.zeus.analytics.impl.event.store;

import android.content.ContentValues;

public class EveryDayInfo {
    /**
     * id
     */
    private int id;
    /**
     * 日期
     */
    private String date;
    /**
     * 充值次数
     */
    private int todayRechargeCount;
    /**
     * 充值金额
     */
    private int todayRechargeMoney;
    /**
     * 展示激励广告次数
     */
    private int todayShowRewardAdCount;
    /**
     * 启动次数
     */
    private int todayLaunchCount;
    /**
     * 玩时长
     */
    private long todayPlayDuration;
    /**
     * 数据更新时间
     */
    private long timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTodayLaunchCount() {
        return todayLaunchCount;
    }

    public void setTodayLaunchCount(int todayLaunchCount) {
        this.todayLaunchCount = todayLaunchCount;
    }

    public void setTodayPlayDuration(long todayPlayDuration) {
        this.todayPlayDuration = todayPlayDuration;
    }

    public long getTodayPlayDuration() {
        return todayPlayDuration;
    }

    public void setTodayRechargeCount(int todayRechargeCount) {
        this.todayRechargeCount = todayRechargeCount;
    }

    public int getTodayRechargeCount() {
        return todayRechargeCount;
    }

    public void setTodayRechargeMoney(int todayRechargeMoney) {
        this.todayRechargeMoney = todayRechargeMoney;
    }

    public int getTodayRechargeMoney() {
        return todayRechargeMoney;
    }

    public void setTodayShowRewardAdCount(int todayShowRewardAdCount) {
        this.todayShowRewardAdCount = todayShowRewardAdCount;
    }

    public int getTodayShowRewardAdCount() {
        return todayShowRewardAdCount;
    }

    /**
     * Maps each field to its snake_case column: date, the four today counters,
     * today_play_duration, then timestamp. The values are read at call time, so every counter must
     * be set first; a counter never set goes in as 0 and a date never set as null.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("today_recharge_count", todayRechargeCount);
        values.put("today_recharge_money", todayRechargeMoney);
        values.put("today_show_reward_ad_count", todayShowRewardAdCount);
        values.put("today_launch_count", todayLaunchCount);
        values.put("today_play_duration", todayPlayDuration);
        // Zero means no timestamp was set, so the current time is used and also kept in the field.
        // A second call on the same object then writes that same time, not a newer one; to get a
        // fresh time, call setTimestamp(0) or set a new value first.
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }

    @Override
    public String toString() {
        // The label is EveryDayInfoModel, not the class name, so log searches must use that text.
        return "EveryDayInfoModel{" +
                "id=" + id +
                ", date='" + date + '\'' +
                ", todayRechargeCount=" + todayRechargeCount +
                ", todayRechargeMoney=" + todayRechargeMoney +
                ", todayShowRewardAdCount=" + todayShowRewardAdCount +
                ", todayLaunchCount=" + todayLaunchCount +
                ", todayPlayDuration=" + todayPlayDuration +
                ", timestamp=" + timestamp +
                '}';
    }
}
