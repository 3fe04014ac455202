/*
 * Forwards the SDK's analytics callbacks to Umeng. init loads the Umeng parameters and
 * pre-initializes Umeng, but the full start runs only with privacy consent, either at once inside
 * init or later from onPrivacyPolicyAgree. After that start, the sInit flag lets the event methods
 * through; events that arrive earlier are dropped. Level and payment reports share ZeusCache
 * entries: the current level, the player level, and a start time per level, from which finish and
 * failure reports compute play time. Those reports are built inside runnables passed to
 * ZeusSDK.post rather than on the calling thread.
 */
package com.zeus.analytics.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.zeus.analytics.impl.ifc.AnalyticsChannel;
import com.zeus.analytics.impl.ifc.AnalyticsServiceAdapter;
import com.zeus.analytics.impl.ifc.entity.AnalyticsParams;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.analytics.umeng.core.params.UMengParamsManager;
import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.LogResult;
import com.zeus.core.impl.base.PrivatePolicyCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * AnalyticsService 友盟服务
 */
public class UmengAnalyticsService extends AnalyticsServiceAdapter implements PrivatePolicyCallback {
    private static final String TAG = UmengAnalyticsService.class.getName();
    /**
     * Cache key for the level last started; a payment report reads it.
     */
    private static final String UM_GAME_LEVEL = "um_game_level";
    /**
     * Cache key for the player level saved by onUserLv; it is added as game_user_level to each
     * level and payment report.
     */
    private static final String UM_PLAYER_LEVEL = "um_player_level";
    /**
     * Prefix of the per-level start time key: level "3" uses "um_start_level_3", so different
     * levels keep separate start times.
     */
    private static final String UM_LEVEL_START_TIME = "um_start_level_";

    /**
     * Set by init and needed by onPrivacyPolicyAgree; it is null until init has run, and stays
     * null if the parameters could not be loaded.
     */
    private AnalyticsParams mAnalyticsParams;
    /**
     * Becomes true when the full start begins and is never reset, so the Umeng setup runs at most
     * once for this object.
     */
    private boolean sInit;

    @Override
    public AnalyticsChannel getAnalyticsChannel() {
        return AnalyticsChannel.UMENG;
    }

    /**
     * Pre-initialization runs whenever parameters exist. The private init, which calls
     * UMConfigure.init, runs here only if consent was already given.
     */
    @Override
    public void init() {
        DebugLogManager.log(getAnalyticsChannel(), LogResult.UNKNOWN, "正在初始化...");
        LogUtils.d(TAG, "[umeng analytics service init] ");

        Context context = ZeusSDK.getInstance().getContext();
        UMengParamsManager.initAnalyticsParams(context);
        mAnalyticsParams = UMengParamsManager.getAnalyticsParams();
        if (mAnalyticsParams != null) {
            String appKey = mAnalyticsParams.getString("appKey");
            LogUtils.d(TAG, "[umeng analytics sdk pre init] " + appKey);
            String channelName = ZeusSDK.getInstance().getChannelName();
            LogUtils.i(TAG, "[umeng analytics channel name] " + channelName);
            UMConfigure.preInit(context, appKey, channelName);

            // Without consent, the full start is left to onPrivacyPolicyAgree.
            if (ZeusSDK.getInstance().isAgreePrivacyPolicy()) {
                init(context, mAnalyticsParams);
            }
        } else {
            LogUtils.w(TAG, "[uemng analytics service init failed] params is null.");
            DebugLogManager.log(getAnalyticsChannel(), LogResult.ERROR, "友盟参数为空");
        }
    }

    /**
     * Does nothing unless init has already loaded the parameters, so init must run before consent
     * can start Umeng.
     */
    @Override
    public void onPrivacyPolicyAgree() {
        if (mAnalyticsParams != null) {
            init(ZeusSDK.getInstance().getContext(), mAnalyticsParams);
        }
    }

    private void init(Context context, AnalyticsParams params) {
        // Stops a second run when both init and onPrivacyPolicyAgree reach this point.
        if (!sInit) {
            sInit = true;

            String appKey = params.getString("appKey");
            LogUtils.d(TAG, "[umeng analytics sdk init] " + appKey);
            String pushSecretKey = params.getString("appSecret");
            // Only whether a secret exists is logged: "***" when it is set and empty text
            // otherwise.
            LogUtils.d(TAG, "[umeng analytics push secret key] " + (TextUtils.isEmpty(pushSecretKey) ? "" : "***"));
            String channelName = ZeusSDK.getInstance().getChannelNameTag();
            LogUtils.i(TAG, "[umeng analytics channel name] " + channelName);

            // The grant is reported as true because this method is reached only after consent, and
            // it is sent before UMConfigure.init.
            UMConfigure.submitPolicyGrantResult(context, true);
            UMConfigure.init(context, appKey, channelName, UMConfigure.DEVICE_TYPE_PHONE, pushSecretKey);
            // Umeng's own logging follows the SDK debug mode.
            UMConfigure.setLogEnabled(ZeusSDK.getInstance().isDebugMode());

            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            LogUtils.d(TAG, "[umeng analytics sdk init] finish.");
            DebugLogManager.log(getAnalyticsChannel(), LogResult.OK, "初始化完成");

            // Device id and MAC are read only to be logged; any exception here is swallowed, so it
            // cannot undo the finished start.
            try {
                JSONObject jsonObject = new JSONObject();
                String device_id = DeviceConfig.getDeviceIdForGeneral(context);
                String mac = DeviceConfig.getMac(context);
                jsonObject.put("device_id", device_id);
                jsonObject.put("mac", mac);
                LogUtils.i(TAG, "[umeng analytics devices info] " + jsonObject.toString());
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Saves the current level and its start time, then reports um_plus_game_level with status "0"
     * and zero duration. An empty level id reports nothing and saves nothing.
     */
    @Override
    public void onLevelStart(final String levelId, String scene, int totalCount) {
        if (sInit) {
            LogUtils.d(TAG, "[umeng onLevelStart] " + levelId);
            ZeusSDK.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(levelId)) {
                        // 记录当前关卡
                        ZeusCache.getInstance().saveString(UM_GAME_LEVEL, levelId);
                        // 记录关卡开始时间
                        ZeusCache.getInstance().saveLong(UM_LEVEL_START_TIME + levelId, System.currentTimeMillis());
                        // 自定义事件
                        Map<String, Object> params = new HashMap<>();
                        params.put("game_level", levelId);
                        // Status codes shared by the level reports: "0" for start, "1" for finish,
                        // and "-1" for failure or give-up.
                        params.put("game_status", "0");
                        params.put("game_duration", "0");
                        params.put("game_user_level", String.valueOf(ZeusCache.getInstance().getInt(UM_PLAYER_LEVEL)));
                        customEventObject("um_plus_game_level", params);
                    }
                }
            });
        }
    }

    @Override
    public void onLevelFailed(final String levelId, String scene, int totalCount, long duration) {
        if (sInit) {
            LogUtils.d(TAG, "[umeng onLevelFailed] " + levelId);
            ZeusSDK.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(levelId)) {
                        // Duration is measured from the start time that onLevelStart cached for
                        // this level.
                        long startTime = ZeusCache.getInstance().getLong(UM_LEVEL_START_TIME + levelId);
                        // A positive start earlier than now is required. With no recorded start,
                        // or a clock that moved back, nothing is reported and the cache is left as
                        // it is. For example, a start at 1000 ms and a failure at 4500 ms give
                        // game_duration "3500".
                        if (startTime > 0 && System.currentTimeMillis() > startTime) {
                            long duration = System.currentTimeMillis() - startTime;
                            // 自定义事件
                            Map<String, Object> params = new HashMap<>();
                            params.put("game_level", levelId);
                            params.put("game_status", "-1");
                            params.put("game_duration", String.valueOf(duration));
                            params.put("game_user_level", String.valueOf(ZeusCache.getInstance().getInt(UM_PLAYER_LEVEL)));
                            customEventObject("um_plus_game_level", params);
                            // 清除关卡开始时间
                            ZeusCache.getInstance().delete(UM_LEVEL_START_TIME + levelId);
                        }
                    }
                }
            });
        }
    }

    /**
     * A give-up is reported exactly like a failure, with status "-1".
     */
    @Override
    public void onLevelGiveUp(String levelId, String scene, int totalCount, long duration) {
        onLevelFailed(levelId, scene, totalCount, duration);
    }

    @Override
    public void onLevelFinish(final String levelId, String scene, int totalCount, long duration) {
        if (sInit) {
            LogUtils.d(TAG, "[umeng onLevelFinish] " + levelId);
            ZeusSDK.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(levelId)) {
                        long startTime = ZeusCache.getInstance().getLong(UM_LEVEL_START_TIME + levelId);
                        // Same rule as for failure: the start entry is deleted after reporting, so
                        // a second finish with no new onLevelStart sends nothing.
                        if (startTime > 0 && System.currentTimeMillis() > startTime) {
                            long duration = System.currentTimeMillis() - startTime;
                            // 自定义事件
                            Map<String, Object> params = new HashMap<>();
                            params.put("game_level", levelId);
                            params.put("game_status", "1");
                            params.put("game_duration", String.valueOf(duration));
                            params.put("game_user_level", String.valueOf(ZeusCache.getInstance().getInt(UM_PLAYER_LEVEL)));
                            customEventObject("um_plus_game_level", params);
                            // 清除关卡开始时间
                            ZeusCache.getInstance().delete(UM_LEVEL_START_TIME + levelId);
                        }
                    }
                }
            });
        }
    }

    /**
     * Saved only after the full start; the cached level fills game_user_level in later level and
     * payment reports.
     */
    @Override
    public void onUserLv(int lv) {
        if (sInit) {
            LogUtils.d(TAG, "[umeng onUserLv] " + lv);
            ZeusCache.getInstance().saveInt(UM_PLAYER_LEVEL, lv);
        }
    }

    @Override
    public void payEvent(final PayEvent event) {
        // Only successful channel payments are reported, matched ignoring case; all other payment
        // event types are dropped.
        if (sInit && event != null && "channel_pay_success".equalsIgnoreCase(event.getPayEvent())) {
            LogUtils.d(TAG, "[umeng payEvent] " + event);
            ZeusSDK.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> params = new HashMap<>();
                    params.put("game_item", event.getProductId());
                    // Each payment counts as one item.
                    params.put("game_amount", 1);
                    // The price is divided by 100 before reporting, so 600 becomes 6.
                    params.put("game_price", event.getPrice() / 100);
                    params.put("game_user_level", String.valueOf(ZeusCache.getInstance().getInt(UM_PLAYER_LEVEL)));
                    // The level from the latest onLevelStart is attached when one is cached;
                    // ending a level does not clear it, so a payment made between levels still
                    // carries the last one.
                    String levelId = ZeusCache.getInstance().getString(UM_GAME_LEVEL);
                    if (!TextUtils.isEmpty(levelId)) {
                        params.put("game_level", levelId);
                    }
                    customEventObject("um_plus_game_pay", params);
                }
            });
        }
    }

    /**
     * The plain custom event methods call MobclickAgent directly on the caller's thread, without
     * posting.
     */
    @Override
    public void customEvent(String eventId) {
        if (sInit) {
            LogUtils.d(TAG, "[umeng customEvent] " + eventId);
            MobclickAgent.onEvent(ZeusSDK.getInstance().getContext(), eventId);
        }
    }

    @Override
    public void customEvent(String eventId, Map<String, String> params) {
        if (sInit) {
            LogUtils.d(TAG, "[umeng customEvent] " + eventId);
            MobclickAgent.onEvent(ZeusSDK.getInstance().getContext(), eventId, params);
        }
    }

    /**
     * Also receives the level and payment reports built above.
     */
    @Override
    public void customEventObject(String eventId, Map<String, Object> params) {
        if (sInit) {
            LogUtils.d(TAG, "[umeng customEventObject] " + eventId);
            MobclickAgent.onEventObject(ZeusSDK.getInstance().getContext(), eventId, params);
        }
    }

    @Override
    public void customEventValue(String eventId, Map<String, String> params, int value) {
        if (sInit) {
            LogUtils.d(TAG, "[umeng customEventValue] " + eventId);
            MobclickAgent.onEventValue(ZeusSDK.getInstance().getContext(), eventId, params, value);
        }
    }

    /**
     * Tells Umeng the process is ending; this is skipped if Umeng was never started.
     */
    @Override
    public void destroy() {
        if (sInit) {
            MobclickAgent.onKillProcess(ZeusSDK.getInstance().getContext());
        }
    }
}
