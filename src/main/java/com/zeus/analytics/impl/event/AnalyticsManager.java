/*
 * Singleton hub that collects game analytics and fans it out to the loaded IAnalyticsService
 * channels. init opens an AnalyticsDao, loads default params, builds the service list with ALIYUN
 * first, initializes each service and starts a repeating PayEventCheckTask timer; the store and
 * service list exist only after it runs. The public track methods check their input on the
 * caller's thread and post a task, given this instance, to ZeusSDK. The record and update methods
 * keep lifetime totals in one UserTotalInfo row and per-day totals in an EveryDayInfo row keyed by
 * date, creating either row on first use. getAnalyticsInfo reads both rows back, and stop cancels
 * the timer and closes the store.
 */
package com.zeus.analytics.impl.event;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.api.entity.PropsInfo;
import com.zeus.analytics.impl.core.utils.AnalyticsParamsUtils;
import com.zeus.analytics.impl.cache.AnalyticsDao;
import com.zeus.analytics.impl.event.store.EveryDayInfo;
import com.zeus.analytics.impl.event.store.UserTotalInfo;
import com.zeus.analytics.impl.trace.TraceIdGenerator;
import com.zeus.analytics.impl.trace.TraceIdProvider;
import com.zeus.analytics.impl.ifc.AnalyticsChannel;
import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.analytics.impl.ifc.entity.ErrorEvent;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.internal.service.PersonalizedAdsManager;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.core.impl.utils.StringUtils;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.impl.certification.RealNameManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AnalyticsManager {

    static final String TAG = "com.zeus.analytics.impl.a.G";
    private static AnalyticsManager sInstance;
    private static final Object sLock = new Object();
    /**
     * Null until init. Each method here that uses it returns without effect while it is null.
     */
    AnalyticsDao store;
    private Context context;
    private boolean initialized;
    /**
     * Filled by init in load order, except that the ALIYUN service goes to index 0. It is handed
     * to AdReporter for recharge events.
     */
    List<IAnalyticsService> services = new ArrayList<>();
    /**
     * The timer and task are both nulled by cancelTimers so that startTimer can build new ones.
     */
    private Timer timer;
    private TimerTask timerTask;
    private TraceIdProvider traceIdProvider;
    /**
     * Seconds of play summed in this process only, unlike the persisted lifetime total; it is
     * reported by getAnalyticsInfo.
     */
    private long playDuration;
    int launchCount;
    boolean isUpgrade;

    private AnalyticsManager() {
    }

    /**
     * Posts OrderQueryTask with a 2000 ms delay on the SDK poster; the callback is handed to that
     * task.
     */
    void postDelayedPay(PayEvent payEvent, RequestCallback callback) {
        Runnable runnable = new OrderQueryTask(this, payEvent, callback);
        ZeusSDK.getInstance().post(runnable, 2000L);
    }

    void sendLaunchEvent(boolean isUpgrade, int launchCount) {
        LogUtils.d(TAG, "[launch event] " + isUpgrade);
        ZeusSDK.getInstance().post(new ActivateLaunchTask(this, isUpgrade, launchCount));
    }

    /**
     * Counts one payment in the lifetime row and in today's row, then lets AdReporter send
     * recharge events using the new lifetime count. Lifetime money and first pay time are copied
     * from ZeusSDK's figures, while today's money is summed here. Example: paying 6 after one
     * earlier payment of 3 today gives todayRechargeCount 2 and todayRechargeMoney 9.
     */
    void recordPayment(int amount) {
        if (store != null) {
            UserTotalInfo userInfo = store.getUserInfo();
            int rechargeCount;
            // A missing row means no payment was recorded yet, so rechargeCount is 1 and
            // AdReporter sends its first-recharge event.
            if (userInfo == null) {
                UserTotalInfo newUserInfo = new UserTotalInfo();
                newUserInfo.setFirstPayTime(ZeusSDK.getInstance().getFirstPayTime());
                newUserInfo.setTotalRechargeCount(1);
                newUserInfo.setTotalRechargeMoney(ZeusSDK.getInstance().getPayAmount());
                store.insertUserInfo(newUserInfo);
                rechargeCount = 1;
            } else {
                // A first pay time is filled in only when the stored one is zero or negative.
                if (userInfo.getFirstPayTime() <= 0L) {
                    userInfo.setFirstPayTime(ZeusSDK.getInstance().getFirstPayTime());
                }
                rechargeCount = userInfo.getTotalRechargeCount() + 1;
                userInfo.setTotalRechargeCount(rechargeCount);
                userInfo.setTotalRechargeMoney(ZeusSDK.getInstance().getPayAmount());
                store.updateUserInfo(userInfo);
            }
            AdReporter.reportReyunEvents(amount, rechargeCount, services);
            String todayDate = DateUtils.getDateStringOfYearMonthDay(DateUtils.getCurrentTimeMillis());
            // An empty date skips the daily counts, but the lifetime update above still stands.
            if (!TextUtils.isEmpty(todayDate)) {
                EveryDayInfo everyDayInfo = store.getEveryDayInfo(todayDate);
                if (everyDayInfo != null) {
                    int todayRechargeCount = everyDayInfo.getTodayRechargeCount() + 1;
                    int todayRechargeMoney = everyDayInfo.getTodayRechargeMoney() + amount;
                    everyDayInfo.setTodayRechargeCount(todayRechargeCount);
                    everyDayInfo.setTodayRechargeMoney(todayRechargeMoney);
                    store.updateEveryDayInfo(everyDayInfo);
                    return;
                }
                everyDayInfo = new EveryDayInfo();
                everyDayInfo.setDate(todayDate);
                everyDayInfo.setTodayRechargeCount(1);
                everyDayInfo.setTodayRechargeMoney(amount);
                store.insertEveryDayInfo(everyDayInfo);
            }
        }
    }

    /**
     * Created lazily. The second null check inside the lock stops two racing threads from each
     * making an instance.
     */
    public static AnalyticsManager getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AnalyticsManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Cancelling both is needed because a cancelled Timer or TimerTask cannot be scheduled again;
     * nulling them lets startTimer build fresh ones.
     */
    private void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Adds one to the lifetime ad-show count; no daily figure is kept for plain ad shows.
     */
    final void recordAdShow() {
        if (store != null) {
            UserTotalInfo userInfo = store.getUserInfo();
            if (userInfo != null) {
                userInfo.setTotalShowAdCount(userInfo.getTotalShowAdCount() + 1);
                store.updateUserInfo(userInfo);
                return;
            }
            UserTotalInfo newUserInfo = new UserTotalInfo();
            newUserInfo.setTotalShowAdCount(1);
            store.insertUserInfo(newUserInfo);
        }
    }

    /**
     * Counts a rewarded ad in both the lifetime row and today's row, creating each row with a
     * count of 1 when it is absent.
     */
    final void recordRewardAdShow() {
        if (store != null) {
            UserTotalInfo userInfo = store.getUserInfo();
            if (userInfo == null) {
                UserTotalInfo newUserInfo = new UserTotalInfo();
                newUserInfo.setTotalShowRewardAdCount(1);
                store.insertUserInfo(newUserInfo);
            } else {
                userInfo.setTotalShowRewardAdCount(userInfo.getTotalShowRewardAdCount() + 1);
                store.updateUserInfo(userInfo);
            }
            String todayDate = DateUtils.getDateStringOfYearMonthDay(DateUtils.getCurrentTimeMillis());
            if (!TextUtils.isEmpty(todayDate)) {
                EveryDayInfo everyDayInfo = store.getEveryDayInfo(todayDate);
                if (everyDayInfo != null) {
                    everyDayInfo.setTodayShowRewardAdCount(everyDayInfo.getTodayShowRewardAdCount() + 1);
                    store.updateEveryDayInfo(everyDayInfo);
                    return;
                }
                everyDayInfo = new EveryDayInfo();
                everyDayInfo.setDate(todayDate);
                everyDayInfo.setTodayShowRewardAdCount(1);
                store.insertEveryDayInfo(everyDayInfo);
            }
        }
    }

    /**
     * Always starts with a fresh Timer and PayEventCheckTask. The task first runs after 30 s and
     * then every 30 s, on the Timer's own background thread rather than the SDK poster.
     */
    private void startTimer() {
        cancelTimers();
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new PayEventCheckTask(this);
        }
        timer.schedule(timerTask, 30 * 1000, 30 * 1000);
    }

    /**
     * Writes only when the id differs from the stored one, so repeating the same id causes no
     * store update; an empty id is ignored.
     */
    final void updateUserId(String userId) {
        if (!TextUtils.isEmpty(userId) && store != null) {
            UserTotalInfo userInfo = store.getUserInfo();
            if (userInfo != null) {
                if (!userId.equals(userInfo.getUserId())) {
                    userInfo.setUserId(userId);
                    store.updateUserInfo(userInfo);
                    return;
                }
                return;
            }
            UserTotalInfo newUserInfo = new UserTotalInfo();
            newUserInfo.setUserId(userId);
            store.insertUserInfo(newUserInfo);
        }
    }

    public void onLevelChanged(int level) {
        // Levels of zero or below are dropped before posting.
        if (level > 0) {
            ZeusSDK.getInstance().post(new UserLevelRunnable(this, level));
        }
    }

    /**
     * Converts milliseconds to whole seconds by integer division and ignores anything under one
     * second. Example: 2500 ms adds 2 to the session total, the lifetime total and today's total,
     * and the 500 ms remainder is lost.
     */
    public void updatePlayDuration(long timeInterval) {
        LogUtils.d(TAG, "[updatePlayDuration] " + timeInterval);
        if (timeInterval >= 1000 && store != null) {
            long timeInSeconds = timeInterval / 1000;
            playDuration += timeInSeconds;
            UserTotalInfo userInfo = store.getUserInfo();
            if (userInfo != null) {
                userInfo.setTotalPlayDuration(userInfo.getTotalPlayDuration() + timeInSeconds);
                store.updateUserInfo(userInfo);
            } else {
                UserTotalInfo newUserInfo = new UserTotalInfo();
                newUserInfo.setTotalPlayDuration(timeInSeconds);
                store.insertUserInfo(newUserInfo);
            }
            String todayDate = DateUtils.getDateStringOfYearMonthDay(DateUtils.getCurrentTimeMillis());
            if (!TextUtils.isEmpty(todayDate)) {
                EveryDayInfo everyDayInfo = store.getEveryDayInfo(todayDate);
                if (everyDayInfo != null) {
                    everyDayInfo.setTodayPlayDuration(everyDayInfo.getTodayPlayDuration() + timeInSeconds);
                    store.updateEveryDayInfo(everyDayInfo);
                    return;
                }
                everyDayInfo = new EveryDayInfo();
                everyDayInfo.setDate(todayDate);
                everyDayInfo.setTodayPlayDuration(timeInSeconds);
                store.insertEveryDayInfo(everyDayInfo);
            }
        }
    }

    public void init(Context context) {
        LogUtils.d(TAG, "[zeus analytics init] ");
        this.context = context;
        // Only the first call does the setup. Later calls only replace the stored context and log
        // a warning, keeping the first store, services and timer.
        if (!initialized) {
            traceIdProvider = new TraceIdGenerator();
            store = new AnalyticsDao();
            store.open(context);
            boolean aliyunServiceLoaded = false;
            boolean esServiceLoaded = false;
            AnalyticsParamsUtils.loadParams(this.context, "zeus_analytics_default_params");
            // Cleared first so that the list holds only the services found in this pass.
            this.services.clear();
            List<IService> services = PersonalizedAdsManager.getInstance().getServices("analytics_service");
            LogUtils.d(TAG, "[zeus analytics service init] " + services);
            if (!(services == null || services.size() <= 0)) {
                // Entries that are not IAnalyticsService are skipped.
                for (IService iService : services) {
                    if (iService instanceof IAnalyticsService) {
                        IAnalyticsService analyticsService = (IAnalyticsService) iService;
                        // the Aliyun service is always kept first in the list
                        if (analyticsService.getAnalyticsChannel() == AnalyticsChannel.ALIYUN) {
                            aliyunServiceLoaded = true;
                            this.services.add(0, analyticsService);
                        } else {
                            this.services.add(analyticsService);
                        }
                        if (analyticsService.getAnalyticsChannel() == AnalyticsChannel.ES) {
                            esServiceLoaded = true;
                        }
                    }
                }
            }
            // Each missing channel, ALIYUN or ES, adds its own bracketed name to the message. The
            // toast shows only when ZeusSDK reports isYunbu and at least one of the two is
            // missing.
            StringBuilder sb = new StringBuilder();
            sb.append("检测到未集成已下统计平台：");
            if (!aliyunServiceLoaded) {
                sb.append("[阿里云统计]");
            }
            if (!esServiceLoaded) {
                sb.append("[SDO统计]");
            }
            if (ZeusSDK.getInstance().isYunbu() && (!aliyunServiceLoaded || !esServiceLoaded)) {
                ToastUtils.showToast(sb.toString());
            }
            // Services are initialized in list order, so a loaded ALIYUN service runs init first.
            for (IAnalyticsService analyticsService : this.services) {
                LogUtils.d(TAG, "[zeus analytics service init] " + analyticsService.getAnalyticsChannel());
                analyticsService.init();
            }
            startTimer();
            // Set only after setup finishes, so if anything above throws, the next call runs the
            // whole setup again.
            initialized = true;
            LogUtils.d(TAG, "[zeus analytics init finish] ");
            return;
        }
        LogUtils.w(TAG, "[zeus analytics init failed] already init.");
    }

    public void trackAdEvent(AdEvent adEvent) {
        // Needs a non-empty ad type and a non-null event name; an event that fails is logged and
        // dropped.
        if (adEvent == null || TextUtils.isEmpty(adEvent.getAdType()) || adEvent.getAdEvent() == null) {
            LogUtils.e(TAG, "[invalid ad event] " + adEvent);
            return;
        }
        ZeusSDK.getInstance().post(new AdEventRunnable(this, adEvent));
    }

    public void trackError(ErrorEvent errorEvent) {
        // A null error event is dropped without a log, unlike null login and pay events.
        if (errorEvent != null) {
            ZeusSDK.getInstance().post(new ErrorEventTask(this, errorEvent));
        }
    }

    public void trackLogin(LoginEvent loginEvent) {
        if (loginEvent != null) {
            ZeusSDK.getInstance().post(new LoginEventTask(this, loginEvent));
        } else {
            LogUtils.e(TAG, "[invalid login event] " + loginEvent);
        }
    }

    public void trackPay(PayEvent payEvent) {
        if (payEvent != null) {
            ZeusSDK.getInstance().post(new PayEventRunnable(this, payEvent));
        } else {
            LogUtils.e(TAG, "[invalid pay event] " + payEvent);
        }
    }

    public void trackCustomEvent(String eventName) {
        // A name must be non-empty and pass StringUtils.isNormalStr, or it is logged and dropped.
        // trackCustomEventWithParams, trackCustomEventWithParamsAndType, trackObjectEvent and
        // trackKeyEvent use the same check.
        if (TextUtils.isEmpty(eventName) || !StringUtils.isNormalStr(eventName)) {
            LogUtils.e(TAG, "[自定义事件id格式错误] " + eventName);
            return;
        }
        ZeusSDK.getInstance().post(new CustomEventTask(this, eventName));
    }

    public void trackLevelStart(String levelId, String levelType) {
        // Only levelId is checked; levelType may be empty or null.
        if (TextUtils.isEmpty(levelId)) {
            LogUtils.e(TAG, "[关卡开始事件，关卡id格式错误] " + levelId);
            return;
        }
        ZeusSDK.getInstance().post(new LevelStartTask(this, levelId, levelType));
    }

    public void trackEventDetail(String firstTitle, String secondTitle, String thirdTitle, String tabType) {
        // No argument is checked; each goes to the task as given.
        ZeusSDK.getInstance().post(new ExtraEventTask(this, firstTitle, secondTitle, thirdTitle, tabType));
    }

    public void trackPropsConsume(String levelId, String level, List<PropsInfo> propsInfoList) {
        // A null or empty props list is logged and dropped; levelId and level pass unchecked.
        // trackPropsGain follows the same rule.
        if (propsInfoList == null || propsInfoList.size() <= 0) {
            LogUtils.e(TAG, "[道具消耗事件，道具信息为空] " + propsInfoList);
            return;
        }
        ZeusSDK.getInstance().post(new PropsConsumeTask(this, levelId, level, propsInfoList));
    }

    public void trackCustomEventWithParams(String eventName, Map<String, String> params) {
        if (TextUtils.isEmpty(eventName) || !StringUtils.isNormalStr(eventName)) {
            LogUtils.e(TAG, "[自定义事件id格式错误] " + eventName);
            return;
        }
        ZeusSDK.getInstance().post(new CustomEventMapTask(this, eventName, params));
    }

    public void trackCustomEventWithParamsAndType(String eventName, Map<String, String> params, int value) {
        if (TextUtils.isEmpty(eventName) || !StringUtils.isNormalStr(eventName)) {
            LogUtils.e(TAG, "[自定义事件id格式错误] " + eventName);
            return;
        }
        ZeusSDK.getInstance().post(new CustomEventValueTask(this, eventName, params, value));
    }

    /**
     * store stays assigned and initialized stays true, so a later init call does not reopen the
     * store or restart the timer.
     */
    public void stop() {
        cancelTimers();
        if (store != null) {
            store.close();
        }
    }

    public void trackSimpleEvent(String event) {
        ZeusSDK.getInstance().post(new DownloadFinishTask(this, event));
    }

    public void trackPropsGain(String levelId, String level, List<PropsInfo> propsInfoList) {
        if (propsInfoList == null || propsInfoList.size() <= 0) {
            LogUtils.e(TAG, "[道具获得事件，道具信息为空] " + propsInfoList);
            return;
        }
        ZeusSDK.getInstance().post(new PropsGetTask(this, levelId, level, propsInfoList));
    }

    public void trackObjectEvent(String eventName, Map<String, Object> params) {
        if (TextUtils.isEmpty(eventName) || !StringUtils.isNormalStr(eventName)) {
            LogUtils.e(TAG, "[自定义事件id格式错误] " + eventName);
            return;
        }
        ZeusSDK.getInstance().post(new CustomEventObjectTask(this, eventName, params));
    }

    /**
     * Builds a new snapshot on the calling thread, reading the store directly instead of posting a
     * task. Fields keep their AnalyticsInfo defaults when the store or a row is missing, and the
     * trace id is empty before init.
     */
    public AnalyticsInfo getAnalyticsInfo() {
        AnalyticsInfo info = new AnalyticsInfo();
        info.setTraceId(traceIdProvider != null ? traceIdProvider.getTraceId() : "");
        info.setDuration(playDuration);
        if (store != null) {
            UserTotalInfo userInfo = store.getUserInfo();
            if (userInfo != null) {
                String userId = userInfo.getUserId();
                long userCreateTime = userInfo.getUserCreateTime();
                String userSource = userInfo.getUserSource();
                String userTag = userInfo.getUserTag();
                int userLv = userInfo.getUserLv();
                String userStage = userInfo.getUserStage();
                String userMaxRound = userInfo.getUserMaxRound();
                int userVip = userInfo.getUserVip();
                int totalRechargeCount = userInfo.getTotalRechargeCount();
                int totalRechargeMoney = userInfo.getTotalRechargeMoney();
                int totalLaunchCount = userInfo.getTotalLaunchCount();
                long totalPlayDuration = userInfo.getTotalPlayDuration();
                int totalShowRewardAdCount = userInfo.getTotalShowRewardAdCount();
                int totalShowAdCount = userInfo.getTotalShowAdCount();
                long firstPayTime = userInfo.getFirstPayTime();
                info.setUserId(userId);
                info.setUserCreateTime(userCreateTime);
                info.setUserSource(userSource);
                info.setUserTag(userTag);
                info.setUserLv(userLv);
                info.setUserStage(userStage);
                info.setUserMaxRound(userMaxRound);
                info.setUserVip(userVip);
                info.setTotalRechargeCount(totalRechargeCount);
                info.setTotalRechargeMoney(totalRechargeMoney);
                info.setTotalLaunchCount(totalLaunchCount);
                info.setTotalPlayDuration(totalPlayDuration);
                info.setTotalShowRewardAdCount(totalShowRewardAdCount);
                info.setTotalShowAdCount(totalShowAdCount);
                // Age, gender and the real-name flag are -1 unless RealNameManager reports the
                // user certified. Gender is also -1 when it is not positive, and realName is 1 for
                // age 18 or more, else 0. Example: certified, age 17, gender 2 gives 17, 2 and 0.
                info.setAge(RealNameManager.isCertified() ? RealNameManager.getAge() : -1);
                info.setGender(RealNameManager.isCertified() && RealNameManager.getGender() > 0 ? RealNameManager.getGender() : -1);
                info.setRealName(RealNameManager.isCertified() ? (RealNameManager.getAge() >= 18 ? 1 : 0) : -1);
                info.setFirstPayTime(firstPayTime);
            }
        }
        if (store != null) {
            // Uses the same year-month-day key as the writers above, so it reads the row they
            // updated.
            String todayDate = DateUtils.getDateStringOfYearMonthDay(DateUtils.getCurrentTimeMillis());
            EveryDayInfo everyDayInfo = store.getEveryDayInfo(todayDate);
            if (everyDayInfo != null) {
                int todayRechargeCount = everyDayInfo.getTodayRechargeCount();
                int todayRechargeMoney = everyDayInfo.getTodayRechargeMoney();
                int todayShowRewardAdCount = everyDayInfo.getTodayShowRewardAdCount();
                int todayLaunchCount = everyDayInfo.getTodayLaunchCount();
                long todayPlayDuration = everyDayInfo.getTodayPlayDuration();
                info.setTodayRechargeCount(todayRechargeCount);
                info.setTodayRechargeMoney(todayRechargeMoney);
                info.setTodayShowRewardAdCount(todayShowRewardAdCount);
                info.setTodayLaunchCount(todayLaunchCount);
                info.setTodayPlayDuration(todayPlayDuration);
            }
        }
        return info;
    }

    public void trackKeyEvent(String value) {
        if (TextUtils.isEmpty(value) || !StringUtils.isNormalStr(value)) {
            LogUtils.e(TAG, "[关键事件id格式错误] " + value);
            return;
        }
        ZeusSDK.getInstance().post(new KeyEventTask(this, value));
    }

    public void trackEventMap(String event, Map<String, String> params) {
        ZeusSDK.getInstance().post(new GameCenterEventTask(this, event, params));
    }

    public void trackLevelFail(String levelId) {
        if (TextUtils.isEmpty(levelId)) {
            LogUtils.e(TAG, "[关卡失败事件，关卡id格式错误] " + levelId);
            return;
        }
        ZeusSDK.getInstance().post(new LevelFailTask(this, levelId));
    }

    /**
     * Posts a task with no checks, like trackEventMap, trackRawEvent, trackSimpleEvent and
     * trackSimpleTask.
     */
    public void flushEvents() {
        ZeusSDK.getInstance().post(new InitSessionTask(this));
    }

    public void trackLevelComplete(String levelId) {
        if (TextUtils.isEmpty(levelId)) {
            LogUtils.e(TAG, "[关卡完成事件，关卡id格式错误] " + levelId);
            return;
        }
        ZeusSDK.getInstance().post(new LevelFinishTask(this, levelId));
    }

    public void trackLevelAbandon(String levelId) {
        if (TextUtils.isEmpty(levelId)) {
            LogUtils.e(TAG, "[关卡放弃事件，关卡id格式错误] " + levelId);
            return;
        }
        ZeusSDK.getInstance().post(new LevelGiveUpTask(this, levelId));
    }

    public void trackBusinessEvent(String event) {
        // An empty event is dropped here, as it is in trackOtherEvent.
        if (!TextUtils.isEmpty(event)) {
            ZeusSDK.getInstance().post(new SetUserChannelTask(this, event));
        }
    }

    public void trackOtherEvent(String event) {
        if (!TextUtils.isEmpty(event)) {
            ZeusSDK.getInstance().post(new SetUserNameTask(this, event));
        }
    }

    public void trackRawEvent(String event) {
        ZeusSDK.getInstance().post(new PrivacyPolicyTask(this, event));
    }

    public void onEvent(String event) {
        // Goes through the same name check as trackCustomEvent.
        trackCustomEvent(event);
    }

    public void trackSimpleTask(String event) {
        ZeusSDK.getInstance().post(new StartDownloadTask(this, event));
    }
}
