/*
 * Sends game, ad, payment, level and prop events to Aliyun log stores as flat string maps, and
 * holds some of them back until the user accepts the privacy policy. Several public event methods
 * do one of two things. While privacy is not accepted and the database exists, they write a
 * category/name/info row to a local cache. Otherwise they build a map with a build* method and
 * pass it to event(), often through ZeusSDK.post. Every build* method starts from buildBaseInfo,
 * which fills the shared user, device, app and session fields, and then adds its own category,
 * event_name and extra keys. A Timer started by init and restarted by onPrivacyPolicyAgree replays
 * the cached rows through the same public methods once privacy is accepted, then deletes them.
 */
package com.zeus.analytics.aliyun;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.analytics.aliyun.core.AliyunAnalyticsSdk;
import com.zeus.analytics.aliyun.core.database.AliyunDatabaseManager;
import com.zeus.analytics.aliyun.core.database.model.AliyunEventCacheModel;
import com.zeus.analytics.aliyun.core.params.AliyunParamsManager;
import com.zeus.analytics.api.entity.PropsInfo;
import com.zeus.analytics.impl.ifc.AnalyticsChannel;
import com.zeus.analytics.impl.ifc.AnalyticsServiceAdapter;
import com.zeus.analytics.impl.ifc.AnalyticsServiceUtils;
import com.zeus.analytics.impl.ifc.LaunchType;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.analytics.impl.ifc.entity.AnalyticsParams;
import com.zeus.analytics.impl.ifc.entity.ErrorEvent;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.LogResult;
import com.zeus.core.impl.base.PrivatePolicyCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.core.impl.utils.DeviceUtils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.StringUtils;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.log.api.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements PrivatePolicyCallback so that onPrivacyPolicyAgree can open the privacy gate. That
 * gate decides, for each event, whether it is cached, reported or dropped.
 */
public class AliyunAnalyticsService extends AnalyticsServiceAdapter implements PrivatePolicyCallback {

    private static final String TAG = AliyunAnalyticsService.class.getName();

    // 定时器周期
    private static final long TIMER_PERIOD = 1 * 60 * 1000; // 1min

    // logstore
    private static final String ALIYUN_LOG_STORE = "aliyun_log_store"; // logstore白名单数据key

    /**
     * These log store ids are the second argument to event(). When the stored whitelist string is
     * non-empty, an id must occur in it or the log is dropped. User, launch, key, login, download,
     * custom, privacy, SDK, level and prop events all share the user store.
     */
    private static final String LOG_STORE_USER_EVENT = "yunbu_user_event";
    private static final String LOG_STORE_AD_EVENT = "yunbu_ad_event";
    private static final String LOG_STORE_PAY_EVENT = "yunbu_pay_event";
    private static final String LOG_STORE_RECOMMEND_EVENT = "yunbu_recommend";
    private static final String LOG_STORE_EXCEPTION_EVENT = "yunbu_exception";

    /**
     * Set on every init call from ZeusSDK. buildBaseInfo uses this field for the network type,
     * operator and zeus_device_id, but reads the package name and signature from ZeusSDK's context
     * at build time.
     */
    private Context mContext;

    /**
     * Set to true only after the SDK, the database and the timer have all been set up. It stays
     * false when the params are null, so a later init can retry. destroy leaves it unchanged.
     */
    private boolean mInit;

    /**
     * Starts false and is set only by onPrivacyPolicyAgree. It chooses between caching and
     * reporting in the event methods, it blocks the single-map event(), and it lets the timer task
     * replay the cache.
     */
    private boolean mIsAgreePrivacy;
    /**
     * Read inside the posted runnables of the ad, custom, level-up and level
     * start/fail/give-up/finish events. Because it is checked when each runnable runs, its value
     * at run time decides whether a queued event is sent, not its value when the event arrived.
     */
    private boolean mIsOpenAdLogUpload = true;

    /**
     * The timer and its task are always replaced together by startUploadLogTimer and set back to
     * null together by cancelUploadLogTimer.
     */
    private Timer mUploadLogTimer;
    private UploadLogTimerTask mUploadLogTimerTask;

    /**
     * Created in init and null before it. While it is null, the cache branches fall through to the
     * report path, where event() drops the log unless privacy is accepted.
     */
    private AliyunDatabaseManager mDatabaseManager;

    /**
     * Used as the channel tag in the DebugLogManager entries that init writes.
     */
    @Override
    public AnalyticsChannel getAnalyticsChannel() {
        return AnalyticsChannel.ALIYUN;
    }

    @Override
    public void init() {
        DebugLogManager.log(getAnalyticsChannel(), LogResult.UNKNOWN, "正在初始化...");
        LogUtils.d(TAG, "[aliyun analytics service init] ");

        // Re-read on each call, even when mInit is already true, so mContext follows the SDK's
        // current context.
        mContext = ZeusSDK.getInstance().getContext();

        // 初始化事件参数
        AliyunParamsManager.initAnalyticsParams(mContext);

        // Read after initAnalyticsParams has run. A null result stops setup and is reported as an
        // error in both logs.
        AnalyticsParams analyticsParams = AliyunParamsManager.getAnalyticsParams();
        // Setup runs only once per instance. Later calls still refresh the context and the params,
        // but create no second database manager or timer.
        if (!mInit) {
            if (analyticsParams != null) {
                // The Aliyun SDK is set up before the database and the timer. This way, cached
                // events replayed on the first timer tick can reach AliyunAnalyticsSdk.event.
                AliyunAnalyticsSdk.init(mContext, analyticsParams);
                mDatabaseManager = new AliyunDatabaseManager();
                mDatabaseManager.init(mContext);
                // Started only after mDatabaseManager exists, so the first tick (2 seconds later)
                // can find the cache. Before privacy is accepted, each tick does nothing.
                startUploadLogTimer();
                mInit = true;
                LogUtils.d(TAG, "[aliyun analytics service init finish] " + getAnalyticsChannel());
                DebugLogManager.log(getAnalyticsChannel(), LogResult.OK, "初始化完成");
            } else {
                LogUtils.w(TAG, "[aliyun analytics service init failed] params is null.");
                DebugLogManager.log(getAnalyticsChannel(), LogResult.ERROR, "阿里云参数为空");
            }
        }
    }

    /**
     * Closes the database manager first and then stops the timer. mInit stays true, so calling
     * init again on this instance does not rebuild either of them.
     */
    @Override
    public void destroy() {
        if (mDatabaseManager != null) {
            mDatabaseManager.destroy();
        }
        cancelUploadLogTimer();
    }

    /**
     * 在隐私协议同意之前，日志会先缓存到本地DB中，由定时任务在同意后补报
     */
    private void startUploadLogTimer() {
        // A cancelled java.util.Timer cannot schedule again, and a TimerTask can be scheduled only
        // once. Cancelling first sets both fields to null, so the checks below always create a
        // fresh pair, and calling this from init and again from onPrivacyPolicyAgree leaves
        // exactly one running timer.
        cancelUploadLogTimer();
        if (null == mUploadLogTimer) {
            mUploadLogTimer = new Timer();
        }
        if (null == mUploadLogTimerTask) {
            mUploadLogTimerTask = new UploadLogTimerTask();
        }
        // Waits 2000 ms before the first run and then repeats with a fixed delay of TIMER_PERIOD
        // (60000 ms). After agreement, the cache is therefore flushed about 2 seconds later and
        // again every minute.
        mUploadLogTimer.schedule(mUploadLogTimerTask, 2 * 1000, TIMER_PERIOD);
    }

    /**
     * Does nothing when no timer or task exists. Timer.cancel drops all scheduled runs but lets a
     * run already in progress finish.
     */
    private void cancelUploadLogTimer() {
        if (null != mUploadLogTimer) {
            mUploadLogTimer.cancel();
            mUploadLogTimer = null;
        }
        if (mUploadLogTimerTask != null) {
            mUploadLogTimerTask.cancel();
            mUploadLogTimerTask = null;
        }
    }

    /**
     * Runs on the Timer's own background thread. It does nothing until privacy is accepted and the
     * database manager exists. Each run replays every cached row by calling the matching public
     * event method. Since mIsAgreePrivacy is true by then, those methods take their report branch
     * and never write the row back to the cache.
     */
    private class UploadLogTimerTask extends TimerTask {
        @Override
        public void run() {
            if (mIsAgreePrivacy) {
                if (mDatabaseManager != null) {
                    // Reads every cached row at once. Rows inserted after this query are not in
                    // modelList, so they survive the delete below and are handled on a later tick.
                    List<AliyunEventCacheModel> modelList = mDatabaseManager.queryEventCacheModelList();
                    if (modelList != null && modelList.size() > 0) {
                        for (AliyunEventCacheModel model : modelList) {
                            String eventCategory = model.getEventCategory();
                            String eventName = model.getEventName();
                            String eventInfo = model.getEventInfo();
                            // A row missing its category, name or info cannot be replayed. It is
                            // skipped here but still deleted with the rest of the batch.
                            if (TextUtils.isEmpty(eventCategory) ||
                                    TextUtils.isEmpty(eventName) ||
                                    TextUtils.isEmpty(eventInfo)) {
                                continue;
                            }
                            // Each category and name pair matches the values written by the cache
                            // branch of one public method. A pair that matches nothing is silently
                            // dropped.
                            if ("play".equals(eventCategory)) {
                                if ("activate".equals(eventName)) {
                                    // The digits-only regex guards the parse. For example, "12345"
                                    // becomes activateEvent(12345L), while "abc" or "-1" is
                                    // skipped.
                                    if (!TextUtils.isEmpty(eventInfo) && eventInfo.matches("[0-9]+")) {
                                        activateEvent(Long.parseLong(eventInfo));
                                    }
                                } else if ("launch".equals(eventName)) {
                                    if (!TextUtils.isEmpty(eventInfo) && eventInfo.matches("[0-9]+")) {
                                        // The cache row keeps only the launch count. Replayed
                                        // launches are therefore always reported with isUpgrade
                                        // false, which is is_upgrade "0".
                                        launchEvent(false, Integer.parseInt(eventInfo));
                                    }
                                }
                            } else if ("key_event".equals(eventCategory)) {
                                if ("key_event".equals(eventName)) {
                                    keyEvent(eventInfo);
                                }
                            } else if ("user".equals(eventCategory)) {
                                if ("login".equals(eventName)) {
                                    // The info was stored with JSON.toJSONString, so fastjson
                                    // parses it back into a LoginEvent before the normal login
                                    // path handles it.
                                    loginEvent(JSON.parseObject(eventInfo, LoginEvent.class));
                                }
                            } else if ("ad".equals(eventCategory)) {
                                if ("ad".equals(eventName)) {
                                    // Parsed back from the JSON written by adEvent's cache branch.
                                    // The result is then checked for null and for a null ad event
                                    // name, the same as a live call.
                                    adEvent(JSON.parseObject(eventInfo, AdEvent.class));
                                }
                            } else if ("custom".equals(eventCategory)) {
                                if ("custom".equals(eventName)) {
                                    customEvent(eventInfo);
                                }
                            } else if ("privacy".equals(eventCategory)) {
                                if ("privacy".equals(eventName)) {
                                    privacyPolicyEvent(eventInfo);
                                }
                            } else if ("error".equals(eventCategory)) {
                                if ("error".equals(eventName)) {
                                    // Parsed back from the JSON that errorEvent cached. An
                                    // ErrorEvent with empty info is dropped by errorEvent.
                                    errorEvent(JSON.parseObject(eventInfo, ErrorEvent.class));
                                }
                            } else if ("game_level".equals(eventCategory)) {
                                if ("lv_up".equals(eventName)) {
                                    if (!TextUtils.isEmpty(eventInfo) && eventInfo.matches("[0-9]+")) {
                                        // onUserLv caches any level, but a negative one such as
                                        // "-3" fails the digits-only regex here and is never
                                        // reported.
                                        onUserLv(Integer.parseInt(eventInfo));
                                    }
                                }
                            }
                        }
                        // Deletes exactly the queried rows, including the ones skipped above. The
                        // rows are removed after the events have been handed off, whether or not
                        // the upload later succeeds.
                        mDatabaseManager.deleteEventCacheModelList(modelList);
                    }
                }
            }
        }
    }

    /**
     * 内部日志上报
     *
     * @param logItem    logitem
     * @param logStoreId logstore id
     */
    private void event(Map<String, String> logItem, String logStoreId) {
        // Every single-map report passes through this gate. Events not cached before agreement,
        // such as pay, download, extra, level and prop events, are simply lost.
        if (!mIsAgreePrivacy) {
            return;
        }
        // The whitelist is one stored string read on every call, so an update takes effect on the
        // next event.
        String logStoreListStr = ZeusStorageManager.getInstance().getString(ALIYUN_LOG_STORE);
        // An empty or missing whitelist allows every store. Otherwise the test is a substring
        // match on the whole string. For example, with "yunbu_user_event,yunbu_ad_event" stored, a
        // yunbu_pay_event log is dropped and a warning is written.
        if (!TextUtils.isEmpty(logStoreListStr) && !logStoreListStr.contains(logStoreId)) {
            LogUtils.w(TAG, "[aliyun analytics failed,not found logStore] " + logStoreId);
            return;
        }
        AliyunAnalyticsSdk.event(logItem, logStoreId);

    }

    /**
     * 内部日志上报
     *
     * @param logItemList logitemlist
     * @param logStoreId  logstore id
     */
    private void event(List<Map<String, String>> logItemList, String logStoreId) {
        // Applies the same whitelist test as the single-map overload, then sends the whole list to
        // the SDK in one call. It has no privacy check of its own.
        String logStoreListStr = ZeusStorageManager.getInstance().getString(ALIYUN_LOG_STORE);
        if (!TextUtils.isEmpty(logStoreListStr) && !logStoreListStr.contains(logStoreId)) {
            LogUtils.w(TAG, "[aliyun analytics failed,not found logStore] " + logStoreId);
            return;
        }
        AliyunAnalyticsSdk.event(logItemList, logStoreId);
    }

    /**
     * When privacy is not accepted and the database exists, the time is kept only in the cache row
     * so that the replay can pass it back. The reported log itself carries no activate time apart
     * from the activate_time base field.
     */
    @Override
    public void activateEvent(long activateTime) {
        if (!mIsAgreePrivacy && mDatabaseManager != null) {
            AliyunEventCacheModel model = new AliyunEventCacheModel();
            model.setEventCategory("play");
            model.setEventName("activate");
            model.setEventInfo(String.valueOf(activateTime));
            mDatabaseManager.insertEventCacheModel(model);
        } else {
            LogUtils.d(TAG, "[aliyun activateEvent] " + activateTime);
            Map<String, String> log = buildActivateEvent("activate", activateTime);
            event(log, LOG_STORE_USER_EVENT);
        }
    }

    @Override
    public void launchEvent(boolean isUpgrade, int launchTimes) {
        // Only the launch count is cached; isUpgrade is not.
        if (!mIsAgreePrivacy && mDatabaseManager != null) {
            AliyunEventCacheModel model = new AliyunEventCacheModel();
            model.setEventCategory("play");
            model.setEventName("launch");
            model.setEventInfo(String.valueOf(launchTimes));
            mDatabaseManager.insertEventCacheModel(model);
        } else {
            LogUtils.d(TAG, "[aliyun launchEvent] " + launchTimes);
            // start_from is always the DESKTOP launch type, and the name is always "launch", so
            // buildLaunchEvent always adds event_times, start_from and is_upgrade.
            Map<String, String> log = buildLaunchEvent("launch", LaunchType.DESKTOP.getType(), isUpgrade, launchTimes);
            event(log, LOG_STORE_USER_EVENT);
        }
    }

    /**
     * The eventId is cached as the info. When reported, it becomes the event_name under category
     * key_event, with no empty check.
     */
    @Override
    public void keyEvent(String eventId) {
        if (!mIsAgreePrivacy && mDatabaseManager != null) {
            AliyunEventCacheModel model = new AliyunEventCacheModel();
            model.setEventCategory("key_event");
            model.setEventName("key_event");
            model.setEventInfo(eventId);
            mDatabaseManager.insertEventCacheModel(model);
        } else {
            LogUtils.d(TAG, "[aliyun keyEvent] " + eventId);
            Map<String, String> log = buildKeyEvent(eventId);
            event(log, LOG_STORE_USER_EVENT);
        }
    }

    @Override
    public void loginEvent(LoginEvent event) {
        // The cache row stores the whole LoginEvent as fastjson text, so a replay restores every
        // field, including detail.
        if (!mIsAgreePrivacy && mDatabaseManager != null) {
            AliyunEventCacheModel model = new AliyunEventCacheModel();
            model.setEventCategory("user");
            model.setEventName("login");
            model.setEventInfo(JSON.toJSONString(event));
            mDatabaseManager.insertEventCacheModel(model);
        } else {
            LogUtils.d(TAG, "[aliyun loginEvent] " + event);
            if (event != null) {
                // Each listed login name is passed on unchanged as the event_name. Any other name
                // produces no log at all.
                switch (event.getEvent()) {
                    case "login":
                        loginEvent("login", event);
                        break;
                    case "auto_login":
                        loginEvent("auto_login", event);
                        break;
                    case "auto_login_success":
                        loginEvent("auto_login_success", event);
                        break;
                    case "auto_login_failed":
                        loginEvent("auto_login_failed", event);
                        break;
                    case "channel_login":
                        loginEvent("channel_login", event);
                        break;
                    case "login_channel_failed":
                        loginEvent("login_channel_failed", event);
                        break;
                    case "login_channel_success":
                        loginEvent("login_channel_success", event);
                        break;
                    case "channel_login_start":
                        loginEvent("channel_login_start", event);
                        break;
                    case "channel_login_return_success":
                        loginEvent("channel_login_return_success", event);
                        break;
                    case "channel_login_return_cancel":
                        loginEvent("channel_login_return_cancel", event);
                        break;
                    case "channel_login_return_failed":
                        loginEvent("channel_login_return_failed", event);
                        break;
                    case "third_login":
                        loginEvent("third_login", event);
                        break;
                    case "third_login_success":
                        loginEvent("third_login_success", event);
                        break;
                    case "third_login_failed":
                        loginEvent("third_login_failed", event);
                        break;
                    case "refresh_token":
                        loginEvent("refresh_token", event);
                        break;
                    case "refresh_token_success":
                        loginEvent("refresh_token_success", event);
                        break;
                    case "refresh_token_failed":
                        loginEvent("refresh_token_failed", event);
                        break;
                    case "login_failed":
                        loginEvent("login_failed", event);
                        break;
                    case "login_success":
                        loginEvent("login_success", event);
                        break;
                    case "logout":
                        loginEvent("logout", event);
                        break;
                }
            }
        }
    }

    /**
     * 登录事件
     */
    private void loginEvent(final String event, final LoginEvent info) {
        // Posts the build-and-send step to ZeusSDK, so the map is built when the runnable runs.
        // info must be non-null; the public loginEvent checks this before dispatching.
        ZeusSDK.getInstance().post(new Runnable() {
            public void run() {
                Map<String, String> log = buildUserEvent(event);
                // detail is added only when it is non-empty, so a login without detail has no
                // detail key.
                if (!TextUtils.isEmpty(info.getDetail())) {
                    log.put("detail", info.getDetail());
                }
                event(log, LOG_STORE_USER_EVENT);
            }
        });
    }

    @Override
    public void adEvent(final AdEvent event) {
        // Like the other cached events, an ad event is stored as JSON and reported later by the
        // timer task.
        if (!mIsAgreePrivacy && mDatabaseManager != null) {
            AliyunEventCacheModel model = new AliyunEventCacheModel();
            model.setEventCategory("ad");
            model.setEventName("ad");
            model.setEventInfo(JSON.toJSONString(event));
            mDatabaseManager.insertEventCacheModel(model);
        } else {
            LogUtils.d(TAG, "[aliyun adEvent] " + event);
            // The null checks are applied only on the report path. A cached event is serialized as
            // given and checked again when it is replayed.
            if (event == null || event.getAdEvent() == null) {
                return;
            }
            ZeusSDK.getInstance().post(new Runnable() {
                public void run() {
                    // This switch can stop ad logs that were already posted, because it is read
                    // when the runnable runs.
                    if (mIsOpenAdLogUpload) { // 广告日志上报开关
                        Map<String, String> log = buildAdEvent(event);
                        event(log, LOG_STORE_AD_EVENT);
                    }
                }
            });
        }
    }

    @Override
    public void payEvent(final PayEvent event) {
        // Pay events are never cached. Before privacy is accepted, the posted runnable still
        // builds the map, but event() drops it.
        LogUtils.d(TAG, "[aliyun payEvent] " + event);
        ZeusSDK.getInstance().post(new Runnable() {
            public void run() {
                Map<String, String> log = null;
                if (event != null && event.getPayEvent() != null) {
                    // Maps internal pay step names to reported names. For example, "zeus_call_pay"
                    // is sent as "checkout_zeus" and "channel_pay_success" as "channel_success",
                    // while many names pass through unchanged.
                    switch (event.getPayEvent()) {
                        case "game_call_pay":
                            log = buildPayEvent("game_call_pay", event);
                            break;
                        case "zeus_call_pay":
                            log = buildPayEvent("checkout_zeus", event);
                            break;
                        case "zeus_call_pay_failed":
                            log = buildPayEvent("checkout_zeus_failed", event);
                            break;
                        case "zeus_pay_order":
                            log = buildPayEvent("order_zeus", event);
                            break;
                        case "zeus_pay_order_failed":
                            log = buildPayEvent("order_zeus_failed", event);
                            break;
                        case "zeus_pay_order_success":
                            log = buildPayEvent("order_zeus_success", event);
                            break;
                        case "channel_call_pay":
                            log = buildPayEvent("checkout_channel", event);
                            break;
                        case "channel_pay_cancel":
                            log = buildPayEvent("pay_cancel", event);
                            break;
                        case "channel_pay_failed":
                            log = buildPayEvent("pay_failed", event);
                            break;
                        case "channel_return_success":
                            log = buildPayEvent("channel_return_success", event);
                            break;
                        case "channel_pay_success":
                            log = buildPayEvent("channel_success", event);
                            break;
                        case "zeus_pay_cancel":
                            log = buildPayEvent("zeus_cancel", event);
                            break;
                        case "zeus_pay_failed":
                            log = buildPayEvent("zeus_failed", event);
                            break;
                        case "zeus_pay_success":
                            log = buildPayEvent("zeus_success", event);
                            break;
                        case "zeus_check_failed":
                            log = buildPayEvent("zeus_check_failed", event);
                            break;
                        case "cp_success":
                            log = buildPayEvent("cp_success", event);
                            break;
                        case "channel_query_success":
                            log = buildPayEvent("channel_query_success", event);
                            break;
                        case "call_channel_pay":
                            log = buildPayEvent("call_channel_pay", event);
                            break;
                        case "channel_pay_return":
                            log = buildPayEvent("channel_pay_return", event);
                            break;
                        case "channel_pay_return_cancel":
                            log = buildPayEvent("channel_pay_return_cancel", event);
                            break;
                        case "channel_pay_return_owned":
                            log = buildPayEvent("channel_pay_return_owned", event);
                            break;
                        case "channel_pay_return_success":
                            log = buildPayEvent("channel_pay_return_success", event);
                            break;
                        case "channel_pay_check_sign_success":
                            log = buildPayEvent("channel_pay_check_sign_success", event);
                            break;
                        case "channel_pay_consume":
                            log = buildPayEvent("channel_pay_consume", event);
                            break;
                        case "channel_pay_consume_success":
                            log = buildPayEvent("channel_pay_consume_success", event);
                            break;
                        case "channel_pay_consume_failed":
                            log = buildPayEvent("channel_pay_consume_failed", event);
                            break;
                        case "channel_query_pay_success":
                            log = buildPayEvent("channel_query_pay_success", event);
                            break;
                        case "channel_query_pay_check_sign_success":
                            log = buildPayEvent("channel_query_pay_check_sign_success", event);
                            break;
                        case "channel_query_pay_consume_success":
                            log = buildPayEvent("channel_query_pay_consume_success", event);
                            break;
                        case "channel_query_pay_consume_failed":
                            log = buildPayEvent("channel_query_pay_consume_failed", event);
                            break;
                    }
                }
                // An unlisted pay name, or a null event, leaves log null, and nothing is sent.
                if (log != null) {
                    event(log, LOG_STORE_PAY_EVENT);
                }
            }
        });
    }

    @Override
    public void gameCenterEvent(final String eventName, final Map<String, String> map) {
        // Unlike most events, this is built and sent on the caller's thread, with no post.
        LogUtils.d(TAG, "[aliyun gameCenterEvent] " + eventName);
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // buildGameCenterEvent starts from a new map and never returns null, so the check below
        // always passes.
        Map<String, String> log = buildGameCenterEvent(eventName, map);
        if (log != null) {
            event(log, LOG_STORE_RECOMMEND_EVENT);
        }
    }

    @Override
    public void downloadEvent(final String eventName, final String appKey) {
        LogUtils.d(TAG, "[aliyun downloadEvent] " + eventName);
        // Both a name and an appKey are required. The appKey is reported as event_target.
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(appKey)) {
            return;
        }
        ZeusSDK.getInstance().post(new Runnable() {
            public void run() {
                Map<String, String> log = buildDownloadEvent(eventName, appKey);
                event(log, LOG_STORE_USER_EVENT);
            }
        });
    }

    /**
     * 隐私协议
     */
    @Override
    public void privacyPolicyEvent(final String eventName) {
        // Privacy events that arrive before agreement are cached too. They are replayed under
        // category privacy and reported as category sdk.
        if (!mIsAgreePrivacy && mDatabaseManager != null) {
            AliyunEventCacheModel model = new AliyunEventCacheModel();
            model.setEventCategory("privacy");
            model.setEventName("privacy");
            model.setEventInfo(eventName);
            mDatabaseManager.insertEventCacheModel(model);
        } else {
            LogUtils.d(TAG, "[aliyun privacyPolicyEvent] " + eventName);
            // An empty name is rejected only on the report path. A cached empty name is later
            // skipped by the timer task's empty-field check.
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            ZeusSDK.getInstance().post(new Runnable() {
                public void run() {
                    Map<String, String> log = buildSdkEvent(eventName);
                    event(log, LOG_STORE_USER_EVENT);
                }
            });
        }
    }

    @Override
    public void extraEvent(final String eventName, final String content, final String type, final String msg) {
        LogUtils.d(TAG, "[aliyun extraEvent] eventName=" + eventName + ",content=" + content + ",type=" + type + ",msg=" + msg);
        // Only the name and content must be non-empty. type and msg may be null and are stored as
        // null values in the HashMap.
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(content)) {
            return;
        }
        ZeusSDK.getInstance().post(new Runnable() {
            public void run() {
                Map<String, String> log = buildExtraEvent(eventName, content, type, msg);
                event(log, LOG_STORE_USER_EVENT);
            }
        });
    }

    @Override
    public void customEvent(final String eventId) {
        // The eventId is cached as the info of a custom row and replayed through this same method.
        if (!mIsAgreePrivacy && mDatabaseManager != null) {
            AliyunEventCacheModel model = new AliyunEventCacheModel();
            model.setEventCategory("custom");
            model.setEventName("custom");
            model.setEventInfo(eventId);
            mDatabaseManager.insertEventCacheModel(model);
        } else {
            LogUtils.d(TAG, "[aliyun customEvent] " + eventId);
            if (TextUtils.isEmpty(eventId)) {
                return;
            }
            ZeusSDK.getInstance().post(new Runnable() {
                public void run() {
                    // Custom events are gated by the ad-upload switch as well, at run time.
                    if (mIsOpenAdLogUpload) {
                        Map<String, String> log = buildCustomEvent(eventId);
                        event(log, LOG_STORE_USER_EVENT);
                    }
                }
            });
        }
    }

    @Override
    public void customEvent(String eventId, Map<String, String> params) {
        // The params are discarded; only the eventId is reported.
        customEvent(eventId);
    }

    @Override
    public void customEventObject(String eventId, Map<String, Object> params) {
        // The object params are discarded, like the string-map overload.
        customEvent(eventId);
    }

    @Override
    public void customEventValue(String eventId, Map<String, String> params, int value) {
        // Both the params and the numeric value are discarded; only the eventId is reported.
        customEvent(eventId);
    }

    @Override
    public void onUserLv(final int lv) {
        // Any level is cached here, including a negative one, which the replay's digits-only check
        // later rejects.
        if (!mIsAgreePrivacy && mDatabaseManager != null) {
            AliyunEventCacheModel model = new AliyunEventCacheModel();
            model.setEventCategory("game_level");
            model.setEventName("lv_up");
            model.setEventInfo(String.valueOf(lv));
            mDatabaseManager.insertEventCacheModel(model);
        } else {
            LogUtils.d(TAG, "[aliyun onUserLv] " + lv);
            // A negative level is rejected only on the report path. Zero is allowed.
            if (lv < 0) {
                return;
            }
            ZeusSDK.getInstance().post(new Runnable() {
                public void run() {
                    if (mIsOpenAdLogUpload) {
                        Map<String, String> log = buildLvEvent(lv);
                        event(log, LOG_STORE_USER_EVENT);
                    }
                }
            });
        }
    }

    @Override
    public void onLevelStart(String levelId, String scene, int totalCount) {
        // scene and totalCount are only logged here; they do not appear in the built map.
        LogUtils.d(TAG, "[aliyun onLevelStart] " + levelId);
        if (TextUtils.isEmpty(levelId)) {
            return;
        }
        ZeusSDK.getInstance().post(new Runnable() {
            public void run() {
                if (mIsOpenAdLogUpload) {
                    // A start has no duration, so 0 is passed and reported as level_duration "0".
                    Map<String, String> log = buildLevelEvent("level_start", levelId, 0L);
                    event(log, LOG_STORE_USER_EVENT);
                }
            }
        });
    }

    @Override
    public void onLevelFailed(String levelId, String scene, int totalCount, long duration) {
        LogUtils.d(TAG, "[aliyun onLevelFailed] " + levelId);
        if (TextUtils.isEmpty(levelId)) {
            return;
        }
        ZeusSDK.getInstance().post(new Runnable() {
            public void run() {
                if (mIsOpenAdLogUpload) {
                    // The duration is in milliseconds; buildLevelEvent turns it into whole
                    // seconds.
                    Map<String, String> log = buildLevelEvent("level_failed", levelId, duration);
                    event(log, LOG_STORE_USER_EVENT);
                }
            }
        });
    }

    @Override
    public void onLevelGiveUp(String levelId, String scene, int totalCount, long duration) {
        LogUtils.d(TAG, "[aliyun onLevelGiveUp] " + levelId);
        if (TextUtils.isEmpty(levelId)) {
            return;
        }
        ZeusSDK.getInstance().post(new Runnable() {
            public void run() {
                if (mIsOpenAdLogUpload) {
                    // Uses the same builder as failed and finish; only the event name differs.
                    Map<String, String> log = buildLevelEvent("level_give_up", levelId, duration);
                    event(log, LOG_STORE_USER_EVENT);
                }
            }
        });
    }

    @Override
    public void onLevelFinish(String levelId, String scene, int totalCount, long duration) {
        LogUtils.d(TAG, "[aliyun onLevelFinish] " + levelId);
        if (TextUtils.isEmpty(levelId)) {
            return;
        }
        ZeusSDK.getInstance().post(new Runnable() {
            public void run() {
                if (mIsOpenAdLogUpload) {
                    // For example, a duration of 65432 ms is sent as level_duration "65".
                    Map<String, String> log = buildLevelEvent("level_finish", levelId, duration);
                    event(log, LOG_STORE_USER_EVENT);
                }
            }
        });
    }

    @Override
    public void errorEvent(final ErrorEvent event) {
        // The ErrorEvent is cached as JSON and later sent to the exception store, not the user
        // store.
        if (!mIsAgreePrivacy && mDatabaseManager != null) {
            AliyunEventCacheModel model = new AliyunEventCacheModel();
            model.setEventCategory("error");
            model.setEventName("error");
            model.setEventInfo(JSON.toJSONString(event));
            mDatabaseManager.insertEventCacheModel(model);
        } else {
            LogUtils.d(TAG, "[aliyun errorEvent] " + event);
            // An error without info text is not reported. Its type may be empty.
            if (event == null || TextUtils.isEmpty(event.getInfo())) {
                return;
            }
            ZeusSDK.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> log = buildErrorEvent("error_event", event);
                    event(log, LOG_STORE_EXCEPTION_EVENT);
                }
            });
        }
    }

    @Override
    public void propsGet(final String scene, final String reason, final List<PropsInfo> propsInfoList) {
        LogUtils.d(TAG, "[aliyun propsGet] scene=" + scene + ",reason=" + reason + ",propsInfoList=" + propsInfoList);
        // The whole call is ignored when the scene, the reason or the list is missing.
        if (TextUtils.isEmpty(scene) || TextUtils.isEmpty(reason) || propsInfoList == null || propsInfoList.size() <= 0) {
            return;
        }
        ZeusSDK.getInstance().post(new Runnable() {
            public void run() {
                // Each prop is sent as its own log. For example, a list with props_num 3 and
                // props_num 0 produces one log. Items with an empty id are skipped too.
                for (PropsInfo propsInfo : propsInfoList) {
                    if (TextUtils.isEmpty(propsInfo.getPropsId())) {
                        continue;
                    }
                    if (propsInfo.getPropsNum() <= 0) {
                        continue;
                    }
                    Map<String, String> log = buildPropsEvent("props_get", scene, reason, propsInfo);
                    event(log, LOG_STORE_USER_EVENT);
                }
            }
        });
    }

    @Override
    public void propsConsume(final String scene, final String reason, final List<PropsInfo> propsInfoList) {
        LogUtils.d(TAG, "[aliyun propsConsume] scene=" + scene + ",reason=" + reason + ",propsInfoList=" + propsInfoList);
        // Uses the same checks as propsGet; only the event name props_consume differs.
        if (TextUtils.isEmpty(scene) || TextUtils.isEmpty(reason) || propsInfoList == null || propsInfoList.size() <= 0) {
            return;
        }
        ZeusSDK.getInstance().post(new Runnable() {
            public void run() {
                for (PropsInfo propsInfo : propsInfoList) {
                    if (TextUtils.isEmpty(propsInfo.getPropsId())) {
                        continue;
                    }
                    if (propsInfo.getPropsNum() <= 0) {
                        continue;
                    }
                    // One log is sent per valid item, all built with the same scene and reason.
                    Map<String, String> log = buildPropsEvent("props_consume", scene, reason, propsInfo);
                    event(log, LOG_STORE_USER_EVENT);
                }
            }
        });
    }

    /**
     * 激活事件
     *
     * @param event        取event_名字
     * @param activateTime 激活时间
     */
    private Map<String, String> buildActivateEvent(String event, long activateTime) {
        // Adds only category play and the event name to the base fields. No argument other than
        // the name reaches the map.
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "play");
        log.put("event_name", event);
        return log;
    }

    /**
     * 启动游戏
     *
     * @param event      取event_名字
     * @param launchType 启动方式
     * @param isUpgrade  是否为升级
     * @param launchTimes 启动次数
     */
    private Map<String, String> buildLaunchEvent(String event, String launchType, boolean isUpgrade, int launchTimes) {
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "play");
        log.put("event_name", event);
        // The extra launch fields are added only for the name "launch". launchEvent always passes
        // that name.
        if ("launch".equals(event)) {
            log.put("event_times", String.valueOf(launchTimes));
            log.put("start_from", launchType);
            // The boolean is encoded as "1" for an upgrade and "0" otherwise.
            log.put("is_upgrade", isUpgrade ? String.valueOf(1) : String.valueOf(0));
        }
        return log;
    }

    /**
     * 按键事件
     *
     * @param event 按键类型
     */
    private Map<String, String> buildKeyEvent(String event) {
        // The caller's event id is used directly as event_name under category key_event.
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "key_event");
        log.put("event_name", event);
        return log;
    }

    /**
     * 下载事件
     *
     * @param event  取event_名字
     * @param appKey 游戏appKey
     */
    private Map<String, String> buildDownloadEvent(String event, String appKey) {
        // appKey identifies the downloaded game and is sent as event_target.
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "download");
        log.put("event_name", event);
        log.put("event_target", appKey);
        return log;
    }

    /**
     * 登录
     *
     * @param event event_name
     */
    private Map<String, String> buildUserEvent(String event) {
        // Used by every login step. The caller adds detail after this returns.
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "user");
        log.put("event_name", event);
        return log;
    }

    /**
     * 广告SDK行为事件
     *
     * @param info adevent
     */
    private Map<String, String> buildAdEvent(AdEvent info) {
        // The base fields come first. The ad-specific keys below are added only when the ad event
        // name is recognised.
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "ad");
        String adEvent = "unknown";
        // Renames SDK ad steps. For example, "sdk_req_ad" becomes "ad_get", "play_finish" becomes
        // "ad_success" and "call_show_ad" becomes "game_call_show_ad". Unlisted names keep
        // "unknown".
        switch (info.getAdEvent()) {
            case "sdk_req_ad":
                adEvent = "ad_get";
                break;
            case "sdk_req_ad_success":
                adEvent = "ad_get_success";
                break;
            case "sdk_req_ad_failed":
                adEvent = "ad_get_failed";
                break;
            case "show_ad":
                adEvent = "ad_show";
                break;
            case "click_ad":
                adEvent = "ad_click";
                break;
            case "play_finish":
                adEvent = "ad_success";
                break;
            case "ad_reward_complete":
                adEvent = "ad_reward_complete";
                break;
            case "ad_reward":
                adEvent = "ad_reward";
                break;
            case "game_rv_btn_show":
                adEvent = "game_ui_show";
                break;
            case "game_rv_btn_click":
                adEvent = "game_ui_click";
                break;
            case "game_load_ad":
                adEvent = "game_load_ad";
                break;
            case "game_load_ad_success":
                adEvent = "game_load_ad_success";
                break;
            case "game_load_ad_failed":
                adEvent = "game_load_ad_failed";
                break;
            case "call_show_ad":
                adEvent = "game_call_show_ad";
                break;
        }
        // An unrecognised ad name makes the method return null instead of a partial map.
        if ("unknown".equals(adEvent)) {
            log = null;
        } else {
            log.put("event_name", adEvent);
            log.put("ad_plat", info.getAdPlat());
            log.put("ad_type", info.getAdType());
            // A null position id or scene is sent as an empty string.
            log.put("ad_pos_id", info.getAdPosId() == null? "" : info.getAdPosId());
            log.put("ad_scene", info.getAdScene() == null? "" : info.getAdScene());
            String adSourcePlat = info.getAdSourcePlat();
            // The source platform falls back to the ad platform when it is empty. The source
            // position below falls back to the ad position id in the same way.
            if (TextUtils.isEmpty(adSourcePlat)) {
                adSourcePlat = info.getAdPlat();
            }
            log.put("ad_source_plat", adSourcePlat);
            String adSourcePosId = info.getAdSourcePosId();
            if (TextUtils.isEmpty(adSourcePosId)) {
                adSourcePosId = info.getAdPosId();
            }
            log.put("ad_source_pos_id", adSourcePosId);
            // Revenue and eCPM are always sent, stringified from their getters.
            log.put("ad_revenue", String.valueOf(info.getRevenue()));
            log.put("ad_ecpm", String.valueOf(info.getEcpm()));
            String adCurrency = info.getCurrency();
            // Currency is included only when it is non-empty.
            if (!TextUtils.isEmpty(adCurrency)) {
                log.put("ad_currency", adCurrency);
            }
            log.put("ad_msg", info.getMsg() ==null ? "" : info.getMsg());
            log.put("ad_sdk_version", info.getAdSdkVersion()==null ? "" : info.getAdSdkVersion());
            // The message is sent both as ad_msg (empty when null) and, when non-empty, as detail.
            String adDetail = info.getMsg();
            if (!TextUtils.isEmpty(adDetail)) {
                log.put("detail", adDetail);
            }
        }
        return log;
    }

    /**
     * 广告SDK行为事件
     *
     * @param category    类型
     * @param event       取event_名字
     * @param eventParams 自定义参数
     */
    private Map<String, String> buildAdEvent(String category, String event, Map<String, String> eventParams) {
        // A generic builder. Non-empty parameter entries are copied after category and event_name,
        // so a parameter named event_name would replace the name.
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", category);
        log.put("event_name", event);
        if (eventParams != null && eventParams.size() > 0) {
            for (Map.Entry<String, String> entry : eventParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    log.put(key, value);
                }
            }
        }
        return log;
    }

    /**
     * 支付事件
     */
    private Map<String, String> buildPayEvent(String event, PayEvent info) {
        // Builds the pay log. The event's own timestamp, sales figures and a first-day flag are
        // layered over the base fields.
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "pay");
        log.put("event_name", event);
        long timestamp = info.getTimestamp();
        // When the event has a timestamp, it replaces the base occur_time with that time in
        // seconds. For example, 1234567 ms is sent as "1234".
        if (timestamp > 0) {
            log.put("occur_time", String.valueOf(timestamp / 1000));
        }
        log.put("order_id", info.getZeusOrderId());
        log.put("channel_order_id", info.getChannelOrderId());
        String category = info.getProductCategory();
        // A missing category, or one that StringUtils.isNormalStr rejects, is sent as "unknown".
        if (TextUtils.isEmpty(category) || !StringUtils.isNormalStr(category)) {
            category = "unknown";
        }
        log.put("recharge_category", category);
        log.put("recharge_point", info.getProductId());
        // The amount is the unit price times the quantity bought. For example, price 6 with buyNum
        // 2 reports 12.
        log.put("recharge_amount", String.valueOf(info.getPrice() * info.getBuyNum()));
        int sumPayCount = analyticsInfo.getTotalRechargeCount();
        long createTime = analyticsInfo.getUserCreateTime();
        // event_times is the user's total recharge count from AnalyticsInfo, not a count of this
        // event.
        log.put("event_times", String.valueOf(sumPayCount));
        // Day strings use the default locale and the device time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        long firstInstallTime = ZeusSDK.getInstance().getFirstLaunchedTime();
        // Uses the earlier of first launch and user creation. When createTime is 0, no positive
        // first-launch time is smaller, so the 1970 day is compared and recharge_first_day is "0".
        if (firstInstallTime > 0 && firstInstallTime < createTime) {
            createTime = firstInstallTime;
        }
        String installDay = dateFormat.format(createTime);
        String nowDay = dateFormat.format(new Date());
        String firstPay = "0";
        // "1" means the payment happens on the same calendar day as install or creation.
        if (nowDay.equals(installDay)) {
            firstPay = "1";
        }
        log.put("recharge_first_day", firstPay);
        if (!TextUtils.isEmpty(info.getDetail())) {
            log.put("detail", info.getDetail());
        }
        return log;
    }

    /**
     * 游戏内互推事件
     *
     * @param event       取event_名字
     * @param eventParams 自定义参数
     */
    private Map<String, String> buildGameCenterEvent(String event, Map<String, String> eventParams) {
        // Non-empty parameter entries are copied after the base keys and the category, so the
        // caller's map can override any of them, even category.
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "gamecenter");
        log.put("event_name", event);
        if (eventParams != null && eventParams.size() > 0) {
            for (Map.Entry<String, String> entry : eventParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    log.put(key, value);
                }
            }
        }
        return log;
    }

    /**
     * 自定义事件
     *
     * @param eventId 自定义事件id
     */
    private Map<String, String> buildCustomEvent(String eventId) {
        // The caller's id becomes the event_name under category custom.
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "custom");
        log.put("event_name", eventId);
        return log;
    }

    /**
     * SDK内部相关事件
     *
     * @param eventId 事件id
     */
    private Map<String, String> buildSdkEvent(String eventId) {
        // Shared by privacy events. The name becomes event_name under category sdk.
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "sdk");
        log.put("event_name", eventId);
        return log;
    }

    /**
     * SDK内部相关事件 -- 额外事件，包含详细事件内容
     *
     * @param eventId 事件名
     * @param content 事件内容
     * @param type 类型
     * @param msg 消息
     */
    private Map<String, String> buildExtraEvent(String eventId, String content, String type, String msg) {
        // Same category as buildSdkEvent, plus detail, type and msg. type and msg may be null.
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "sdk");
        log.put("event_name", eventId);
        log.put("detail", content);
        log.put("type", type);
        log.put("msg", msg);
        return log;
    }

    /**
     * 游戏等级提升
     *
     * @param lv 玩家等级
     */
    private Map<String, String> buildLvEvent(int lv) {
        // The level given here replaces the user_lv that buildBaseInfo took from AnalyticsInfo.
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "game_level");
        log.put("event_name", "lv_up");
        log.put("user_lv", String.valueOf(lv));
        return log;
    }

    /**
     * 通关上报
     *
     * @param gaEvent   事件名
     * @param levelId   关卡id
     * @param levelTime 关卡时长（毫秒）
     */
    private Map<String, String> buildLevelEvent(String gaEvent, String levelId, long levelTime) {
        // The time is in milliseconds and sent as whole seconds by integer division; 999 ms
        // becomes "0".
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "game_level");
        log.put("event_name", gaEvent);
        log.put("level_id", levelId);
        log.put("level_duration", String.valueOf(levelTime /1000));
        return log;
    }

    /**
     * 异常事件
     *
     * @param event 异常信息
     */
    private Map<String, String> buildErrorEvent(String gaEvent, ErrorEvent event) {
        // The event must be non-null. errorEvent checks for this before posting.
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "error");
        log.put("event_name", gaEvent);
        log.put("error_type", event.getType());
        log.put("error_info", event.getInfo());
        return log;
    }

    /**
     * 道具事件
     *
     * @param gaEvent  事件名
     * @param scene    游戏中场景
     * @param reason   产生/消耗某个道具的具体原因
     * @param propInfo 道具信息
     */
    private Map<String, String> buildPropsEvent(String gaEvent, String scene, String reason, PropsInfo propInfo) {
        // props_num, before_num and after_num are sent as given; no check relates them to each
        // other.
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        Map<String, String> log = buildBaseInfo(analyticsInfo);
        log.put("category", "props");
        log.put("event_name", gaEvent);
        log.put("scene", scene);
        log.put("reason", reason);
        log.put("props_category", propInfo.getPropsCategory());
        log.put("props_id", propInfo.getPropsId());
        log.put("props_num", String.valueOf(propInfo.getPropsNum()));
        log.put("before_num", String.valueOf(propInfo.getBeforeNum()));
        log.put("after_num", String.valueOf(propInfo.getAfterNum()));
        return log;
    }

    /**
     * 基础字段
     */
    private Map<String, String> buildBaseInfo(AnalyticsInfo analyticsInfo) {
        // Reads a snapshot of AnalyticsInfo, which must be non-null, and ZeusSDK state at call
        // time. Every event built later gets fresh values.
        String traceId = analyticsInfo.getTraceId(); // 事件ID
        String uniqueId = analyticsInfo.getUserId(); // 游戏唯一id
        String gameUserId = String.valueOf(ZeusSDK.getInstance().getAppUserId()); // 游戏账号
        String channelUserId = ZeusSDK.getInstance().getChannelUserId(); // 渠道用户id

        int lv = analyticsInfo.getUserLv();
        // 玩家vip等级
        int vip = analyticsInfo.getUserVip();

        int age = analyticsInfo.getAge();// 年龄
        int gender = analyticsInfo.getGender(); //  性别
        int realName = analyticsInfo.getRealName(); // 是否实名
        String always = analyticsInfo.getUserStage(); // 用户阶段	 -1表示默认值
        String roundId = analyticsInfo.getUserMaxRound(); // 玩家当前轮次  -1为默认值
        long createTime = analyticsInfo.getUserCreateTime();

        int totalLaunchTimes = analyticsInfo.getTotalLaunchCount();
        long totalLaunchDuration = analyticsInfo.getTotalPlayDuration();

        int todayLaunchTimes = analyticsInfo.getTodayLaunchCount();
        long todayLaunchDuration = analyticsInfo.getTodayPlayDuration();
        long launchDuration = analyticsInfo.getDuration();
        long firstPayTime = analyticsInfo.getFirstPayTime();

        // Both values stay at their defaults ("0" and 0) when the user creation time is unknown
        // (zero or less).
        String isNewUser = "0";
        int sameGroupDay = 0;
        if (createTime > 0) {
            // Prefers DateUtils' standard time and falls back to the device clock when that is 0
            // or negative.
            long timeNow = DateUtils.getStandardTime();
            if (timeNow <= 0) {
                timeNow = System.currentTimeMillis();
            }
            // The user counts as new when the creation time and now fall on the same
            // year-month-day according to DateUtils.
            if (DateUtils.getDateOfYearMonthDay(timeNow) == DateUtils.getDateOfYearMonthDay(createTime)) {
                isNewUser = "1";
            }
            sameGroupDay = DateUtils.getSameGroupDay(createTime, timeNow);
        }

        Map<String, String> log = new HashMap<>();
        log.put("trace_id", traceId);
        // occur_time is taken again here, with the same fallback to the device clock, and is sent
        // in seconds.
        long timestamp = DateUtils.getStandardTime();
        if (timestamp <= 0) {
            timestamp = System.currentTimeMillis();
        }
        log.put("occur_time", String.valueOf(timestamp / 1000));
        // The MJB app key is preferred when it is non-empty; otherwise the plain app key is used.
        String appKey = !TextUtils.isEmpty(ZeusSDK.getInstance().getMJBAppKey()) ?
                ZeusSDK.getInstance().getMJBAppKey() : ZeusSDK.getInstance().getAppKey();
        log.put("app_key", appKey);
        Context context = ZeusSDK.getInstance().getContext();
        String pkg = context != null ? context.getPackageName() : "";
        log.put("package_name", pkg);
        String channel = ZeusSDK.getInstance().getChannelName();
        // An empty channel name is sent as "unknown"; manufacture and model below follow the same
        // rule.
        if (TextUtils.isEmpty(channel)) {
            channel = "unknown";
        }
        log.put("channel", channel);
        String sourceTag = ZeusSDK.getInstance().getUserSourceId();
        String channelTag = ZeusSDK.getInstance().getChannelNameTag();
        // The user source id is preferred over the channel name tag. It is also sent separately as
        // user_source_id when present.
        log.put("channel_tag", !TextUtils.isEmpty(sourceTag) ? sourceTag : channelTag);
        log.put("version", ZeusSDK.getInstance().getAppVersionName());
        log.put("version_code", String.valueOf(ZeusSDK.getInstance().getAppVersionCode()));
        log.put("zeus_sdk_version", ZeusSDK.getInstance().getSdkVersionName());
        log.put("network_type", NetworkUtils.getNetworkType(mContext));
        log.put("operator", NetworkUtils.getOperatorType(mContext));
        // The same AID value fills both device_id and android_id, and neither key is sent when it
        // is empty.
        String aid = ZeusSDK.getInstance().getAID();
        if (!TextUtils.isEmpty(aid)) {
            log.put("device_id", aid);
            log.put("android_id", aid);
        }
        log.put("zeus_device_id", UUIDUtils.getUUID(mContext));
        String reyunDeviceId = ZeusCache.getInstance().getString("zeus_reyun_deviceId");
        if (!TextUtils.isEmpty(reyunDeviceId)) {
            log.put("reyun_device_id", reyunDeviceId);
        }
        log.put("oaid", ZeusSDK.getInstance().getOID());
        log.put("imei", ZeusSDK.getInstance().getIID());
        String manufacture = DeviceUtils.getManufacture();
        if (TextUtils.isEmpty(manufacture)) {
            manufacture = "unknown";
        }
        log.put("manufacture", manufacture);
        String model = DeviceUtils.getModel();
        if (TextUtils.isEmpty(model)) {
            model = "unknown";
        }
        log.put("model", model);
        log.put("os", DeviceUtils.getOSVersion());
        log.put("user_id", uniqueId);
        log.put("cp_user_id", gameUserId);
        log.put("channel_user_id", channelUserId);
        log.put("new_user", isNewUser);
        String payUser = "0";
        // A paying user needs both a positive recharge count and a positive recharge amount.
        if (analyticsInfo.getTotalRechargeCount() > 0 && analyticsInfo.getTotalRechargeMoney() > 0) {
            payUser = "1";
        }
        log.put("pay_user", payUser);
        String isRvUser = "0";
        if (analyticsInfo.getTotalShowRewardAdCount() > 0) {
            isRvUser = "1";
        }
        log.put("reward_ad_user", isRvUser);
        String isAdUser = "0";
        if (analyticsInfo.getTotalShowAdCount() > 0) {
            isAdUser = "1";
        }
        log.put("ad_user", isAdUser);
        // Creation time in seconds; 0 when unknown.
        log.put("activate_time", String.valueOf(createTime / 1000));
        log.put("user_lv", String.valueOf(lv));
        log.put("vip", String.valueOf(vip));
        // The user stage is sent as unlock_level_segment, with "-1" when empty.
        if (TextUtils.isEmpty(always)) {
            always = "-1";
        }
        log.put("unlock_level_segment", always);
        // The max round fills both stage_id and unlock_level_id, with "-1" when empty.
        if (TextUtils.isEmpty(roundId)) {
            roundId = "-1";
        }
        log.put("stage_id", roundId);
        log.put("unlock_level_id", roundId);
        log.put("pay_amount", String.valueOf(ZeusSDK.getInstance().getPayAmount()));
        log.put("user_source", String.valueOf(ZeusSDK.getInstance().getUserSource()));
        if (!TextUtils.isEmpty(sourceTag)) {
            log.put("user_source_id", sourceTag);
        }
        log.put("same_group_day", String.valueOf(sameGroupDay));
        String abTestingTag = ZeusStorageManager.getInstance().getABTestingTag();
        if (!TextUtils.isEmpty(abTestingTag)) {
            log.put("abtesting_group", abTestingTag);
        }
        log.put("age", String.valueOf(age));
        log.put("gender", String.valueOf(gender));
        log.put("real_name", String.valueOf(realName));
        log.put("total_launch_count", String.valueOf(totalLaunchTimes));
        log.put("total_duration", String.valueOf(totalLaunchDuration));
        log.put("today_launch_count", String.valueOf(todayLaunchTimes));
        log.put("today_duration", String.valueOf(todayLaunchDuration));
        log.put("session_duration", String.valueOf(launchDuration));
        // "0" in debug mode and "1" otherwise.
        log.put("release", String.valueOf(ZeusSDK.getInstance().isDebugMode() ? 0 : 1));
        String paySdkVersion = ZeusSDK.getInstance().getPaySdkVersion();
        log.put("pay_sdk_version", paySdkVersion);
        // Sent in seconds; no first payment gives "0".
        log.put("first_pay_time", String.valueOf(firstPayTime / 1000));
        String pkgToolVersion = ZeusSDK.getInstance().getPkgToolVersionName();
        if (!TextUtils.isEmpty(pkgToolVersion)) {
            log.put("pkg_tool_version", pkgToolVersion);
        }
        // Signature from the ZeusSDK context read above. The key is left out when the signature is
        // empty.
        String sign = AppUtils.getSign(context);
        if (!TextUtils.isEmpty(sign)) {
            log.put("apk_sign_md5", sign);
        }
        return log;
    }

    @Override
    public void onPrivacyPolicyAgree() {
        // The flag is set before the timer restarts, so the first replay 2 seconds later sees the
        // new value and reports instead of re-caching. Without a database manager, the replay
        // finds nothing to do.
        mIsAgreePrivacy = true;
        // 启动定时器任务
        startUploadLogTimer();
    }
}
