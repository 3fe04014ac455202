/*
 * Holds one user's cumulative analytics snapshot and turns it into an Android ContentValues row.
 * The snapshot covers identity, progression, payment totals, launch, play and ad counts, and app
 * version. Callers fill fields through the setters, then call toContentValues, which writes every
 * field except id under a snake_case column name. When no timestamp was set, toContentValues also
 * stamps the current time into the object. The getters and toString read the same fields, so after
 * a conversion they see any timestamp it filled in.
 */
package com.zeus.analytics.impl.event.store;

import android.content.ContentValues;

/**
 * Every String field starts non-null (userSource as "0", the rest empty), so a fresh instance
 * yields a row with no null text columns until a setter stores a null.
 */
public class UserTotalInfo {
    /**
     * id
     */
    private int id;
    /**
     * 用户id
     */
    private String userId = "";
    /**
     * 用户创建时间
     */
    private long userCreateTime;

    /**
     * 用户来源
     */
    private String userSource = "0";
    /**
     * 用户标签
     */
    private String userTag = "";
    /**
     * 用户等级
     */
    private int userLv;
    /**
     * 用户场景
     */
    private String userStage = "";
    /**
     * 用户关卡数
     */
    private String userMaxRound = "";
    /**
     * 用户VIP
     */
    private int userVip;
    /**
     * 用户首次付费时间
     */
    private long firstPayTime;

    /**
     * 历史累计充值次数
     */
    private int totalRechargeCount;
    /**
     * 历史累计充值金额
     */
    private int totalRechargeMoney;
    /**
     * 启动次数
     */
    private int totalLaunchCount;
    /**
     * 玩耍时长
     */
    private long totalPlayDuration;
    /**
     * 展示激励广告次数
     */
    private int totalShowRewardAdCount;
    /**
     * 展示广告次数
     */
    private int totalShowAdCount;
    /**
     * App版本号
     */
    private long appVersionCode;
    /**
     * App版本名称
     */
    private String appVersionName = "";
    /**
     * 数据更新时间
     */
    private long timestamp;

    public long getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * id reaches only getId and toString; toContentValues never writes it into the row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setAppVersionCode(long appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public long getFirstPayTime() {
        return firstPayTime;
    }

    public void setTotalLaunchCount(int totalLaunchCount) {
        this.totalLaunchCount = totalLaunchCount;
    }

    public void setFirstPayTime(long firstPayTime) {
        this.firstPayTime = firstPayTime;
    }

    /**
     * Setters store the argument unchecked, so a null passed to any String setter goes into the
     * ContentValues as a null value.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public void setTotalRechargeCount(int totalRechargeCount) {
        this.totalRechargeCount = totalRechargeCount;
    }

    /**
     * A non-zero value is kept as is by toContentValues, while 0 makes the next conversion replace
     * it with the current time.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserMaxRound(String userMaxRound) {
        this.userMaxRound = userMaxRound;
    }

    public int getTotalLaunchCount() {
        return totalLaunchCount;
    }

    public void setTotalRechargeMoney(int totalRechargeMoney) {
        this.totalRechargeMoney = totalRechargeMoney;
    }

    public void setTotalPlayDuration(long totalPlayDuration) {
        this.totalPlayDuration = totalPlayDuration;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public long getTotalPlayDuration() {
        return totalPlayDuration;
    }

    public void setTotalShowAdCount(int totalShowAdCount) {
        this.totalShowAdCount = totalShowAdCount;
    }

    public void setUserCreateTime(long userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    public void setUserStage(String userStage) {
        this.userStage = userStage;
    }

    public int getTotalRechargeCount() {
        return totalRechargeCount;
    }

    public void setTotalShowRewardAdCount(int totalShowRewardAdCount) {
        this.totalShowRewardAdCount = totalShowRewardAdCount;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public int getTotalRechargeMoney() {
        return totalRechargeMoney;
    }

    public void setUserLv(int userLv) {
        this.userLv = userLv;
    }

    public int getTotalShowAdCount() {
        return totalShowAdCount;
    }

    public void setUserVip(int userVip) {
        this.userVip = userVip;
    }

    public int getTotalShowRewardAdCount() {
        return totalShowRewardAdCount;
    }

    public long getUserCreateTime() {
        return userCreateTime;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserLv() {
        return userLv;
    }

    public String getUserMaxRound() {
        return userMaxRound;
    }

    public String getUserSource() {
        return userSource;
    }

    public String getUserStage() {
        return userStage;
    }

    public String getUserTag() {
        return userTag;
    }

    public int getUserVip() {
        return userVip;
    }

    /**
     * Builds a new map on each call, with each value put under its field's Java type (int, long or
     * String). The call is not read-only, since it may write the timestamp field.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // Keys are plain column-name strings, so renaming a table column means renaming the
        // matching key here as well.
        values.put("user_id", userId);
        values.put("user_create_time", userCreateTime);
        values.put("user_source", userSource);
        values.put("user_tag", userTag);
        values.put("user_lv", userLv);
        values.put("user_stage", userStage);
        values.put("user_max_round", userMaxRound);
        values.put("user_vip", userVip);
        values.put("first_pay_time", firstPayTime);
        values.put("total_recharge_count", totalRechargeCount);
        values.put("total_recharge_money", totalRechargeMoney);
        values.put("total_launch_count", totalLaunchCount);
        values.put("total_play_duration", totalPlayDuration);
        values.put("total_show_reward_ad_count", totalShowRewardAdCount);
        values.put("total_show_ad_count", totalShowAdCount);
        values.put("app_version_code", appVersionCode);
        values.put("app_version_name", appVersionName);
        // Zero is treated as unset. The first conversion of a fresh object stores
        // System.currentTimeMillis() in the field itself. A second call, or toString, then reports
        // that same value rather than a newer one.
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }

    @Override
    public String toString() {
        // Shows the fields as they stand, including id. timestamp reads 0 until setTimestamp or
        // toContentValues has given it a value.
        return "UserInfoModel{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", userCreateTime=" + userCreateTime +
                ", userSource='" + userSource + '\'' +
                ", userTag='" + userTag + '\'' +
                ", userLv=" + userLv +
                ", userStage='" + userStage + '\'' +
                ", userMaxRound='" + userMaxRound + '\'' +
                ", userVip=" + userVip +
                ", firstPayTime=" + firstPayTime +
                ", totalRechargeCount=" + totalRechargeCount +
                ", totalRechargeMoney=" + totalRechargeMoney +
                ", totalLaunchCount=" + totalLaunchCount +
                ", totalPlayDuration=" + totalPlayDuration +
                ", totalShowRewardAdCount=" + totalShowRewardAdCount +
                ", totalShowAdCount=" + totalShowAdCount +
                ", appVersionCode=" + appVersionCode +
                ", appVersionName='" + appVersionName + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
