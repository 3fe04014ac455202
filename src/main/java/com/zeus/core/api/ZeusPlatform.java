/*
 * Provides one app-wide facade that games call for SDK features. Core platform calls go to an
 * IZeusPlatform implementation that ZeusApiImplManager looks up by class name, or to
 * DefaultPlatformImpl when that lookup yields null. Account, user, pay, share, policy, real-name,
 * cdkey, cash-out and anti-addiction calls are forwarded to their own singletons and do not pass
 * through that delegate. The nested Lifecycle class keeps a static lifecycle object that is
 * fetched only inside init, so the host Activity's lifecycle callbacks do nothing until init has
 * run. Device-id helpers reach core utility classes by reflection and return an empty string on
 * failure.
 */
package com.zeus.core.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.zeus.account.api.OnAccountLoginListener;
import com.zeus.account.api.OnAccountRegisterListener;
import com.zeus.account.api.ZeusAccount;
import com.zeus.account.api.entity.AccountInfo;
import com.zeus.cash.api.OnCashOutListener;
import com.zeus.cash.api.OnCashOutStateListener;
import com.zeus.cash.api.OnQueryCashOutHistoryListener;
import com.zeus.cash.api.OnQueryCashOutOrderListener;
import com.zeus.cash.api.ZeusCashOut;
import com.zeus.cash.api.entity.CashOutInfo;
import com.zeus.cash.api.entity.CashOutItemInfo;
import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.cdkey.api.ZeusCdkey;
import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.IZeusActivityLifecycle;
import com.zeus.core.api.base.IZeusPlatform;
import com.zeus.core.api.base.OnGameExitListener;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;
import com.zeus.core.api.base.OnShowGameExitUI;
import com.zeus.core.api.base.OnZeusInitListener;
import com.zeus.core.api.base.ZeusApplication;
import com.zeus.core.api.proxy.ZeusApplicationProxy;
import com.zeus.defaultimpl.DefaultPlatformImpl;
import com.zeus.indulgence.api.OnIndulgenceTimeListener;
import com.zeus.indulgence.api.ZeusIndulgence;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.ZeusPay;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.policy.api.OnPrivacyPolicyListener;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.api.OnRealNameCertificationRewardListener;
import com.zeus.realname.api.ZeusRealNameCertification;
import com.zeus.share.api.ZeusShare;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.ZeusUser;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.api.privilege.OnGameCenterLaunchListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Zeus Platform 管理core模块所有业务功能
 */
public final class ZeusPlatform implements IZeusPlatform {

	/**
	 * Lazily created by getInstance and shared for the life of the process.
	 */
	private static ZeusPlatform sInstance;

	private static final String TAG = ZeusPlatform.class.getName();
	/**
	 * Monitor that serializes the first construction in getInstance.
	 */
	private static final Object LOCK = new Object();

	/**
	 * Class name handed to ZeusApiImplManager to find the core platform implementation.
	 */
	private static final String I_ZEUS_PLATFORM = "com.zeus.core.impl.ZeusPlatformImpl";

	/**
	 * Target of every IZeusPlatform call below except the version getters. It is assigned only in
	 * the constructor, either to the looked-up object or to DefaultPlatformImpl.
	 */
	private IZeusPlatform mZeusPlatform;

	private ZeusPlatform() {
		// The result is cast to IZeusPlatform, so the looked-up object must implement that
		// interface.
		mZeusPlatform = (IZeusPlatform) ZeusApiImplManager.getApiImplObject(I_ZEUS_PLATFORM);
		if (mZeusPlatform == null) {
			mZeusPlatform = new DefaultPlatformImpl();
		}
	}

	/**
	 * Checks sInstance once without the lock and again inside it, so at most one thread runs the
	 * constructor in the normal case.
	 */
	public static ZeusPlatform getInstance() {
		if (sInstance == null) {
			synchronized (LOCK) {
				if (sInstance == null) {
					sInstance = new ZeusPlatform();
				}
			}
		}
		return sInstance;
	}

	/**
	 * 获取com.zeus.core.api版本名称
	 *
	 * @return 版本名称
	 */
	@Override
	public String getZeusSdkVersionName() {
		// Matches the version text written to the log in init; change both together.
		return "v4.0.7";
	}

	/**
	 * 获取com.zeus.core.api版本号
	 *
	 * @return 版本号
	 */
	@Override
	public int getZeusSdkVersionCode() {
		// Numeric form of the version name, e.g. v4.0.7 gives 40007. The same value is logged in
		// init, so keep the two in step.
		return 40007;
	}

	@Override
	public boolean isTestEnv() {
		// Reports false if there is no delegate.
		return mZeusPlatform != null && mZeusPlatform.isTestEnv();
	}

	@Override
	public boolean isInit() {
		// False unless the delegate reports that it is initialised.
		return mZeusPlatform != null && mZeusPlatform.isInit();
	}

	@Override
	public Activity getActivity() {
		// Returns the delegate's Activity, or null when there is no delegate.
		return mZeusPlatform != null ? mZeusPlatform.getActivity() : null;
	}

	@Override
	public void init(Activity activity) {
		// Same as the two-argument init with no listener.
		init(activity, null);
	}

	@Override
	public void init(Activity activity, OnZeusInitListener onZeusInitListener) {
		LogUtils.d(TAG, "[zeus platform api init] v4.0.7");
		LogUtils.d(TAG, "ZEUS_CORE_API_VERSION_CODE=40007");
		// Rejects a null Activity before anything else runs, so neither the delegate nor Lifecycle
		// is touched.
		if (activity == null) {
			throw new NullPointerException("activity is null.");
		}
		if (mZeusPlatform != null) {
			mZeusPlatform.init(activity, onZeusInitListener);
		}
		// Runs after the delegate's init. This is the only place the lifecycle implementation is
		// obtained, so Lifecycle callbacks made before init are ignored.
		Lifecycle.onCreate(activity);
	}

	@Override
	public long getStandardTime() {
		// Falls back to 0 when there is no delegate.
		return mZeusPlatform != null ? mZeusPlatform.getStandardTime() : 0;
	}

	@Override
	public void sensitiveWordsCheck(String content, ContentType contentType, OnSensitiveWordsCheckListener onSensitiveWordsCheckListener) {
		if (mZeusPlatform != null) {
			// Passes the content, its type and the listener straight through; any result comes
			// back through the listener.
			mZeusPlatform.sensitiveWordsCheck(content, contentType, onSensitiveWordsCheckListener);
		}
	}

	@Override
	public void addPermission(String permission) {
		if (mZeusPlatform != null) {
			mZeusPlatform.addPermission(permission);
		}
	}

	@Override
	public boolean getSwitchState(String switchName) {
		// An unknown switch or a missing delegate both read as false.
		return mZeusPlatform != null && mZeusPlatform.getSwitchState(switchName);
	}

	@Override
	public String getCustomParam() {
		// Null when there is no delegate.
		return mZeusPlatform != null ? mZeusPlatform.getCustomParam() : null;
	}

	@Override
	public boolean isNeedPackage() {
		// Defaults to true when there is no delegate, unlike the boolean getters above, which
		// default to false.
		return mZeusPlatform != null ? mZeusPlatform.isNeedPackage() : true;
	}

	/**
	 * Static relay from the host Activity's lifecycle callbacks to the object stored by onCreate.
	 * Each public method logs its call, then forwards it only when that object is present.
	 */
	public static class Lifecycle {

		/**
		 * Class name used to look up the lifecycle implementation.
		 */
		private static final String I_ZEUS_ACTIVITY_LIFECYCLE = "com.zeus.core.impl.ZeusActivityLifecycleImpl";

		/**
		 * Shared by every Activity that reports through this class; each init replaces it.
		 */
		private static IZeusActivityLifecycle sZeusActivityLifecycle;

		/**
		 * Private, so it can only be reached through ZeusPlatform.init.
		 */
		private static void onCreate(Activity activity) {
			Log.d(TAG, "[onCreate] " + activity);
			// A repeated init fetches the object again and replaces the previous one. If the
			// lookup returns null, later callbacks become no-ops.
			sZeusActivityLifecycle = (IZeusActivityLifecycle) ZeusApiImplManager.getApiImplObject(I_ZEUS_ACTIVITY_LIFECYCLE);
			if (sZeusActivityLifecycle != null) {
				// The new object receives onCreate with the Activity that was passed to init.
				sZeusActivityLifecycle.onCreate(activity);
			}
		}

		public static void onStart() {
			Log.d(TAG, "[onStart] ");
			if (sZeusActivityLifecycle != null) {
				sZeusActivityLifecycle.onStart();
			}
		}

		public static void onResume() {
			Log.d(TAG, "[onResume] ");
			if (sZeusActivityLifecycle != null) {
				sZeusActivityLifecycle.onResume();
			}
		}

		public static void onPause() {
			Log.d(TAG, "[onPause] ");
			if (sZeusActivityLifecycle != null) {
				sZeusActivityLifecycle.onPause();
			}
		}

		public static void onStop() {
			Log.d(TAG, "[onStop] ");
			if (sZeusActivityLifecycle != null) {
				sZeusActivityLifecycle.onStop();
			}
		}

		/**
		 * Returns false when no implementation is set, or when the implementation does not consume
		 * the event. The host should then do its own back handling.
		 */
		public static boolean onBackPressed() {
			Log.d(TAG, "[onBackPressed] ");
			// Short-circuits, so onBackPressed is not called on a null implementation.
			return sZeusActivityLifecycle != null && sZeusActivityLifecycle.onBackPressed();
		}

		/**
		 * The stored implementation is kept after onDestroy; only the next init replaces it.
		 */
		public static void onDestroy() {
			Log.d(TAG, "[onDestroy] ");
			if (sZeusActivityLifecycle != null) {
				sZeusActivityLifecycle.onDestroy();
			}
		}

		/**
		 * The Configuration is logged and forwarded unchanged.
		 */
		public static void onConfigurationChanged(Configuration newConfig) {
			Log.d(TAG, "[onConfigurationChanged] " + newConfig);
			if (sZeusActivityLifecycle != null) {
				sZeusActivityLifecycle.onConfigurationChanged(newConfig);
			}
		}

		public static void onRestart() {
			Log.d(TAG, "[onRestart] ");
			if (sZeusActivityLifecycle != null) {
				sZeusActivityLifecycle.onRestart();
			}
		}

		public static void onNewIntent(Intent intent) {
			Log.d(TAG, "[onNewIntent] " + intent);
			if (sZeusActivityLifecycle != null) {
				sZeusActivityLifecycle.onNewIntent(intent);
			}
		}

		/**
		 * requestCode, resultCode and data are forwarded unchanged, so the implementation can
		 * match its own request codes.
		 */
		public static void onActivityResult(int requestCode, int resultCode, Intent data) {
			Log.d(TAG, "[onActivityResult] requestCode=" + requestCode + ",resultCode=" + resultCode + ",intent=" + data);
			if (sZeusActivityLifecycle != null) {
				sZeusActivityLifecycle.onActivityResult(requestCode, resultCode, data);
			}
		}

		public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			// Only the request code is logged; the permission and grant arrays are forwarded as
			// given.
			Log.d(TAG, "[onRequestPermissionsResult] requestCode=" + requestCode);
			if (sZeusActivityLifecycle != null) {
				sZeusActivityLifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}

	}

	/*--------------------------------------- 分割线 --------------------------------------*/

	/**运行在主线程*/
	public void runOnMainThread(Runnable runnable) {
		// Goes to ZeusApplicationProxy directly rather than through the delegate, so it does not
		// depend on init.
		ZeusApplicationProxy.runOnMainThread(runnable);
	}

	/**运行在主线程*/
	public void runOnMainThread(Runnable runnable, long delayMillis) {
		// Same as above, but the runnable is scheduled after delayMillis milliseconds.
		ZeusApplicationProxy.runOnMainThread(runnable, delayMillis);
	}

	@Override
	public boolean joinQQGroup(String key) {
		// Returns false when there is no delegate, and otherwise returns the delegate's result for
		// the given key.
		return mZeusPlatform != null && mZeusPlatform.joinQQGroup(key);
	}

	@Override
	public boolean skipQQChat(String qq) {
		// False when there is no delegate.
		return mZeusPlatform != null && mZeusPlatform.skipQQChat(qq);
	}

	@Override
	public void skipWeiChat(String wechatId) {
		if (mZeusPlatform != null) {
			mZeusPlatform.skipWeiChat(wechatId);
		}
	}

	@Override
	public void showUserCenter(Activity activity) {
		if (mZeusPlatform != null) {
			// Passes the caller's Activity on as given, rather than the one stored at init.
			mZeusPlatform.showUserCenter(activity);
		}
	}

	@Override
	public void exitGame() {
		// Each exitGame overload logs its call, then forwards it. The overloads differ in whether
		// the caller gets an exit listener or a custom exit UI callback.
		Log.d(TAG, "[exitGame] ");
		if (mZeusPlatform != null) {
			mZeusPlatform.exitGame();
		}
	}

	@Override
	public void exitGame(OnGameExitListener onGameExitListener) {
		Log.d(TAG, "[exitGame] " + onGameExitListener);
		if (mZeusPlatform != null) {
			mZeusPlatform.exitGame(onGameExitListener);
		}
	}

	@Override
	public void exitGame(OnShowGameExitUI onShowGameExitUI) {
		Log.d(TAG, "[exitGame] " + onShowGameExitUI);
		if (mZeusPlatform != null) {
			mZeusPlatform.exitGame(onShowGameExitUI);
		}
	}

	@Override
	public void setExitGameTipsText(String tips) {
		// Stores nothing here; the tips text is handed to the delegate.
		if (mZeusPlatform != null) {
			mZeusPlatform.setExitGameTipsText(tips);
		}
	}

	@Override
	public void gotoMarket(OnRewardCallback callback) {
		if (mZeusPlatform != null) {
			// The reward callback is passed through for the delegate to invoke.
			mZeusPlatform.gotoMarket(callback);
		}
	}

	@Override
	public void callPhone(String phone) {
		if (mZeusPlatform != null) {
			mZeusPlatform.callPhone(phone);
		}
	}

	@Override
	public String getChannelName() {
		// Null when there is no delegate.
		return mZeusPlatform != null ? mZeusPlatform.getChannelName() : null;
	}

	@Override
	public long getUserId() {
		// 0 when there is no delegate.
		return mZeusPlatform != null ? mZeusPlatform.getUserId() : 0;
	}

	@Override
	public String getUserName() {
		// Null when there is no delegate.
		return mZeusPlatform != null ? mZeusPlatform.getUserName() : null;
	}

	/*--------------------------------------- 分割线 --------------------------------------*/

	/**
	 * zeus帐号登录
	 */
	public void accountLogin(Activity activity, OnAccountLoginListener onAccountLoginListener) {
		// The account calls below go to the ZeusAccount singleton, not to mZeusPlatform.
		ZeusAccount.getInstance().accountLogin(activity, onAccountLoginListener);
	}

	/**
	 * zeus帐号登出
	 */
	public void accountLogout() {
		ZeusAccount.getInstance().accountLogout();
	}

	/**
	 * zeus帐号注册
	 */
	public void accountRegister(Activity activity, OnAccountRegisterListener onAccountRegisterListener) {
		ZeusAccount.getInstance().accountRegister(activity, onAccountRegisterListener);
	}

	/**
	 * 获取账号信息
	 */
	public AccountInfo getAccountInfo() {
		// Returns whatever ZeusAccount currently holds.
		return ZeusAccount.getInstance().getAccountInfo();
	}

	/*--------------------------------------- 分割线 --------------------------------------*/

	/**
	 * 开始登录
	 *
	 * @param activity         入口页
	 * @param onLoginListener  login回调
	 */
	public void login(Activity activity, OnLoginListener onLoginListener) {
		// The user calls below forward to the ZeusUser singleton with their arguments unchanged.
		ZeusUser.getInstance().login(activity, onLoginListener);
	}

	/**
	 * 绑定账号
	 *
	 * @param activity
	 * @param onLoginListener 回调
	 */
	public void bindAccount(Activity activity, OnLoginListener onLoginListener) {
		// Reports through an OnLoginListener, the same listener type that login uses.
		ZeusUser.getInstance().bindAccount(activity, onLoginListener);
	}

	/**
	 * 提交玩家数据
	 *
	 * @param extraPlayerInfo 玩家数据
	 */
	public void submitPlayerInfo(ExtraPlayerInfo extraPlayerInfo) {
		ZeusUser.getInstance().submitPlayerInfo(extraPlayerInfo);
	}

	public void addGameCenterLaunchListener(OnGameCenterLaunchListener onGameCenterLaunchListener) {
		// Registers the listener with ZeusUser; nothing is kept in this class.
		ZeusUser.getInstance().addGameCenterLaunchListener(onGameCenterLaunchListener);
	}

	/**
	 * Calls the static DeviceUtils.getAndroidId(Context) by reflection, so this module compiles
	 * without the core class.
	 */
	public String getAndroidId() {
		try {
			// Without a stored application context the lookup is skipped and "" is returned.
			if (ZeusApplication.sContext != null) {
				//通过反射调用核心层的方法
				Class<?> clazz = Class.forName("com.zeus.core.impl.utils.DeviceUtils");
				// The lookup needs the exact Context parameter type; a signature mismatch throws
				// and is swallowed below.
				Method method = clazz.getDeclaredMethod("getAndroidId", Context.class);
				// Lets a non-public method be invoked.
				method.setAccessible(true);
				// For a static method the receiver argument is ignored, so passing clazz works.
				// The result is cast to String.
				String result = (String) method.invoke(clazz, ZeusApplication.sContext);
				// A null or empty result falls through to the empty-string return.
				if (!TextUtils.isEmpty(result)) {
					return result;
				}
			}
		} catch (Exception ignore) {
		}
		// Reached when the context is missing, the result is empty, or any reflection step throws
		// (missing class or method, access, cast). Callers cannot tell these cases apart.
		return "";
	}

	/**
	 * Uses the same reflective pattern as getAndroidId, targeting DeviceUtils.getIMEI(Context).
	 */
	public String getIMEI() {
		try {
			// Guarded by the stored context before the reflective lookup.
			if (ZeusApplication.sContext != null) {
				//通过反射调用核心层的方法
				Class<?> clazz = Class.forName("com.zeus.core.impl.utils.DeviceUtils");
				Method method = clazz.getDeclaredMethod("getIMEI", Context.class);
				method.setAccessible(true);
				// The stored application context is passed as the only argument.
				String result = (String) method.invoke(clazz, ZeusApplication.sContext);
				if (!TextUtils.isEmpty(result)) {
					return result;
				}
			}
		} catch (Exception ignore) {
		}
		// "" stands for any failure or empty result.
		return "";
	}

	/**
	 * Targets the no-argument DeviceUtils.getOaid. The context check still gates the call even
	 * though no context is passed.
	 */
	public String getOaid() {
		try {
			if (ZeusApplication.sContext != null) {
				//通过反射调用核心层的方法
				Class<?> clazz = Class.forName("com.zeus.core.impl.utils.DeviceUtils");
				// Looks up the no-argument signature; a version that takes arguments would not
				// match.
				Method method = clazz.getDeclaredMethod("getOaid");
				method.setAccessible(true);
				String result = (String) method.invoke(clazz);
				if (!TextUtils.isEmpty(result)) {
					return result;
				}
			}
		} catch (Exception ignore) {
		}
		// "" on a missing context, an empty result, or any exception.
		return "";
	}

	/**
	 * Reflectively calls PermissionUtils.showNotificationPermissionTips. There is no context
	 * check, and any failure is dropped without a log or return value.
	 */
	public void openNotificationPermission() {
		try {
			//通过反射调用核心层的方法
			Class<?> clazz = Class.forName("com.zeus.core.impl.utils.PermissionUtils");
			Method method = clazz.getDeclaredMethod("showNotificationPermissionTips");
			method.setAccessible(true);
			method.invoke(clazz);
		} catch (Exception e) {
		}
	}

	/**
	 * 开始支付功能
	 */
	public void pay(Activity activity, PayParams payParams,
					OnPayListener onPayListener) {
		// Payment calls go to the ZeusPay singleton. The outcome arrives through onPayListener.
		ZeusPay.getInstance().pay(activity, payParams, onPayListener);
	}

	/**
	 * 通知游戏已经发货
	 */
	public void gameReceivePaySuccess(PayOrderInfo orderInfo) {
		// The order object is passed to ZeusPay unchanged.
		ZeusPay.getInstance().gameReceivePaySuccess(orderInfo);
	}

	/**
	 * 上报订单完成状态
	 */
	public void reportOrderComplete(PayOrderInfo orderInfo, boolean isHandleSuccess) {
		// isHandleSuccess is forwarded with the order so ZeusPay can record the result.
		ZeusPay.getInstance().reportOrderComplete(orderInfo, isHandleSuccess);
	}

	/**
	 * 查询订单信息
	 *
	 * @param onQueryPayOrderListener 查询回调
	 */
	public void queryPayOrderInfo(OnQueryPayOrderListener onQueryPayOrderListener) {
		// The query result is delivered through the listener.
		ZeusPay.getInstance().queryPayOrderInfo(onQueryPayOrderListener);
	}

	/*--------------------------------------- 分割线 --------------------------------------*/

	/**
	 * 提交游戏信息
	 */
	public void sendGameInfo(int frontLogicResult, String roleInfo) {
		// Forwards the numeric result and role text to ZeusUser unchanged.
		ZeusUser.getInstance().sendGameInfo(frontLogicResult, roleInfo);
	}

	/**
	 * 获取礼包列表
	 */
	public void getGiftBagList(String channelId, String channelName, OnGiftBagListener onGiftBagListener) {
		// The gift-bag list is returned through the listener.
		ZeusUser.getInstance().getGiftBagList(channelId, channelName, onGiftBagListener);
	}

	/**
	 * 领取礼包成功
	 */
	public void giftBagSuccess(List<GiftBagInfo> list) {
		// The caller's list is passed through to ZeusUser as given.
		ZeusUser.getInstance().giftBagSuccess(list);
	}

	/**
	 * 赠送元宝
	 */
	public void giveGold(String accountId, int num, OnGiveGoldListener onGiveGoldListener) {
		// The gold-gift result is reported through the listener.
		ZeusUser.getInstance().giveGold(accountId, num, onGiveGoldListener);
	}

	/**
	 * 查询元宝数量
	 */
	public void queryGold(String serverId, String roleId, OnQueryGoldListener onQueryGoldListener) {
		// The gold count is reported through the listener rather than returned.
		ZeusUser.getInstance().queryGold(serverId, roleId, onQueryGoldListener);
	}

	/**
	 * 获取赠送元宝的次数
	 */
	public int getGiveGoldNum(String accountId) {
		// Returns ZeusUser's count for the given account.
		return ZeusUser.getInstance().getGiveGoldNum(accountId);
	}

	/**
	 * 休闲精品专题
	 */
	public void leisureGameSubject() {
		ZeusUser.getInstance().leisureGameSubject();
	}

	/**
	 * 游戏论坛
	 */
	public void gameForum() {
		ZeusUser.getInstance().gameForum();
	}

	/**
	 * 游戏推荐
	 */
	public void gameRecommend() {
		ZeusUser.getInstance().gameRecommend();
	}

	/**
	 * 启动游戏中心
	 */
	public void launchGameCenter(Activity activity) {
		ZeusUser.getInstance().launchGameCenter(activity);
	}

	/**
	 * 是否支持游戏中心启动特权
	 */
	public boolean isSupportGameLaunchPrivilege() {
		// Both capability checks return ZeusUser's answer directly.
		return ZeusUser.getInstance().isSupportGameLaunchPrivilege();
	}

	public boolean isSupportBindAccount() {
		return ZeusUser.getInstance().isSupportBindAccount();
	}

	/*--------------------------------------- 分割线 --------------------------------------*/

	/**
	 * 分享
	 */
	public void share(String type, OnRewardCallback callback) {
		// Sharing goes to the ZeusShare singleton; the reward callback is handed through.
		ZeusShare.getInstance().share(type, callback);
	}

	/*--------------------------------------- 分割线 --------------------------------------*/

	/**
	 * 设置是否使用自定义隐私政策
	 */
	public void setIsCustomPolicy(boolean isCustom) {
		// Policy calls below go to the ZeusPrivacyPolicy singleton. The URL getters return its
		// values unchanged, and the show methods pass on the caller's Activity.
		ZeusPrivacyPolicy.getInstance().setIsCustomPolicy(isCustom);
	}

	/**
	 * 是否同意隐私政策
	 */
	public boolean isAgreePolicy() {
		// Returns ZeusPrivacyPolicy's stored agreement flag.
		return ZeusPrivacyPolicy.getInstance().isAgreePolicy();
	}

	/**
	 * 设置是否同意隐私政策
	 */
	public void setAgreePolicy(boolean isAgree) {
		// Stores the flag in ZeusPrivacyPolicy; this class keeps no copy.
		ZeusPrivacyPolicy.getInstance().setAgreePolicy(isAgree);
	}

	/**
	 * 获取隐私政策链接
	 */
	public String getPrivacyPolicyUrl() {
		return ZeusPrivacyPolicy.getInstance().getPrivacyPolicyUrl();
	}

	/**
	 * 查看隐私政策
	 */
	public void showPrivacyPolicyDetail(Activity activity) {
		ZeusPrivacyPolicy.getInstance().showPrivacyPolicyDetail(activity);
	}

	/**
	 * 获取儿童隐私政策链接
	 */
	public String getChildPrivacyPolicyUrl() {
		return ZeusPrivacyPolicy.getInstance().getChildPrivacyPolicyUrl();
	}

	/**
	 * 查看儿童隐私政策
	 */
	public void showChildPrivacyPolicyDetail(Activity activity) {
		ZeusPrivacyPolicy.getInstance().showChildPrivacyPolicyDetail(activity);
	}

	/**
	 * 获取用户协议链接
	 */
	public String getUserProtocolUrl() {
		return ZeusPrivacyPolicy.getInstance().getUserProtocolUrl();
	}

	/**
	 * 查看用户协议
	 */
	public void showUserProtocolDetail(Activity activity) {
		ZeusPrivacyPolicy.getInstance().showUserProtocolDetail(activity);
	}

	/**
	 * 获取儿童用户协议链接
	 */
	public String getChildUserProtocolUrl() {
		return ZeusPrivacyPolicy.getInstance().getChildUserProtocolUrl();
	}

	/**
	 * 查看儿童用户协议
	 */
	public void showChildUserProtocolDetail(Activity activity) {
		ZeusPrivacyPolicy.getInstance().showChildUserProtocolDetail(activity);
	}

	/**
	 * 显示隐私政策
	 */
	public void showPrivacyPolicy(Activity activity, OnPrivacyPolicyListener onPrivacyPolicyListener) {
		// The user's choice comes back through onPrivacyPolicyListener.
		ZeusPrivacyPolicy.getInstance().showPrivacyPolicy(activity, onPrivacyPolicyListener);
	}

	/*--------------------------------------- 分割线 --------------------------------------*/

	/**
	 * 实名验证
	 */
	public void realNameCertification(OnRealNameCertificationListener onRealNameCertificationListener) {
		// Real-name calls go to the ZeusRealNameCertification singleton, with results through the
		// given listeners.
		ZeusRealNameCertification.getInstance().realNameCertification(onRealNameCertificationListener);
	}

	public void closeAutoShowRealNameCertification(boolean isClose) {
		// Sets the flag that isCloseAutoShowRealNameCertification reads back.
		ZeusRealNameCertification.getInstance().closeAutoShowRealNameCertification(isClose);
	}

	public boolean isCloseAutoShowRealNameCertification() {
		return ZeusRealNameCertification.getInstance().isCloseAutoShowRealNameCertification();
	}

	public boolean isRealNameCertification() {
		return ZeusRealNameCertification.getInstance().isRealNameCertification();
	}

	public void updateRealNameCertification(OnRealNameCertificationListener onRealNameCertificationListener) {
		ZeusRealNameCertification.getInstance().updateRealNameCertification(onRealNameCertificationListener);
	}

	public void setOnRealNameCertificationRewardListener(OnRealNameCertificationRewardListener onRealNameCertificationRewardListener) {
		// Replaces or sets the reward listener held by ZeusRealNameCertification.
		ZeusRealNameCertification.getInstance().setOnRealNameCertificationRewardListener(onRealNameCertificationRewardListener);
	}

	/*--------------------------------------- 分割线 --------------------------------------*/

	/**
	 * Cdkey使用接口
	 *
	 * @param cdkey            Cdkey key
	 * @param callback 回调
	 */
	public void useCdKey(String cdkey, OnUseCdKeyListener callback) {
		// Cdkey calls go to ZeusCdkey. This overload sends no role id, while the three-argument
		// one adds roleId.
		ZeusCdkey.getInstance().useCdKey(cdkey, callback);
	}

	/**
	 * Cdkey中心UI，游戏根据业务情况使用
	 *
	 * @param activity         activity对象
	 * @param onUseCdKeyListener 回调
	 */
	public void showCdKeyCenter(final Activity activity, final OnUseCdKeyListener onUseCdKeyListener) {
		// The final modifiers have no effect on forwarding; both arguments go straight to
		// ZeusCdkey.
		ZeusCdkey.getInstance().showCdKeyCenter(activity, onUseCdKeyListener);
	}

	/**
	 * Cdkey使用接口
	 *
	 * @param cdKey    cdKey
	 * @param roleId   角色id
	 * @param callback 回调
	 */
	public void useCdKey(String cdKey, String roleId, OnUseCdKeyListener callback) {
		// Same as the two-argument useCdKey, plus the role id.
		ZeusCdkey.getInstance().useCdKey(cdKey, roleId, callback);
	}

	/*--------------------------------------- 分割线 --------------------------------------*/

	/**
	 * 提现UI
	 */
	public void showCashOutUI(Activity activity, int cashOutType, ArrayList<CashOutItemInfo> rewardMoneyList) {
		// Cash-out calls go to ZeusCashOut. This overload takes an explicit Activity, and the one
		// below omits it.
		ZeusCashOut.getInstance().showCashOutUI(activity, cashOutType, rewardMoneyList);
	}

	/**
	 * 提现UI
	 */
	public void showCashOutUI(int cashOutType, ArrayList<CashOutItemInfo> rewardMoneyList) {
		// Leaves the choice of host Activity to ZeusCashOut.
		ZeusCashOut.getInstance().showCashOutUI(cashOutType, rewardMoneyList);
	}

	/**
	 * 调用提现
	 */
	public void cashOut(CashOutInfo cashOutInfo, OnCashOutListener onCashOutListener) {
		// The cash-out result is reported through the listener.
		ZeusCashOut.getInstance().cashOut(cashOutInfo, onCashOutListener);
	}

	/**
	 * 查询提现结果
	 */
	public void queryCashOutOrderResult(String address, OnQueryCashOutOrderListener onQueryCashOutOrderListener) {
		// address is passed unchanged to ZeusCashOut for the order query.
		ZeusCashOut.getInstance().queryCashOutOrderResult(address, onQueryCashOutOrderListener);
	}

	/**
	 * 查询提现历史记录
	 */
	public void queryCashOutHistoryList(OnQueryCashOutHistoryListener onQueryCashOutHistoryListener) {
		// The history list arrives through the listener.
		ZeusCashOut.getInstance().queryCashOutHistoryList(onQueryCashOutHistoryListener);
	}

	/**
	 * 添加提现状态监听器
	 */
	public void addOnCashOutStateListener(OnCashOutStateListener onCashOutStateListener) {
		// Adds a listener in ZeusCashOut; nothing is stored here.
		ZeusCashOut.getInstance().addOnCashOutStateListener(onCashOutStateListener);
	}

	/*--------------------------------------- 分割线 --------------------------------------*/

	/**
	 * 防沉迷设置是否为游戏中状态
	 */
	public void setPlayingGame(boolean isPlaying) {
		// Anti-addiction calls below go to the ZeusIndulgence singleton, and their values are
		// returned unchanged.
		ZeusIndulgence.getInstance().setPlayingGame(isPlaying);
	}

	/**
	 * 防沉迷是否为成年用户
	 */
	public boolean isAdult() {
		// Returns ZeusIndulgence's adult flag.
		return ZeusIndulgence.getInstance().isAdult();
	}

	/**
	 * 防沉迷用户年龄
	 */
	public int getAge() {
		return ZeusIndulgence.getInstance().getAge();
	}

	/**
	 * 防沉迷最大游戏时长
	 */
	public long getMaxPlayTime() {
		return ZeusIndulgence.getInstance().getMaxPlayTime();
	}

	/**
	 * 防沉迷当月已经充值金额
	 */
	public float getPayAmountOfMonth() {
		// The monthly amounts are floats taken straight from ZeusIndulgence.
		return ZeusIndulgence.getInstance().getPayAmountOfMonth();
	}

	/**
	 * 防沉迷当月剩余充值金额
	 */
	public float getPayBalanceOfMonth() {
		return ZeusIndulgence.getInstance().getPayBalanceOfMonth();
	}

	/**
	 * 防沉迷每次最大可充值金额
	 */
	public float getMaxPayEveryTime() {
		return ZeusIndulgence.getInstance().getMaxPayEveryTime();
	}

	/**
	 * 防沉迷当月最大可充值金额
	 */
	public float getMaxPayAmountOfMonth() {
		return ZeusIndulgence.getInstance().getMaxPayAmountOfMonth();
	}

	/**
	 * 设置防沉迷检测回调函数
	 */
	public void setOnIndulgenceTimeListener(OnIndulgenceTimeListener onIndulgenceTimeListener) {
		// The time-check listener is held by ZeusIndulgence, not by this class.
		ZeusIndulgence.getInstance().setOnIndulgenceTimeListener(onIndulgenceTimeListener);
	}
}
