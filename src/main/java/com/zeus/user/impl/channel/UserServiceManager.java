/*
 * Lazily created singleton wrapping the channel user plugin, an IUserService looked up through
 * PersonalizedAdsManager, with DefaultUserService as fallback. Most operations wrap a small
 * Runnable task posted through ZeusSDK.runOnMainThread, and those tasks read userService and
 * loginListener directly; giveGold, queryGold and the support checks call the plugin inline
 * instead. Login and switch share the loginListener slot, which their task sets and their result
 * callback clears.
 */
package com.zeus.user.impl.channel;

import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.internal.service.PersonalizedAdsManager;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.impl.certification.RealNameManager;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.impl.ifc.DefaultUserService;
import com.zeus.user.impl.ifc.IUserService;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.OnChannelLogoutListener;
import com.zeus.user.impl.ifc.OnGameRecommendCallback;

/**
 * 渠道用户扩展功能管理类
 *
 */
public class UserServiceManager {

    /**
     * Log tag shared with the package's tasks and callbacks that write logs.
     */
    static final String TAG = "com.zeus.user.impl.a.t";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static UserServiceManager instance;

    /**
     * Guards the one-time construction in getInstance.
     */
    private static final Object lock = new Object();


    // 渠道扩展插件
    IUserService userService;

    // 渠道账号登录监听器
    // 因为在调用插件登录后，通过这个变量记录当前的回调
    OnChannelLoginListener loginListener;

    /**
     * 初始化渠道用户扩展插件
     */
    private UserServiceManager() {

        // The plugin is looked up under the key user_service; a service of any other type is
        // ignored.
        IService service = PersonalizedAdsManager.getInstance().getService("user_service");
        LogUtils.d(TAG, "[UserService init] " + service);
        if (service instanceof IUserService) {
            userService = (IUserService) service;
        }
        // With this fallback, construction ends with a non-null userService.
        if (userService == null) {
            userService = new DefaultUserService();
        }
    }

    public static UserServiceManager getInstance() {
        // The outer check skips locking once created; the inner one, under the lock, keeps two
        // racing threads from both constructing.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UserServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 上报游戏状态
     * @param state 游戏状态
     */
    public void reportGameState(int state) {
        LogUtils.d(TAG, "[reportGameState] " + state);
        // Logs, then posts ReportGameStateTask; the state reaches the plugin when the task runs,
        // not during this call.
        ZeusSDK.getInstance().runOnMainThread(new ReportGameStateTask(this, state));
    }

    /**
     * 发送游戏信息
     * @param type 类型
     * @param info 消息内容
     */
    public void sendGameInfo(int type, String info) {
        LogUtils.d(TAG, "[sendGameInfo] ");
        ZeusSDK.getInstance().runOnMainThread(new SendGameInfoTask(this, type, info));
    }

    /**
     * 实名认证
     * @param listener 回调
     * @param checkSelf 是否检查自定义实名状态
     */
    public void realNameCertification(OnRealNameCertificationListener listener, boolean checkSelf) {
        LogUtils.d(TAG, "[realNameCertification] ");
        // checkSelf rides along in the task; RealNameCertificationTask chooses between stored
        // result, self flow and plugin.
        ZeusSDK.getInstance().runOnMainThread(new RealNameCertificationTask(this, listener, checkSelf));
    }

    /**
     * 提交角色信息
     */
    public void submitPlayerInfo(ExtraPlayerInfo info) {
        LogUtils.d(TAG, "[submitPlayerInfo] " + info);
        ZeusSDK.getInstance().runOnMainThread(new SubmitPlayerInfoTask(this, info));
    }


    public void login(OnChannelLoginListener listener) {
        // Posted with a delay argument of 2000, while the other wrappers post without one, and
        // with no log line here.
        ZeusSDK.getInstance().runOnMainThread(new ChannelLoginTask(this, listener), 2000);
    }

    /**
     * 渠道账号注销
     */
    public void logout(OnChannelLogoutListener listener) {
        LogUtils.d(TAG, "[logout] ");
        ZeusSDK.getInstance().runOnMainThread(new ChannelLogoutTask(this, listener));
    }

    /**
     * 其他游戏推荐
     * @param callback 回调
     */
    public void gameRecommend(OnGameRecommendCallback callback) {
        LogUtils.d(TAG, "[gameRecommend] ");
        ZeusSDK.getInstance().runOnMainThread(new GameRecommendTask(this, callback));
    }


    /**
     * Calls the plugin directly on the caller's thread, not through a task; code -2 is reported
     * only when no plugin is set, and then only to a non-null listener.
     */
    public void giveGold(String userId, int gold, OnGiveGoldListener listener) {
        if (userService != null) {
            userService.giveGold(userId, gold, listener);
        } else if (listener != null) {
            listener.onFailed(-2, "[give gold failed] channel plugin is null");
        }
    }

    /**
     * Same direct pattern as giveGold, passing userId and orderId through to the plugin's
     * queryGold.
     */
    public void queryGold(String userId, String orderId, OnQueryGoldListener listener) {
        if (userService != null) {
            userService.queryGold(userId, orderId, listener);
        } else if (listener != null) {
            listener.onFailed(-2, "[query gold failed] channel plugin is null");
        }
    }

    /**
     * 渠道扩展方法是否支持
     */
    public boolean isSupportMethod(String method) {
        // False with no plugin; otherwise the plugin answers, and RealNameCertificationTask and
        // the support checks below branch on it.
        return userService != null && userService.isSupportMethod(method);
    }

    /**
     * 调用渠道退出接口
     */
    public void exit() {
        LogUtils.d(TAG, "[exit] ");
        ZeusSDK.getInstance().runOnMainThread(new ExitTask(this));
    }

    /**
     * 切换渠道账号
     */
    public void switchAccount(OnChannelLoginListener listener) {
        // Unlike most wrappers it logs nothing here; ChannelSwitchTask logs when it runs and puts
        // the listener in loginListener.
        ZeusSDK.getInstance().runOnMainThread(new ChannelSwitchTask(this, listener));
    }

    /**
     * 游戏评论
     */
    public void gameComment() {
        LogUtils.d(TAG, "[gameComment] ");
        ZeusSDK.getInstance().runOnMainThread(new GameCommentTask(this));
    }

    /**
     * 游戏论坛
     */
    public void gameForum() {
        LogUtils.d(TAG, "[gameForum] ");
        ZeusSDK.getInstance().runOnMainThread(new GameForumTask(this));
    }

    public void gameUpdate() {
        LogUtils.d(TAG, "[gameUpdate] ");
        ZeusSDK.getInstance().runOnMainThread(new GameUpdateTask(this));
    }

    /**
     * 判断当前渠道是否支持用户认证
     * @return true：支持；false：不支持
     */
    public boolean isUserAuthSupported() {
        // Starts false and becomes true only inside the non-default branch, so the default
        // configuration always yields false.
        boolean isSupport = false;

        // 使用默认配置时不支持
        if (!SdkConfig.isUseDefaults()) {
            // 检查是否属于支持的渠道平台
            String paymentName = SdkConfig.getPayPlatform();
            // Example: with defaults off, a pay platform in the fixed name list gives true; any
            // other name gives true only when the plugin supports userAuth and
            // SdkConfig.isExtraAuthEnabled() returns true.
            if (TextUtils.equals("oppo", paymentName)
                    || TextUtils.equals("opposerving", paymentName)
                    || TextUtils.equals("huawei", paymentName)
                    || TextUtils.equals("vivo", paymentName)
                    || TextUtils.equals("vivoserving", paymentName)
                    || TextUtils.equals("vivoonline", paymentName)
                    || TextUtils.equals("xiaomi", paymentName)
                    || TextUtils.equals("samsung", paymentName)
                    || ( isSupportMethod("userAuth") && SdkConfig.isExtraAuthEnabled() )) {
                isSupport = true;
            }
        }

        return isSupport;
    }

    /**
     * 是否支持自定义实名认证
     * 判断是：
     * 1.当前用户未实名
     * 2.渠道支持实名认证
     * 3.渠道支持自定义实名认证页面
     * @return true：支持；false：不支持
     */
    public boolean isSupportCustomRealName() {
        // Example: for an already certified user the && chain stops at the first term, so the
        // result is false and isSupportRealNameCertification, with its log, is not called.
        boolean isSupport = !RealNameManager.isCertified()
                && isSupportRealNameCertification()
                && isSupportMethod("selfRealNameCertification");
        LogUtils.d(TAG, "[isSupportCustomRealName] " + isSupport);
        return isSupport;
    }

    /**
     * 渠道实名认证是否支持
     * @return true：支持；false：不支持
     */
    public boolean isSupportRealNameCertification() {
        // Same answer as isSupportMethod("realNameCertification"), plus a debug log.
        boolean isSupport = isSupportMethod("realNameCertification");
        LogUtils.d(TAG, "[isSupportRealNameCertification] " + isSupport);
        return isSupport;
    }

    public void leisureGameSubject() {
        LogUtils.d(TAG, "[leisureGameSubject] ");
        ZeusSDK.getInstance().runOnMainThread(new LeisureGameSubjectTask(this));
    }
}
