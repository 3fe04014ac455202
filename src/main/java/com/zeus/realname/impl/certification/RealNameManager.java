package com.zeus.realname.impl.certification;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.utils.DeviceUtils;
import com.zeus.core.impl.utils.NumberUtils;
import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.api.OnRealNameCertificationRewardListener;
import com.zeus.user.impl.channel.UserServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 实名认证管理类
 */
public class RealNameManager {

    static final String TAG = "com.zeus.realname.impl.a.F";
    static String ai;
    static List<OnRealNameCertificationListener> listeners = new ArrayList<>(1);
    static boolean pending;
    // 是否已经弹出实名认证对话框
    static boolean dialogShown;
    static boolean offlineMode = false;
    private static boolean bypassCertification;
    private static boolean customRealName;
    private static Timer timer;
    private static TimerTask timerTask;
    static OnRealNameCertificationRewardListener rewardListener;

    /**
     * 获取当前账号的用户实名信息
     */
    private static void certify(OnRealNameCertificationListener listener, boolean forceCall) {
        if (ZeusSDK.getInstance().isRealNameCertification() && !forceCall) {
            int age = ZeusSDK.getInstance().getPlayerAge();
            LogUtils.d(TAG, "[already real name certification] " + age);
            if (listener != null) {
                listener.onCertificationSuccess(age);
            }
        } else {
            if (!forceCall) {
                queryCertificationResult(new QueryCertificationListener(listener));
            } else {
                enqueueListener(listener);
            }
        }
    }

    //入队listener，并切换到主线程处理
    static void enqueueListener(OnRealNameCertificationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        ZeusSDK.getInstance().runOnMainThread(new StartDialogRunnable());
    }

    /**
     * 设置自定义实名信息
     *
     * @param isCustomRealName
     */
    public static void setCustomRealName(boolean isCustomRealName) {
        LogUtils.d(TAG, "[setIsCustomRealName] " + isCustomRealName);
        RealNameManager.customRealName = isCustomRealName;
    }

    /**
     * 是否是自定义实名信息
     *
     * @return
     */
    public static boolean isCustomRealName() {
        LogUtils.d(TAG, "[isCustomRealName]" + customRealName);
        return customRealName;
    }

    /**
     * 查询是否已经调用了实名认证
     *
     * @return
     */
    public static boolean isCertified() {
        boolean isCertified = ZeusCache.getInstance().getBoolean("core_real_name_certification");
        LogUtils.d(TAG, "[isRealNameCertification] " + isCertified);
        return isCertified;
    }

    /**
     * 是否成年（age>=18为true，其余情况为false）
     *
     * @return
     */
    public static boolean isAdult() {
        boolean isAdult = getAge() >= 18;
        LogUtils.d(TAG, "[isAdult] " + isAdult);
        return isAdult;
    }

    /**
     * 获取用户的年龄
     */
    public static int getAge() {
        int age = ZeusCache.getInstance().getInt("core_player_age");
        LogUtils.d(TAG, "[age] " + age);
        return age;
    }

    public static void saveAge(int age) {
        ZeusCache.getInstance().saveInt("core_player_age", age);
    }

    /**
     * 获取身份证信息
     */
    public static String getIdCard() {
        return ZeusCache.getInstance().getString("real_name_certification_id_card");
    }

    /**
     * 获取生日信息
     */
    public static String getBirthday() {
        return ZeusCache.getInstance().getString("real_name_certification_birthday");
    }

    /**
     * 获取用户实名信息的性别.
     */
    public static int getGender() {
        int gender = ZeusCache.getInstance().getInt("core_player_gender");
        LogUtils.d(TAG, "[gender] " + gender);
        return gender;
    }

    /**
     * 调起实名认证
     */
    public static void startCertification(OnRealNameCertificationListener listener, boolean forceCallback) {
        reportShow();
        certify(new CertificationListenerWrapper(listener), forceCallback);
    }

    /**
     * 查询实名结果.
     *
     * @param listener
     */
    public static void queryCertificationResult(OnRealNameCertificationListener listener) {
        ai = ZeusCache.getInstance().getString("real_name_certification_ai");
        if (TextUtils.isEmpty(ai)) {
            ai = IdGenerator.generateAiId();
        }
        if (!TextUtils.isEmpty(ai)) {
            ai = ai.replace("-", "");
            LogUtils.d(TAG, "[realNameCertificationResultQuery] ai=" + ai);
            ZeusApi.queryRealNameCertification(ai, new RealNameQueryCallback(listener));
        } else {
            LogUtils.e(TAG, "[realNameCertificationResultQuery onFailed] ai is null.");
            if (listener != null) {
                listener.onCertificationFailed(-1);
            }
        }
    }

    /**
     * 实名认证
     *
     * @param name     姓名
     * @param idCard   身份证
     * @param callback 回调函数
     */
    public static void requestCertification(String name, String idCard, Callback<Integer> callback) {
        // 姓名或身份证为空
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            LogUtils.e(TAG, "[realNameCertification onFailed] name or id is null.");
            ZeusSDK.getInstance().runOnMainThread(new NameOrIdMissingRunnable(callback));
            return;
        }
        ai = ZeusCache.getInstance().getString("real_name_certification_ai");
        if (TextUtils.isEmpty(ai)) {
            ai = IdGenerator.generateAiId();
        }
        // 理论上不存在ai为空
        if (TextUtils.isEmpty(ai)) {
            LogUtils.e(TAG, "[realNameCertification onFailed] ai is null.");
            ZeusSDK.getInstance().runOnMainThread(new NullAiFailureRunnable(callback));
            return;
        } else {
            ai = ai.replace("-", "");
        }
        LogUtils.d(TAG, "[realNameCertification] ai=" + ai);
        AnalyticsManager.getInstance().trackCustomEvent("real_name_certification_request");

        ZeusApi.verifyRealName(ai, name, idCard, new RealNameRequestCallback(idCard, callback));
    }

    /**
     * 展示实名认证Dialog
     *
     * @param certificationEndListener
     */
    public static void showDialog(Activity activity, CertificationEndListener certificationEndListener) {
        RealNameDialog realNameDialog = new RealNameDialog(activity)
                .setListener(new DialogListenerImpl(certificationEndListener));
        realNameDialog.show();

        dialogShown = true;
    }

    /**
     * 实名认证上报
     *
     * @param status 上报状态
     */
    public static void report(ReportState status) {
        if ((!offlineMode || status != ReportState.ONLINE) && (offlineMode || status != ReportState.OFFLINE)) {
            if (UserServiceManager.getInstance().isSupportMethod("selfRealNameCertification")) {
                String plat = ZeusCache.getInstance().getString("real_name_certification_plat");
                if (TextUtils.isEmpty(plat) || plat.equals("Nppa")) {
                    LogUtils.d(TAG, "[realNameCertificationReport] " + status);
                    // 生成SessionId(每次进游戏生成一次)
                    String sessionId = IdGenerator.generateSessionId();
                    // pi
                    String pi = ZeusCache.getInstance().getString("real_name_certification_pi");
                    if (!TextUtils.isEmpty(pi)) {
                        ZeusApi.reportRealNameCertification(sessionId, status == ReportState.ONLINE ? 1 : 0, RealNameManager.isCertified() ? 0 : 2, DeviceUtils.getDeviceId(ZeusSDK.getInstance().getContext()), pi, new CertificationRequestCallback());
                    }
                }
            }
        }
    }

    /**
     * 保存Name.
     *
     * @param name
     */
    public static void saveName(String name) {
        if (!TextUtils.isEmpty(name)) {
            ZeusCache.getInstance().saveString("real_name_certification_name", name);
        }
    }

    /**
     * 保存IdCard.
     *
     * @param idCard
     */
    public static void saveIdCard(String idCard) {
        if (!TextUtils.isEmpty(idCard) && RealNameUtils.isValidIdCard(idCard)) {
            ZeusCache.getInstance().saveString("real_name_certification_id_card", idCard);
        }
    }

    /**
     * 保存Birthday.
     *
     * @param birthday
     */
    public static void saveBirthday(String birthday) {
        if (!TextUtils.isEmpty(birthday) && NumberUtils.isNumber(birthday)) {
            ZeusCache.getInstance().saveString("real_name_certification_birthday", birthday);
        }
    }

    /*
     * 保存gender.
     */
    public static void saveGender(int gender) {
        ZeusCache.getInstance().saveInt("core_player_gender", gender);
    }

    /**
     * 保存实名认证结果.
     *
     * @param isCertification
     */
    public static void saveCertified(boolean isCertification) {
        ZeusCache.getInstance().saveBoolean("core_real_name_certification", isCertification);
    }

    /**
     * 绕过实名认证
     *
     * @param bypassCertification
     */
    public static void setBypassCertification(boolean bypassCertification) {
        RealNameManager.bypassCertification = bypassCertification;
    }

    public static boolean isBypassCertification() {
        return bypassCertification;
    }

    //实名认证上报-弹出=============================================================================start
    public static void reportShow() {
        AnalyticsManager.getInstance().trackCustomEvent("real_name_certification_show");
    }
    //实名认证上报-弹出=============================================================================end

    //实名认证上报-成功=============================================================================start
    public static void reportSuccess() {
        AnalyticsManager.getInstance().trackCustomEvent("real_name_certification_success");
    }
    //实名认证上报-成功=============================================================================end

    //实名认证上报-失败=============================================================================start
    public static void reportFailed() {
        AnalyticsManager.getInstance().trackCustomEvent("real_name_certification_failed");
    }
    //实名认证上报-失败=============================================================================end

    //实名认证上报-取消=============================================================================start
    public static void reportCancel() {
        AnalyticsManager.getInstance().trackCustomEvent("real_name_certification_cancel");
    }
    //实名认证上报-取消=============================================================================end

    public static void registerLifecycleListener() {
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ForegroundTracker());
    }

    static void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    //注册实名认证奖励监听（未领取过奖励时才开始计时）
    public static void registerRewardListener(OnRealNameCertificationRewardListener listener) {
        if (listener != null) {
            if (!ZeusCache.getInstance().getBoolean("real_name_certification_reward")) {
                rewardListener = listener;
                startRewardTimer();
            }
        }
    }

    // 开始计时，每间隔2000ms执行一次RewardTimerTask
    private static void startRewardTimer() {
        RealNameManager.cancelTimers();
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new RewardTimerTask();
        }
        timer.schedule(timerTask, 0, 2000);
    }

    public interface CertificationEndListener {
        void onCertificationEnd();
    }

}
