package com.zeus.core.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.config.ApplicationDelegate;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.permission.PermissionManager;
import com.zeus.core.impl.user.UserManager;
import com.zeus.core.impl.utils.DeviceUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.policy.impl.privacy.PrivacyPolicyManager;
import com.zeus.realname.impl.certification.RealNameManager;

/**
 * SDK核心单例：上下文、主线程/工作线程、配置查询
 */
public class ZeusSDK {
    private static final String TAG = "com.zeus.core.impl.ZeusSDK";
    private static final ZeusSDK INSTANCE = new ZeusSDK();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread workerThread;
    private Handler workerHandler;
    private Context context;

    private ZeusSDK() {
    }

    public static ZeusSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LogUtils.setDebug(SdkConfig.isDebugMode());
        getWorker();
        LogUtils.d(TAG, "[init] " + getSdkVersionName());
    }

    public synchronized void destroy() {
        if (workerThread != null) {
            workerThread.quit();
            workerThread = null;
            workerHandler = null;
        }
    }

    public Context getContext() {
        return context != null ? context : ApplicationDelegate.getApplication();
    }

    private synchronized Handler getWorker() {
        if (workerHandler == null) {
            workerThread = new HandlerThread("zeus-worker");
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
        return workerHandler;
    }

    public void runOnMainThread(Runnable runnable) {
        runOnMainThread(runnable, 0);
    }

    public void runOnMainThread(Runnable runnable, long delay) {
        if (runnable != null) {
            mainHandler.postDelayed(runnable, Math.max(delay, 0));
        }
    }

    public void post(Runnable runnable) {
        post(runnable, 0);
    }

    public void post(Runnable runnable, long delay) {
        if (runnable != null) {
            getWorker().postDelayed(runnable, Math.max(delay, 0));
        }
    }

    public void saveFirstLaunchedTime() {
        if (ZeusCache.getInstance().getLong("core_first_launched_time") <= 0) {
            ZeusCache.getInstance().saveLong("core_first_launched_time", System.currentTimeMillis());
        }
    }

    public long getFirstLaunchedTime() {
        return ZeusCache.getInstance().getLong("core_first_launched_time");
    }

    public long getFirstPayTime() {
        return ZeusCache.getInstance().getLong("core_first_pay_time");
    }

    public int getPayAmount() {
        return UserManager.getPayAmount();
    }

    public long getPlayDuration() {
        return getFirstLaunchedTime() > 0 ? System.currentTimeMillis() - getFirstLaunchedTime() : 0;
    }

    public int getPlayerAge() {
        return RealNameManager.getAge();
    }

    public boolean isRealNameCertification() {
        return RealNameManager.isCertified();
    }

    public long getUserId() {
        return LoginManager.getUserId();
    }

    public long getAppUserId() {
        return LoginManager.getAccountId();
    }

    public String getChannelUserId() {
        return LoginManager.getChannelUserId();
    }

    public int getUserSource() {
        return UserManager.getUserSource();
    }

    public String getUserSourceId() {
        return UserManager.getUserSourceId();
    }

    public String getAID() {
        return DeviceUtils.getAndroidId(getContext());
    }

    public String getIID() {
        return DeviceUtils.getIMEI(getContext());
    }

    public String getOID() {
        return DeviceUtils.getOaid();
    }

    public String getAppKey() {
        return SdkConfig.getAppKey();
    }

    public int getChannelId() {
        return SdkConfig.getChannelId();
    }

    public String getGameName() {
        return SdkConfig.getGameName();
    }

    public String getGamePublisher() {
        return SdkConfig.getPublisher();
    }

    public String getMJBAppKey() {
        return SdkConfig.getMjbAppKey();
    }

    public String getNotifyUrl() {
        return SdkConfig.getPayCallbackUrl();
    }

    public String getPrivacyPolicyPublisher() {
        return SdkConfig.getPrivacyPolicyPublisher();
    }

    public String getPayPlatform() {
        return SdkConfig.getPayPlatform();
    }

    public String getPaySdkVersion() {
        return SdkConfig.getPaySdkVersion();
    }

    public String getPkgToolVersionName() {
        return SdkConfig.getPkgToolVersionName();
    }

    public String getCompanyName() {
        return SdkConfig.getCompanyName();
    }

    public String getPrivacyPolicyUrl() {
        return SdkConfig.getPrivacyPolicyUrl();
    }

    public String getUserProtocolUrl() {
        return SdkConfig.getUserProtocolUrl();
    }

    public String getChildPrivacyPolicyUrl() {
        return SdkConfig.getChildPrivacyPolicyUrl();
    }

    public String getChildUserProtocolUrl() {
        return SdkConfig.getChildUserProtocolUrl();
    }

    public String getThirdSdkDetailUrl() {
        return SdkConfig.getThirdSdkDetailUrl();
    }

    public String getChannelName() {
        return SdkConfig.getPublishChannel();
    }

    public String getChannelNameTag() {
        return SdkConfig.getChannelTag();
    }

    public String getSdkVersionName() {
        return "v4.0.7";
    }

    private PackageInfo getPackageInfo() {
        try {
            Context ctx = getContext();
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (Exception e) {
            LogUtils.e(TAG, "[getPackageInfo] ", e);
            return null;
        }
    }

    public int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionCode : 0;
    }

    public String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public boolean isDebugMode() {
        return SdkConfig.isDebugMode();
    }

    public boolean isAddAd() {
        return SdkConfig.isAdEnabled();
    }

    public boolean isAddHermesAd() {
        return SdkConfig.isSelfAdEnabled();
    }

    public boolean isAgreePrivacyPolicy() {
        return PrivacyPolicyManager.isPrivacyPolicyAgreed();
    }

    public boolean isNeedPackage() {
        return SdkConfig.isUseDefaults();
    }

    public boolean isOfflineGame() {
        return SdkConfig.isOfflineGame(getContext());
    }

    public boolean isLandscapeGame() {
        String orientation = SdkConfig.getGameOrientation();
        if (orientation != null) {
            return "landscape".equalsIgnoreCase(orientation.trim());
        }
        Activity activity = ZeusPlatform.getInstance().getActivity();
        Context ctx = activity != null ? activity : getContext();
        return ctx != null && ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isSupportAutoAuth() {
        return SdkConfig.isAccountLoginEnabled();
    }

    public boolean isYunbu() {
        return SdkConfig.isOfficialHost();
    }

    public void requestPermission(Activity activity, PermissionManager.PermissionCallback callback) {
        PermissionManager.requestPermission(activity, callback);
    }

    public void removePermission(String permission) {
        PermissionManager.addSkippedPermission(permission);
    }

    // KeyType对应的密钥原由libares提供，本地无法获得，decryption返回null
    public String decryption(String hex, KeyType type) {
        LogUtils.w(TAG, "[decryption] no key for " + type);
        return null;
    }
}
