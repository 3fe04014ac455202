/*
 * Adapts the Xiaomi game-center SDK to the platform's user service: it gates login on
 * privacy-policy consent, drives the SDK login with retries, and handles payment, order reporting
 * and exit. One shared instance holds all state. onPrivacyPolicyAgree calls initSDK and then
 * onUserAgreed, which replays any login requested before consent. Login and pay each keep one
 * pending listener that is cleared after its first result. The mLogining and mLogin flags,
 * together with an activity resume hook, decide whether a failed or interrupted login is retried.
 */
package com.zeus.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.LogResult;
import com.zeus.core.impl.base.LogType;
import com.zeus.core.impl.base.PrivatePolicyCallback;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.ui.dialog.ZeusDefaultDialog;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.ParamsUtils;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.impl.ifc.ChannelPayAnalytics;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.pay.impl.ifc.entity.PayInfo;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.impl.ifc.ChannelLoginAnalytics;
import com.zeus.user.impl.ifc.DefaultUserService;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MiSDK extends DefaultUserService implements PrivatePolicyCallback {

    private static final String TAG = "com.zeus.xiaomi.MiSDK";

    /**
     * Shared instance; MiPayService also delegates to it, so pay and login state live in one
     * object.
     */
    private static MiSDK sInstance;

    /**
     * Reported as the pay platform and used as the channel name in the login user info.
     */
    private static final String PAY_PLATFORM = "xiaomi";
    // 支付回调
    private OnChannelPayListener mOnPayListener;
    // 登录回调
    private OnChannelLoginListener mLoginListener;
    // 是否单机游戏
    private boolean mIsOfflineGame = true;
    // 是否登录成功
    private boolean mLogin = false;
    // 是否登录中
    private boolean mLogining = false;
    // 是否已初始化成功
    private boolean mInit = false;
    // 是否已经同意用户协议
    private boolean mOnUserAgreed = false;
    // 用户协议完成后是否需要登录
    private boolean mToLogin = false;
    // 是否onResume了
    private boolean mOnResume;
    // 小米AppID
    private String mAppId;
    // 小米AppKey
    private String mAppKey;
    // 登录提示弹窗
    private ZeusDefaultDialog mZeusDefaultDialog;

    /**
     * Cache key for the last submitted player info, written only for online games.
     */
    private static final String XIAOMI_PLAYER_INFO = "XIAOMI_PLAYER_INFO";

    /**
     * Creates the instance on first call; later calls return the same object.
     */
    public static MiSDK getInstance() {
        if (sInstance == null) {
            sInstance = new MiSDK();
        }
        return sInstance;
    }

    /**
     * Reads the configured parameters, sets the init flag and registers a lifecycle hook. Each
     * call registers one more hook, because a new adapter is created every time.
     */
    public void initSDK(Context context) {
        LogUtils.i(TAG, "[xiaomi plugin init] v4.0.7");
        ZeusSDK.getInstance().removePermission("android.permission.WRITE_EXTERNAL_STORAGE");
        parseSDKParams();
        initXiaomiSDK(context);
        // 注册Activity生命周期监听器
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleAdapter() {
            @Override
            public void onResume() {
                // Tracked so the delayed retry below only proceeds while an activity is in the
                // foreground.
                mOnResume = true;
                // 在游戏Activity 3秒后继续登录小米
                if (mLogining) {
                    // If an activity resumes while a login is pending, login is tried again after
                    // 3000 ms. The retry runs only if the login is still pending and not yet
                    // successful, the current activity is the game activity, and an activity is
                    // resumed at that moment.
                    ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mLogining && !mLogin && AppUtils.isGameActivity() && mOnResume) {
                                loginXiaomi();
                            }
                        }
                    }, 3000);
                }
            }

            @Override
            public void onPause() {
                // Cleared so a retry scheduled before the pause is skipped.
                mOnResume = false;
            }
        });
    }

    /**
     * Records consent, forwards it to the Xiaomi platform when an activity exists, and then runs
     * any login that was deferred for lack of consent.
     */
    public void onUserAgreed() {
        LogUtils.d(TAG, "onUserAgreed");
        mOnUserAgreed = true;
        Activity activity = ZeusPlatform.getInstance().getActivity();
        if (activity != null) {
            MiCommplatform.getInstance().onUserAgreed(activity);
        }
        if (mToLogin) {
            mToLogin = false;
            // Reuses the listener saved by the deferred call, since that earlier call returned
            // without starting a login.
            login(mLoginListener);
        }
    }

    /**
     * 解析SDK参数.
     */
    private void parseSDKParams() {
        mAppId = ParamsUtils.getString("MiAppID");
        mAppKey = ParamsUtils.getString("MiAppKey");
        // Decides whether player info is cached in submitPlayerInfo and looked up in realPay.
        mIsOfflineGame = ZeusSDK.getInstance().isOfflineGame();
    }

    /**
     * 小米SDK初始化方法.
     */
    private void initXiaomiSDK(Context context) {
        // Sets the flag that reportOrderComplete and exit require before they call the SDK, and
        // logs success.
        mInit = true;
        LogUtils.i(TAG, "[sdk init success] ");
        DebugLogManager.log(LogType.PAY_PLAT, LogResult.OK, getPayPlatform() + "初始化成功");
    }

    /**
     * 调用小米的登录接口.
     *
     * @param onChannelLoginListener 登录回调
     */
    public void login(OnChannelLoginListener onChannelLoginListener) {
        // A null listener keeps the previous one, so the retry paths can call
        // login(mLoginListener) without losing the original callback.
        if (onChannelLoginListener != null) {
            mLoginListener = onChannelLoginListener;
        }
        // 小米SDK要优先用户协议
        if (!mOnUserAgreed) {
            mToLogin = true;
            return;
        }
        // Only one login runs at a time. A second call while one is pending returns after a
        // warning, though it may already have replaced the listener above.
        if (mLogining) {
            LogUtils.w(TAG, "[logining...] ");
            return;
        }
        mLogining = true;
        // 小米用户协议后，再进行登录流程
        LoginEvent eventInfo = new LoginEvent();
        // The start event carries an empty user ID because no channel user is known yet.
        eventInfo.setUserId("");
        eventInfo.setEvent("channel_login_start");
        ChannelLoginAnalytics.loginAnalytics(eventInfo);
        loginXiaomi();
    }

    private void loginXiaomi() {
        LogUtils.d(TAG, "[login xiaomi sdk] ");
        Activity activity = ZeusPlatform.getInstance().getActivity();
        // With no current activity, nothing starts and mLogining stays true, so the resume hook
        // can retry later.
        if (activity != null) {
            MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
                @Override
                public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                    LogUtils.d(TAG, "[login xiaomi sdk return] code=" + code);
                    // Code 0 means success. Every other code clears mLogining, sends an analytics
                    // event with the code and schedules retryLogin, but only if this attempt was
                    // still marked pending.
                    switch (code) {
                        case 0:
                            // Set first so a delayed resume retry sees the user as already logged
                            // in.
                            mLogin = true;
                            String uid = accountInfo.getUid() + "";
                            String sessionId = accountInfo.getSessionId();
                            // For example, uid 123 and session abc give a JSON object with sid
                            // "123" and token "abc", which is passed on as the channel extra info.
                            final String loginResultToken = encodeLoginResult(uid, sessionId);
                            LogUtils.d(TAG, "[login xiaomi success] ");
                            // A success that arrives while no login is marked pending skips the
                            // analytics event but still notifies any remaining listener.
                            if (mLogining) {
                                mLogining = false;
                                LoginEvent eventInfo = new LoginEvent();
                                eventInfo.setUserId("");
                                eventInfo.setEvent("channel_login_return_success");
                                ChannelLoginAnalytics.loginAnalytics(eventInfo);
                            }
                            if (mLoginListener != null) {
                                ChannelUserInfo channelUserInfo = new ChannelUserInfo();
                                channelUserInfo.setChannelName(PAY_PLATFORM);
                                channelUserInfo.setChannelUserId(uid);
                                channelUserInfo.setChannelUserName(accountInfo.getNikename());
                                channelUserInfo.setChannelExtraInfo(loginResultToken);
                                mLoginListener.onLoginSuccess(channelUserInfo);
                                // Cleared so the listener hears of this success only once; a later
                                // login must supply a new listener.
                                mLoginListener = null;
                            }
                            break;
                        // cancel login
                        case -12:
                            if (mLogining) {
                                mLogining = false;
                                LoginEvent eventInfo = new LoginEvent();
                                eventInfo.setUserId("");
                                eventInfo.setEvent("channel_login_return_cancel");
                                eventInfo.setDetail("code=" + code);
                                ChannelLoginAnalytics.loginAnalytics(eventInfo);
                                retryLogin();
                            }
                            break;
                        // login failed
                        case -102:
                            if (mLogining) {
                                mLogining = false;
                                LoginEvent eventInfo = new LoginEvent();
                                eventInfo.setUserId("");
                                eventInfo.setEvent("channel_login_return_failed");
                                eventInfo.setDetail("code=" + code);
                                ChannelLoginAnalytics.loginAnalytics(eventInfo);
                                retryLogin();
                            }
                            break;
                        default:
                            if (mLogining) {
                                mLogining = false;
                                LoginEvent eventInfo = new LoginEvent();
                                eventInfo.setUserId("");
                                eventInfo.setEvent("channel_login_return_failed");
                                eventInfo.setDetail("code=" + code);
                                ChannelLoginAnalytics.loginAnalytics(eventInfo);
                                retryLogin();
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * After 500 ms on the main thread, shows a toast and a non-cancelable dialog whose confirm and
     * close buttons both restart login after another 500 ms. With no activity, it restarts login
     * at once.
     */
    private void retryLogin() {
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast("进入游戏前请先登录小米账号噢~");
                Activity activity = ZeusPlatform.getInstance().getActivity();
                if (activity != null) {
                    // Built once and reused, so later retries show the dialog built for the
                    // activity that was current the first time.
                    if (mZeusDefaultDialog == null) {
                        mZeusDefaultDialog = new ZeusDefaultDialog.Builder(activity)
                                .isShowClose(true)
                                .setCancelable(false)
                                .setTitle("提示")
                                .setMessage("亲爱的玩家，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》要求，" +
                                        "进入游戏前，需要登录小米账号，如果您的小米账号还未完成实名认证，则还需要填写身份信息完成" +
                                        "实名认证后，才能继续游戏。")
                                .setConfirmButton("登录小米账号", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Cleared again so login() does not treat this
                                                // attempt as one already in progress.
                                                mLogining = false;
                                                // 直接登录
                                                login(mLoginListener);
                                            }
                                        }, 500);
                                    }
                                })
                                .setCloseButtonListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLogining = false;
                                                // 直接登录
                                                login(mLoginListener);
                                            }
                                        }, 500);
                                    }
                                }).build();
                    }
                    // Prevents showing the dialog twice if a second retry runs while it is still
                    // visible.
                    if (mZeusDefaultDialog != null && !mZeusDefaultDialog.isShowing()) {
                        mZeusDefaultDialog.show();
                    }
                } else {
                    mLogining = false;
                    // 直接登录
                    login(mLoginListener);
                }
            }
        }, 500);
    }

    /**
     * 将登录结果编码为JSON字符串.
     *
     * @param sid   小米登录成功后的uid
     * @param token 小米登录成功后的session
     */
    private String encodeLoginResult(String sid, String token) {
        // A failed put is only logged, so the result may lack a field but is still returned as
        // JSON text.
        JSONObject result = new JSONObject();
        try {
            result.put("sid", sid);
            result.put("token", token);
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception", e);
        }
        return result.toString();
    }

    /**
     * 传入游戏的玩家信息.
     *
     * @param playerInfo 上报的玩家信息
     */
    public void submitPlayerInfo(ExtraPlayerInfo playerInfo) {
        if (playerInfo == null) {
            LogUtils.e(TAG, "[submitPlayerInfo] data is null.");
            return;
        }
        LogUtils.d(TAG, "[submitPlayerInfo] " + playerInfo);
        // Cached only for online games; realPay reads it back under the same key.
        if (!mIsOfflineGame) {
            ZeusCache.getInstance().saveObject(XIAOMI_PLAYER_INFO, playerInfo);
        }
    }

    /**
     * 小米支付.
     *
     * @param payInfo         支付参数
     * @param onChannelPayListener 支付回调
     */
    public void pay(final PayInfo payInfo, OnChannelPayListener onChannelPayListener) {
        // A null listener keeps any earlier pending pay listener.
        if (onChannelPayListener != null) {
            this.mOnPayListener = onChannelPayListener;
        }
        realPay(payInfo);
    }

    private void realPay(PayInfo payInfo) {
        LogUtils.d(TAG, "[call xiaomi pay] ");
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(payInfo.getZeusOrderId());
        // The price from the pay params divided by 100; for example, 600 becomes 6.
        miBuyInfo.setAmount(payInfo.getPayParams().getPrice() / 100);
        miBuyInfo.setCpUserInfo(payInfo.getPayParams().getDeveloperPayload());

        // For online games, an extra-info Bundle is attached only when player info was cached by
        // submitPlayerInfo.
        if (!mIsOfflineGame) {
            ExtraPlayerInfo miExtraInfo = (ExtraPlayerInfo) ZeusCache.getInstance().getObject(
                    XIAOMI_PLAYER_INFO, ExtraPlayerInfo.class);
            if (miExtraInfo != null) {
                Bundle bundle = new Bundle();
                miBuyInfo.setExtraInfo(bundle);
            }
        }

        Activity activity = ZeusPlatform.getInstance().getActivity();
        // With no current activity, no payment starts and no pay callback fires, so the pay
        // listener stays pending.
        if (activity != null) {
            MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new MIOnPayProcessListener(payInfo));
        }
    }

    /**
     * 下单完成后的订单通知方法
     *
     * @param orderInfo     订单信息
     * @param volatileOrder 是否为补单
     */
    public void reportOrderComplete(PayOrderInfo orderInfo, boolean volatileOrder) {
        // Skipped before initSDK has run or for a null order. Each report marks the order as
        // delivered.
        if (mInit && orderInfo != null) {
            MiReportOrder miReportOrder = new MiReportOrder();
            miReportOrder.setCpOrderId(orderInfo.getZeusOrderId());
            miReportOrder.setDelivery(true);
            miReportOrder.setErrMsg("发货成功");
            MiCommplatform.getInstance().miReportOrder(miReportOrder);
        }
    }

    public void exit() {
        final Activity activity = ZeusPlatform.getInstance().getActivity();
        if (mInit && activity != null) {
            MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
                @Override
                public void onExit(int code) {
                    // Only code 10001 from the exit flow ends the app; any other code leaves it
                    // running.
                    if (code == 10001) {
                        try {
                            AppUtils.exitApp();
                        } catch (Exception e) {
                            LogUtils.w(TAG, "Exception:" + e);
                        }
                    }
                }

            });
        }
    }

    public String getPayPlatform() {
        return PAY_PLATFORM;
    }

    @Override
    public void onPrivacyPolicyAgree() {
        // Order matters: initSDK sets mInit and registers the hook before onUserAgreed may start a
        // deferred login.
        initSDK(ZeusSDK.getInstance().getContext());
        onUserAgreed();
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Only exit and switchAccount are reported as supported; any other name, or null, gives
        // false.
        return "exit".equals(method) || "switchAccount".equals(method);
    }

    /**
     * Binds one pay request's PayInfo to the SDK result, so the analytics and the success payload
     * describe that order.
     */
    private class MIOnPayProcessListener implements OnPayProcessListener {

        private PayInfo mPayInfo;

        MIOnPayProcessListener(PayInfo payInfo) {
            this.mPayInfo = payInfo;
        }

        @Override
        public void finishPayProcess(int code) {
            LogUtils.d(TAG, "[finishPayProcess] " + code);

            // JSON text with the raw code and an empty message; for example, code -12 gives code
            // -12 and msg "". It stays null only if building it throws.
            String msg = null;
            try {
                JSONObject payResult = new JSONObject();
                payResult.put("code", code);
                payResult.put("msg", "");
                msg = payResult.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 0 reports success, -12 cancel, and any other code failure with error code 12003.
            // Each branch clears the pay listener, and each sends analytics even when no listener
            // is set.
            switch (code) {
                case 0:
                    if (mOnPayListener != null) {
                        ChannelPayResult payResult = new ChannelPayResult();
                        payResult.setOrderId(mPayInfo.getPayParams().getOrderId());
                        payResult.setZeusOrderId(mPayInfo.getZeusOrderId());
                        payResult.setProductId(mPayInfo.getPayParams().getProductId());
                        payResult.setProductName(mPayInfo.getPayParams().getProductName());
                        payResult.setDeveloperPayload(mPayInfo.getPayParams().getDeveloperPayload());
                        mOnPayListener.onPaySuccess(payResult);
                        mOnPayListener = null;
                    }
                    ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, "channel_return_success", mPayInfo, msg);
                    break;
                case -12:
                    if (mOnPayListener != null) {
                        mOnPayListener.onPayCancel();
                        mOnPayListener = null;
                    }
                    ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, "channel_pay_cancel", mPayInfo, msg);
                    break;
                default:
                    if (mOnPayListener != null) {
                        mOnPayListener.onPayFailed(12003, msg);
                        mOnPayListener = null;
                    }
                    ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, "channel_pay_failed", mPayInfo, msg);
                    break;
            }
        }
    }
}
