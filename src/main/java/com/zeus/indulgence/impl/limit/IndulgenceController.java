/*
 * Enforces minor-protection rules for payment and play time, keeping parsed age brackets and time
 * rules in static lists. Every check first maps certification and stored age to a group (0
 * uncertified, 1 unrestricted, 3 under 8, 4 for 8-15, 5 for 16-17). checkPayAllowed combines that
 * group with bracket limits and the month's total kept by recordPayAmount. isPlayAllowedNow and
 * getMaxPlayTime test the current time against the rules. init loads the persisted switch, starts
 * the 10-second poll timer and registers the lifecycle listener; all state is static and shared
 * across callers.
 */
package com.zeus.indulgence.impl.limit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.core.impl.utils.NumberUtils;
import com.zeus.indulgence.impl.limit.dialog.PayLimitDialog;
import com.zeus.indulgence.impl.limit.dialog.TimeLimitDialog;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.impl.certification.RealNameManager;
import com.zeus.user.impl.channel.UserServiceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IndulgenceController {
    static final String TAG = "com.zeus.indulgence.impl.a.q";

    /**
     * Passed to the dialogs wrapped in ExitListener or IndulgenceCallback.
     */
    public interface OnIndulgenceEndListener {
        void OnIndulgenceEnd();
    }

    /**
     * Only one observer is held; setIndulgenceObserver replaces the previous one, and
     * notifyTimeLimit does nothing while it is null.
     */
    public interface IndulgenceObserver {
        void onTimeLimit();
    }

    /**
     * Both outcomes clear realNameDialogShowing before acting. With retryOnFailure true, a failure
     * reopens the certification screen after 500 ms instead of calling notifyEnd.
     */
    static class RealNameCertificationCallback implements OnRealNameCertificationListener {
        private boolean retryOnFailure;

        RealNameCertificationCallback(boolean retryOnFailure) {
            this.retryOnFailure = retryOnFailure;
        }

        @Override
        public void onCertificationFailed(int reason) {
            realNameDialogShowing = false;
            LogUtils.d(TAG, "[onCertificationFailed] ");
            if (retryOnFailure) {
                ZeusSDK.getInstance().runOnMainThread(new RealNameDialogTask(RealNameCertificationCallback.this), 500);
            } else {
                notifyEnd();
            }
        }

        @Override
        public void onCertificationSuccess(int age) {
            realNameDialogShowing = false;
            LogUtils.d(TAG, "[onCertificationSuccess] " + age);
            RealNameManager.saveCertified(true);
            // A negative age is skipped, so only a non-negative value overwrites the saved age;
            // certification itself is saved either way.
            if (age >= 0) {
                RealNameManager.saveAge(age);
            }
            notifyEnd();
        }
    }

    //实名认证弹窗跳转
    static boolean realNameDialogShowing;
    //待支付的信息
    static IndulgenceInfo pendingPayInfo;
    //待支付标志
    static boolean pendingPayFlag;
    //防沉迷弹框回调
    private static IndulgenceObserver indulgenceObserver;
    //记录游戏开始时间
    static long sessionStartTime;
    //定时器
    private static Timer timeCheckTimer;
    /**
     * setTimeCheckActive restarts the time check timer when this flag goes from true to false.
     */
    static boolean timeCheckActive;
    private static TimerTask timeCheckTask;
    /**
     * Second timer, running PlayTimeTask at once and then every 10 s after init.
     */
    private static Timer pollTimer;
    private static TimerTask pollTask;
    /**
     * Copied into every IndulgenceInfo built by prepareAndShowPayInfo; this class never reassigns
     * it.
     */
    private static boolean noticeEnabled = true;
    static String noticeUrl = "https://cdn.publisher.example/publishers/docs/zeus_indulgence_notice.html";
    //默认防沉迷总开关打开
    private static boolean indulgenceSwitchOpen = true;

    //防沉迷支付年龄段配置
    private static List<AgePayConfig> agePayConfigs;
    //防沉迷时间段配置
    private static List<TimeConfig> timeConfigs;

    /**
     * 改变防沉迷开关状态
     */
    public static void setOpenSwitch(final boolean open) {
        // Opening takes effect only when the user channel supports real-name certification;
        // otherwise the flag and the cached value stay as they were. Closing always applies. init
        // reads the cached key back.
        if (open) {
            if (UserServiceManager.getInstance().isSupportRealNameCertification()) {
                indulgenceSwitchOpen = true;
                ZeusCache.getInstance().saveBoolean("indulgence_open_switch", true);
            }
        } else {
            indulgenceSwitchOpen = false;
            ZeusCache.getInstance().saveBoolean("indulgence_open_switch", false);
        }
    }

    /**
     * Builds a non-cancelable pay-limit info whose realNameRequired is true only for an
     * uncertified user on a channel that supports certification. With unCertified true, only the
     * content string is set. Otherwise a different content string is used, and real-name tips are
     * added when certification is required. Strings are looked up by resource name, so a missing
     * name makes getString throw. Without a context, the info is shown with no text.
     */
    static void prepareAndShowPayInfo(boolean unCertified) {
        IndulgenceInfo info = new IndulgenceInfo();
        boolean certified = isRealNameVerified();
        boolean isFunctionSupported = UserServiceManager.getInstance().isSupportRealNameCertification();
        boolean realNameRequired = !certified && isFunctionSupported;
        info.setRealNameRequired(realNameRequired);
        info.setCancelable(false);
        info.setNoticeEnabled(noticeEnabled);
        info.setNoticeUrl(noticeUrl);
        Context context = ZeusSDK.getInstance().getContext();
        if (context != null) {
            if (unCertified) {
                info.setContent(context.getResources().getString(context.getResources().getIdentifier("zeus_indulgence_time_section_content_certification", "string", context.getPackageName())));
            } else {
                info.setContent(context.getResources().getString(context.getResources().getIdentifier("zeus_indulgence_time_section_content_not_certification", "string", context.getPackageName())));
                if (realNameRequired) {
                    info.setRealNameTips(context.getResources().getString(context.getResources().getIdentifier("zeus_indulgence_real_name_tips", "string", context.getPackageName())));
                }
            }
        }

        showPayInfo(info);
    }

    /**
     * Stores the info in pendingPayInfo before posting, so the static field already holds it when
     * ShowDialogTask runs on the main thread.
     */
    static void showPayInfo(IndulgenceInfo info) {
        pendingPayInfo = info;
        ZeusSDK.getInstance().runOnMainThread(new ShowDialogTask(info));
    }

    /**
     * Parses a JSON array such as [{"age":"8-15","everyTime":50,"everyMonth":200}] into
     * agePayConfigs. The list is replaced only for a non-empty array, so a blank string or empty
     * array keeps the previous brackets. "8-15" gives start 8 and end 15, a non-numeric part
     * leaves that bound at 0, and "8-" splits into one part and is dropped. A missing everyTime or
     * everyMonth throws, ending the parse with only the earlier entries in the new list.
     */
    static void parseAgePayConfig(String indulgencePayConfig) {
        if (!TextUtils.isEmpty(indulgencePayConfig)) {
            JSONArray args;
            try {
                args = new JSONArray(indulgencePayConfig);
                if (args.length() > 0) {
                    agePayConfigs = new ArrayList<>();
                    for (int i = 0; i < args.length(); i++) {
                        JSONObject object = args.getJSONObject(i);
                        String age = object.getString("age");
                        if (!TextUtils.isEmpty(age) && age.contains("-")) {
                            int singleAmount = object.getInt("everyTime");
                            int monthAmount = object.getInt("everyMonth");
                            AgePayConfig agePayConfig = new AgePayConfig();
                            agePayConfig.setEveryTime(singleAmount);
                            agePayConfig.setEveryMonth(monthAmount);
                            String[] ageStrArray = age.split("-");
                            if (ageStrArray.length >= 2) {
                                if (NumberUtils.isNumber(ageStrArray[0])) {
                                    agePayConfig.setStartAge(Integer.parseInt(ageStrArray[0]));
                                }
                                if (NumberUtils.isNumber(ageStrArray[1])) {
                                    agePayConfig.setEndAge(Integer.parseInt(ageStrArray[1]));
                                }
                                agePayConfigs.add(agePayConfig);
                            }
                        }
                    }

                    LogUtils.d(TAG, "[age pay config list] " + agePayConfigs);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses time rules into timeConfigs, keeping entries with non-empty type and days; time may
     * be absent. The list is replaced only for a non-empty array, and holidays are appended only
     * in that case. Each comma-separated value of the stored holiday_date that contains a dash
     * becomes a dayrange rule limited to 20:00-21:00. A non-object element throws JSONException,
     * leaving the new list with the entries added so far.
     */
    static void parseTimeConfig(String indulgenceTimeConfig) {
        JSONArray rules;
        if (!TextUtils.isEmpty(indulgenceTimeConfig)) {
            try {
                rules = new JSONArray(indulgenceTimeConfig);
                if (rules.length() > 0) {
                    timeConfigs = new ArrayList<>();
                    for (int i = 0; i < rules.length(); i++) {
                        JSONObject object = rules.getJSONObject(i);
                        if (object != null) {
                            String type = null;
                            String days = null;
                            String time = null;
                            if (object.has("type")) {
                                type = object.getString("type");
                            }
                            if (object.has("days")) {
                                days = object.getString("days");
                            }
                            if (object.has("time")) {
                                time = object.getString("time");
                            }
                            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(days)) {
                                TimeConfig timeConfig = new TimeConfig();
                                timeConfig.setType(type);
                                timeConfig.setDays(days);
                                timeConfig.setTime(time);
                                timeConfigs.add(timeConfig);
                            }
                        }
                    }

                    String holidayDate = ZeusStorageManager.getInstance().getString("holiday_date");
                    if (TextUtils.isEmpty(holidayDate)) {
                        return;
                    }

                    String[] holidayDateArray = holidayDate.trim().split(",");
                    if (holidayDateArray != null && holidayDateArray.length > 0) {
                        for (int j = 0; j < holidayDateArray.length; j++) {
                            String date = holidayDateArray[j];
                            if (TextUtils.isEmpty(date) || !date.contains("-")) {
                                continue;
                            }
                            TimeConfig timeConfig = new TimeConfig();
                            timeConfig.setType("dayrange");
                            timeConfig.setDays(date.trim());
                            timeConfig.setTime("20:00-21:00");
                            timeConfigs.add(timeConfig);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private static void restartTimeCheck() {
        startTimeCheck();
    }

    /**
     * cancelTimeCheck nulls both fields, so a fresh Timer and PlayingCheckTask are created every
     * time; a cancelled TimerTask cannot be scheduled again. The first run is after 8 s, then
     * every 30 s.
     */
    private static void startTimeCheck() {
        cancelTimeCheck();
        if (null == timeCheckTimer) {
            timeCheckTimer = new Timer();
        }
        if (null == timeCheckTask) {
            timeCheckTask = new PlayingCheckTask();
        }
        timeCheckTimer.schedule(timeCheckTask, 8 * 1000L, 30 * 1000L);
    }

    /**
     * Same pattern as startTimeCheck for PlayTimeTask: it runs at once, then every 10 s.
     */
    private static void startPollTimer() {
        cancelPollTimer();
        if (null == pollTimer) {
            pollTimer = new Timer();
        }
        if (null == pollTask) {
            pollTask = new PlayTimeTask();
        }
        pollTimer.schedule(pollTask, 0, 10 * 1000L);
    }

    /**
     * Shows the dialog directly rather than posting it, so the caller must be on the main thread
     * with a live activity.
     */
    public static void showTimeDialog(Activity activity, OnIndulgenceEndListener listener) {
        new TimeLimitDialog(activity, new ExitListener(listener)).show();
    }

    /**
     * realNameDialogShowing is set after show() and cleared in RealNameCertificationCallback on
     * either outcome.
     */
    public static void showPayDialog(Activity activity, IndulgenceInfo info, OnIndulgenceEndListener listener) {
        new PayLimitDialog(activity, info).setCallback(new IndulgenceCallback(listener, info)).show();
        realNameDialogShowing = true;
    }

    public static void setIndulgenceObserver(IndulgenceObserver observer) {
        indulgenceObserver = observer;
    }

    static void notifyTimeLimit() {
        if (indulgenceObserver != null) {
            indulgenceObserver.onTimeLimit();
        }
    }

    /**
     * Restarts the time check only on the change from true to false; any other call just stores
     * the value.
     */
    public static void setTimeCheckActive(boolean status) {
        if (timeCheckActive && !status) {
            startTimeCheck();
        }
        timeCheckActive = status;
    }

    /**
     * The notice is posted to the main thread through ContentInfoTask with a 1000 ms delay.
     */
    private static void showDelayedNotice(String noticeContent) {
        ZeusSDK.getInstance().runOnMainThread(new ContentInfoTask(noticeContent), 1000);
    }

    /**
     * 支付监测
     */
    public static boolean checkPayAllowed(float amount) {
        boolean result = true;

        // Limits apply only when the channel supports openIndulgence and either the stored
        // indulgence_pay_switch is on, or the local switch is open and isYunbu() is false.
        boolean indulgenceSwitch = UserServiceManager.getInstance().isSupportMethod("openIndulgence")
                && (ZeusStorageManager.getInstance().getBoolean("indulgence_pay_switch") || indulgenceSwitchOpen && !ZeusSDK.getInstance().isYunbu());

        //开关关闭，不做限制
        if (!indulgenceSwitch) {
            return result;
        }

        // Group 1 passes at once. Since getAgeGroup returns only 0, 1, 3, 4 or 5, the else-if
        // branch is group 0. An uncertified user is refused and shown the real-name dialog unless
        // real_name_certification_skip is stored, in which case payment is allowed.
        int ageGroup = getAgeGroup();
        //已实名且不在未成年年龄段的不做监测
        if (ageGroup == 1) {
            return result;
        } else if (ageGroup != 3 && ageGroup != 4 && ageGroup != 5) {
            if (!ZeusStorageManager.getInstance().getBoolean("real_name_certification_skip")) {
                showRealNameDialog();
                result = false;
            }

            return result;
        }

        // singleAmount is already capped by the month's remaining amount. Take an 8-15 bracket
        // with 50 per payment and 200 per month: after 180 paid, singleAmount is 20, so a payment
        // of 30 is refused. After 200 paid, singleAmount is 0, this branch is skipped and the
        // generic refusal below applies.
        float singleAmount = getSingleLimit();
        float monthAmount = getMaxPayAmount();
        float monthPaidAmount = getMonthlyPaidAmount();
        //配置单次和月限额
        if ((ageGroup == 4 || ageGroup == 5) && singleAmount > 0 && monthAmount > 0) {
            //监测配置限额
            if (amount > singleAmount || amount + monthPaidAmount > monthAmount) {
                String noticeContent = "";
                // The text is chosen by group only; the amounts it quotes are fixed in the
                // strings, not read from agePayConfigs.
                if (ageGroup == 4) {
                    noticeContent = "由于您未满16周岁，根据国家新闻出版署印发《关于防止未成年人沉迷网络游戏的通知》的相关要求，" +
                            "单次充值金额不得超过50元人民币，每月充值金额累计不得超过200元人民币，您当前无法进行付费操作。";
                } else {
                    noticeContent = "由于您未满18周岁，根据国家新闻出版署印发《关于防止未成年人沉迷网络游戏的通知》的相关要求，" +
                            "单次充值金额不得超过100元人民币，每月充值金额累计不得超过400元人民币，您当前无法进行付费操作。";
                }

                showDelayedNotice(noticeContent);
                result = false;
            }

            return result;
        }

        //未满8周岁或无限额配置，不予付费
        String noticeContent = "由于您未满18周岁，根据国家新闻出版署印发《关于防止未成年人沉迷网络游戏的通知》的相关要求，您当前无法进行付费操作。";
        // Reached for group 3, and for groups 4 and 5 when either limit is not positive: no
        // matching bracket, a zero limit, or the month used up.
        showDelayedNotice(noticeContent);
        result = false;
        return result;
    }

    /**
     * Returns true when target lies inside an "HH:mm-HH:mm" window on date, a yyyyMMdd integer;
     * both ends are inclusive, so "20:00-21:00" matches from 20:00 through 21:00 exactly. Any
     * malformed part returns false. Both ends are parsed on the same date, so a window whose end
     * precedes its start matches nothing.
     */
    private static boolean isInTimeRange(int date, String time, long target) {
        boolean result = false;
        if (time.contains("-")) {
            String[] timeArray = time.split("-");
            if (timeArray.length != 2) {
                return result;
            }

            if (timeArray[0].contains(":") && timeArray[1].contains(":")) {
                String[] startTimeArray = timeArray[0].split(":");
                String[] endTimeArray = timeArray[1].split(":");
                if (startTimeArray.length != 2 || endTimeArray.length != 2) {
                    return result;
                }

                if (!NumberUtils.isNumber(startTimeArray[0]) || !NumberUtils.isNumber(startTimeArray[1]) ||
                        !NumberUtils.isNumber(endTimeArray[0]) || !NumberUtils.isNumber(endTimeArray[1])) {
                    return result;
                }

                String startTime = String.valueOf(date) + " " + timeArray[0];
                String endTime = String.valueOf(date) + " " + timeArray[1];
                LogUtils.d(TAG, "[startTime] " + startTime);
                LogUtils.d(TAG, "[endTime] " + endTime);
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm");
                    long starTimeLong = format.parse(startTime).getTime();
                    long endTimeLong = format.parse(endTime).getTime();
                    return target >= starTimeLong && target <= endTimeLong;
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 记录当月已支付金额
     */
    public static void recordPayAmount(float amount) {
        // Non-positive amounts are ignored. The key joins the year-month string with the stored ID
        // card (empty when none), so each month and identity gets its own total;
        // getMonthlyPaidAmount reads the same key.
        if (amount > 0) {
            String date = DateUtils.getDateStringOfYearMonth(System.currentTimeMillis());
            String idCard = RealNameManager.getIdCard();
            if (TextUtils.isEmpty(idCard)) {
                idCard = "";
            }

            float monthPaidAmount = ZeusCache.getInstance().getFloat("Indulgence_Pay_Amount_" + date + idCard);
            // A stored total of 0 or less is replaced rather than added to; paying 30 and then 20
            // in one month stores 30, then 50.
            if (monthPaidAmount > 0) {
                monthPaidAmount += amount;
            } else {
                monthPaidAmount = amount;
            }

            ZeusCache.getInstance().saveFloat("Indulgence_Pay_Amount_" + date + idCard, monthPaidAmount);
        }
    }

    /**
     * notify uses the indulgence_time_switch key with the same rule as the pay check. LimitTask
     * runs on the main thread after 1000 ms and receives the certification flag from
     * isPlayAllowedNow.
     */
    private static void showTimeNotice(boolean isForeground) {
        boolean notify = UserServiceManager.getInstance().isSupportMethod("openIndulgence")
                && (ZeusStorageManager.getInstance().getBoolean("indulgence_time_switch") || indulgenceSwitchOpen && !ZeusSDK.getInstance().isYunbu());
        ZeusSDK.getInstance().runOnMainThread(new LimitTask(notify, isForeground), 1000);
    }

    /**
     * Monthly cap: -1 for group 1 (no cap), 0 for groups 0 and 3, otherwise everyMonth of the
     * first bracket whose inclusive range holds the age. A bracket counts only when start >= 0,
     * end > 0 and end >= start. No match or a non-positive everyMonth gives 0.
     */
    public static float getMaxPayAmount() {
        float monthAmount = 0.0f;
        int ageGroup = getAgeGroup();
        if (ageGroup == 1) {
            return -1.0f;
        } else if (ageGroup == 0 || ageGroup == 3) {
            return monthAmount;
        }

        int age = getAge();
        if (age <= 0) {
            return monthAmount;
        }

        AgePayConfig matchedConfig = null;
        if (agePayConfigs != null) {
            Iterator<AgePayConfig> iterator = agePayConfigs.iterator();
            while (iterator.hasNext()) {
                AgePayConfig agePayConfig = iterator.next();
                int startAge = agePayConfig.getStartAge();
                int endAge = agePayConfig.getEndAge();
                if (startAge >= 0 && endAge > 0 && endAge >= startAge) {
                    if (age >= startAge && age <= endAge) {
                        matchedConfig = agePayConfig;
                        break;
                    }
                }
            }

            if (matchedConfig != null) {
                int everyMonth = matchedConfig.getEveryMonth();
                if (everyMonth > 0) {
                    return everyMonth;
                }
            }
        }

        return monthAmount;
    }

    /**
     * Per-payment cap, found like getMaxPayAmount but from everyTime, then lowered to the month's
     * remaining amount. For example, everyTime 100 with 350 of a 400 cap already paid gives 50.
     */
    public static float getSingleLimit() {
        float singleAmount = 0.0f;
        int ageGroup = getAgeGroup();
        if (ageGroup == 1) {
            return -1.0f;
        } else if (ageGroup == 0 || ageGroup == 3) {
            return singleAmount;
        }

        int age = getAge();
        if (age <= 0) {
            return singleAmount;
        }

        AgePayConfig matchedConfig = null;
        if (agePayConfigs != null) {
            Iterator<AgePayConfig> iterator = agePayConfigs.iterator();
            while (iterator.hasNext()) {
                AgePayConfig agePayConfig = iterator.next();
                int startAge = agePayConfig.getStartAge();
                int endAge = agePayConfig.getEndAge();
                if (startAge >= 0 && endAge > 0 && endAge >= startAge) {
                    if (age >= startAge && age <= endAge) {
                        matchedConfig = agePayConfig;
                        break;
                    }
                }
            }

            if (matchedConfig != null) {
                int everyTime = matchedConfig.getEveryTime();
                if (everyTime > 0) {
                    float remainingMonthlyAmount = getRemainingMonthlyAmount();
                    return everyTime > remainingMonthlyAmount ? remainingMonthlyAmount : everyTime;
                }
            }
        }

        return singleAmount;
    }

    /**
     * 获取当前月已充值金额
     */
    public static float getMonthlyPaidAmount() {
        // Reads the total that recordPayAmount writes for the current year-month and ID card.
        String date = DateUtils.getDateStringOfYearMonth(System.currentTimeMillis());
        String idCard = RealNameManager.getIdCard();
        if (TextUtils.isEmpty(idCard)) {
            idCard = "";
        }

        float monthPaidAmount = ZeusCache.getInstance().getFloat("Indulgence_Pay_Amount_" + date + idCard);
        LogUtils.d(TAG, "[PayAmountOfMonth] " + date + "=" + monthPaidAmount);
        return monthPaidAmount;
    }

    /**
     * 获取当前月剩余可充值额度
     */
    public static float getRemainingMonthlyAmount() {
        // With a positive cap, returns the cap minus the amount paid, floored at 0, so cap 200
        // with 250 paid gives 0. Otherwise it passes the cap through: -1 for group 1 and 0 for
        // minors without a cap.
        float monthAmount = 0.0f;
        float monthPaidAmount = getMonthlyPaidAmount();
        float maxAmount = getMaxPayAmount();
        if (maxAmount > 0) {
            if (maxAmount > monthPaidAmount) {
                monthAmount = maxAmount - monthPaidAmount;
            }
        } else {
            monthAmount = maxAmount;
        }
        return monthAmount;
    }

    public static void init() {
        sessionStartTime = System.currentTimeMillis();

        // The stored switch overrides the default only when a value exists under the key, so a
        // switch that was never saved stays open.
        String value = ZeusCache.getInstance().getString("indulgence_open_switch");
        if (!TextUtils.isEmpty(value)) {
            indulgenceSwitchOpen = ZeusCache.getInstance().getBoolean("indulgence_open_switch");
        }

        postStartEvent();
        startPollTimer();
        // Each call registers another listener, so repeated init calls add duplicates.
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new LifecycleListener());
    }

    /**
     * 取消防沉迷定时器任务
     */
    public static void resetTimers() {
        // Stops both timers. They run again only through init (poll timer), or through
        // resumeIndulgence and setTimeCheckActive (time check).
        cancelPollTimer();
        cancelTimeCheck();
    }

    /**
     * Restarts the 30 s time check, then posts OnlineStatusTask.
     */
    public static void resumeIndulgence() {
        restartTimeCheck();
        notifyEnd();
    }

    private static void cancelTimeCheck() {
        if (null != timeCheckTimer) {
            timeCheckTimer.cancel();
            timeCheckTimer = null;
        }
        if (null != timeCheckTask) {
            timeCheckTask.cancel();
            timeCheckTask = null;
        }
    }

    private static void cancelPollTimer() {
        if (null != pollTimer) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (null != pollTask) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    public static void notifyEnd() {
        // Posted through ZeusSDK.post, not the delayed main-thread helper used for dialogs and
        // notices.
        ZeusSDK.getInstance().post(new OnlineStatusTask());
    }

    static int getAge() {
        return RealNameManager.getAge();
    }

    /**
     * 0 when not certified; 3 under 8, 4 for 8-15, 5 for 16-17; 1 for 18 and over, and also for a
     * certified user whose stored age is negative. For example, age 15 gives 4 and age 16 gives 5.
     */
    private static int getAgeGroup() {
        int ageGroup = 1;

        if (!isRealNameVerified()) {
            ageGroup = 0;
        } else {
            int age = getAge();
            if (age >= 0) {
                if (age < 8) {
                    ageGroup = 3;
                } else if (age < 16) {
                    ageGroup = 4;
                } else if (age < 18) {
                    ageGroup = 5;
                }
            }
        }

        return ageGroup;
    }

    /**
     * Group 1 passes without checking rules, and so does group 0 when certification skip is
     * stored. Otherwise play is allowed only if some rule applies today and either has no time or
     * contains the current time; the first such rule returns true. With no rules, or none
     * matching, a time notice is posted and false is returned.
     */
    static boolean isPlayAllowedNow() {
        boolean isPlayAllowed = true;
        int ageGroup = getAgeGroup();
        LogUtils.d(TAG, "[ageGroup] " + ageGroup);

        boolean certified;
        if (ageGroup == 0) {
            //未实名，但允许跳过实名认证
            if (ZeusStorageManager.getInstance().getBoolean("real_name_certification_skip")) {
                return isPlayAllowed;
            }
            certified = false;
        } else {
            if (ageGroup != 3 && ageGroup != 4 && ageGroup != 5) {
                return isPlayAllowed;
            }
            certified = true;
        }

        if (timeConfigs != null && timeConfigs.size() > 0) {
            long currentTime = DateUtils.getCurrentTimeMillis();
            int currentDate = DateUtils.getDateOfYearMonthDay(currentTime);
            LogUtils.d(TAG, "[dateOfYearMonthDay] " + currentDate);
            Iterator<TimeConfig> iterator = timeConfigs.iterator();
            while (iterator.hasNext()) {
                TimeConfig timeConfig = iterator.next();
                String type = timeConfig.getType();
                String days = timeConfig.getDays();
                String time = timeConfig.getTime();
                // A dayrange days value holds inclusive yyyyMMdd bounds compared as integers with
                // the DateUtils date, as for the holiday entries.
                if ("dayrange".equals(type)) {
                    if (TextUtils.isEmpty(days) || !days.contains("-")) {
                        continue;
                    }
                    String[] dayArray = days.split("-");
                    if (dayArray.length < 2) {
                        continue;
                    }

                    if (NumberUtils.isNumber(dayArray[0]) && NumberUtils.isNumber(dayArray[1])) {
                        if (currentDate >= Integer.parseInt(dayArray[0]) && currentDate <= Integer.parseInt(dayArray[1])) {
                            //符合日期范围
                            if (TextUtils.isEmpty(time) || isInTimeRange(currentDate, time, currentTime)) {
                                return isPlayAllowed;
                            }
                        }
                    }
                } else if ("weekdays".equals(type)) {
                    // Matching is by substring: the rule applies when days contains the week
                    // number as text, with that number taken from DateUtils.getWeek.
                    int week = DateUtils.getWeek();
                    LogUtils.d(TAG, "[week] " + week);

                    if (TextUtils.isEmpty(days) || !days.contains(String.valueOf(week))) {
                        continue;
                    }

                    if (TextUtils.isEmpty(time) || isInTimeRange(currentDate, time, currentTime)) {
                        return isPlayAllowed;
                    }
                }
            }
        }

        // certified is false here only for group 0, and is passed on to LimitTask.
        showTimeNotice(certified);
        return false;
    }

    /**
     * 当前可游戏时段的剩余时长(ms)，不受限返回-1，不在可游戏时段返回0
     */
    public static long getMaxPlayTime() {
        // Returns -1 for unrestricted users. A rule counts only if it applies today, has a
        // non-empty time and contains now; the first such rule returns its window end minus now,
        // so 20:00-21:00 at 20:15 gives 2,700,000 ms. 0 means no such rule holds now.
        int ageGroup = getAgeGroup();
        if (ageGroup == 1 || ageGroup == 0 && ZeusStorageManager.getInstance().getBoolean("real_name_certification_skip")) {
            return -1;
        }
        long currentTime = DateUtils.getCurrentTimeMillis();
        int currentDate = DateUtils.getDateOfYearMonthDay(currentTime);
        if (timeConfigs != null) {
            for (TimeConfig timeConfig : timeConfigs) {
                String days = timeConfig.getDays();
                String time = timeConfig.getTime();
                // days is never null here, since parseTimeConfig only keeps rules with non-empty
                // days.
                String[] dayArray = days.split("-");
                boolean today = "weekdays".equals(timeConfig.getType()) ? days.contains(String.valueOf(DateUtils.getWeek()))
                        : dayArray.length == 2 && NumberUtils.isNumber(dayArray[0]) && NumberUtils.isNumber(dayArray[1])
                        && currentDate >= Integer.parseInt(dayArray[0]) && currentDate <= Integer.parseInt(dayArray[1]);
                if (today && !TextUtils.isEmpty(time) && isInTimeRange(currentDate, time, currentTime)) {
                    try {
                        // The end time is parsed on the same date and pattern that isInTimeRange
                        // used for its upper bound.
                        return new SimpleDateFormat("yyyyMMdd HH:mm").parse(currentDate + " " + time.split("-")[1]).getTime() - currentTime;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return 0;
    }

    static boolean isRealNameVerified() {
        return RealNameManager.isCertified();
    }

    private static void postStartEvent() {
        // Posted once per init call, before the poll timer starts.
        ZeusSDK.getInstance().post(new LimitRefreshTask());
    }

    private static void showRealNameDialog() {
        // The notice appears 1000 ms later on the main thread; by then checkPayAllowed has already
        // returned false.
        ZeusSDK.getInstance().runOnMainThread(new NotCertifiedInfoTask(), 1000);
    }
}
