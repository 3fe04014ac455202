package com.zeus.core.impl;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zeus.ads.impl.core.manager.AdConfigManager;
import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.IZeusPlatform;
import com.zeus.core.api.base.OnGameExitListener;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;
import com.zeus.core.api.base.OnShowGameExitUI;
import com.zeus.core.api.base.OnZeusInitListener;
import com.zeus.core.impl.base.LogResult;
import com.zeus.core.impl.base.LogType;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.config.ApplicationDelegate;
import com.zeus.core.impl.exit.ExitDialog;
import com.zeus.core.impl.exit.ExitDialogManager;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.module.comment.CommentManager;
import com.zeus.core.impl.nativeinit.NativeInitPoller;
import com.zeus.core.impl.oaid.OaidManager;
import com.zeus.core.impl.permission.PermissionManager;
import com.zeus.core.impl.settings.UserCenterHelper;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.policy.api.OnPrivacyPolicyListener;
import com.zeus.policy.impl.privacy.PrivacyPolicyManager;
import com.zeus.user.impl.channel.UserServiceManager;

import java.lang.ref.WeakReference;

/**
 * core模块的平台实现，由api层ZeusPlatform通过类名反射创建
 */
public class ZeusPlatformImpl implements IZeusPlatform {

    private static final String TAG = ZeusPlatformImpl.class.getName();

    public static OnZeusInitListener sOnZeusInitListener;

    private WeakReference<Activity> mActivityRef;
    private boolean mInited;
    private ExitDialogManager mExitDialogManager;

    @Override
    public String getZeusSdkVersionName() {
        return ZeusSDK.getInstance().getSdkVersionName();
    }

    @Override
    public int getZeusSdkVersionCode() {
        return 40007;
    }

    @Override
    public boolean isTestEnv() {
        return SdkConfig.isTestEnv();
    }

    @Override
    public boolean isInit() {
        return mInited;
    }

    @Override
    public Activity getActivity() {
        return mActivityRef != null ? mActivityRef.get() : null;
    }

    @Override
    public void init(Activity activity) {
        init(activity, null);
    }

    @Override
    public void init(Activity activity, final OnZeusInitListener onZeusInitListener) {
        mActivityRef = new WeakReference<>(activity);
        mInited = true;
        sOnZeusInitListener = onZeusInitListener;
        DebugLogManager.log(LogType.ZEUS_INIT, LogResult.OK, "init");
        AdConfigManager.getInstance().init(activity);
        if (PrivacyPolicyManager.isPrivacyPolicyAgreed()) {
            afterConsent(onZeusInitListener);
        } else {
            PrivacyPolicyManager.requestPrivacyPolicy(activity, new OnPrivacyPolicyListener() {
                @Override
                public void onAccept() {
                    afterConsent(onZeusInitListener);
                }

                @Override
                public void onRefuse() {
                    LogUtils.w(TAG, "[privacy policy refused] ");
                    if (onZeusInitListener != null) {
                        onZeusInitListener.onInitFailed(-1, "privacy policy refused.");
                    }
                }
            });
        }
    }

    private void afterConsent(OnZeusInitListener onZeusInitListener) {
        PrivacyPolicyManager.notifyPolicyAgreed();
        OaidManager.init(ZeusSDK.getInstance().getContext());
        NativeInitPoller.startPolling();
        if (onZeusInitListener != null) {
            onZeusInitListener.onInitSuccess();
        }
    }

    @Override
    public long getStandardTime() {
        return DateUtils.getStandardTime();
    }

    @Override
    public void sensitiveWordsCheck(String content, ContentType contentType, final OnSensitiveWordsCheckListener listener) {
        ZeusApi.checkSensitiveWords(content, contentType, new RequestCallback() {
            @Override
            public void onSuccess(final String result) {
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCheckSuccess(result);
                        }
                    }
                });
            }

            @Override
            public void onFailed(final int code, final String msg) {
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCheckFailed(code, msg);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void addPermission(String permission) {
        PermissionManager.addPendingPermission(permission);
    }

    @Override
    public boolean getSwitchState(String switchName) {
        return ZeusStorageManager.getInstance().getBoolean(switchName);
    }

    @Override
    public String getCustomParam() {
        return SdkConfig.getDevCustomParam();
    }

    @Override
    public boolean isNeedPackage() {
        return SdkConfig.isUseDefaults();
    }

    @Override
    public boolean joinQQGroup(String key) {
        return startView("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key);
    }

    @Override
    public boolean skipQQChat(String qq) {
        return startView(qq != null && qq.contains("://") ? qq : "mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
    }

    private boolean startView(String uri) {
        Context context = ZeusSDK.getInstance().getContext();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "[start view failed] " + uri, e);
            return false;
        }
    }

    @Override
    public void skipWeiChat(String wechatId) {
        Context context = ZeusSDK.getInstance().getContext();
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("wechat", wechatId));
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "[skipWeiChat failed] ", e);
        }
    }

    @Override
    public void showUserCenter(Activity activity) {
        UserCenterHelper.showUserCenter(activity);
    }

    @Override
    public void exitGame() {
        if (exitByChannel()) {
            return;
        }
        Activity activity = getActivity();
        if (mExitDialogManager == null) {
            mExitDialogManager = new ExitDialogManager(activity);
        }
        mExitDialogManager.refreshDialog(activity);
    }

    @Override
    public void exitGame(OnGameExitListener onGameExitListener) {
        ApplicationDelegate.setGameExitListener(onGameExitListener);
        exitGame();
    }

    @Override
    public void exitGame(OnShowGameExitUI onShowGameExitUI) {
        if (!exitByChannel() && onShowGameExitUI != null) {
            onShowGameExitUI.onShowGameExitUI();
        }
    }

    private boolean exitByChannel() {
        DebugLogManager.log(LogType.EXIT_GAME, LogResult.OK, "exitGame");
        if (UserServiceManager.getInstance().isSupportMethod("exit")) {
            UserServiceManager.getInstance().exit();
            return true;
        }
        return false;
    }

    @Override
    public void setExitGameTipsText(String tips) {
        ExitDialog.title = tips;
    }

    @Override
    public void gotoMarket(OnRewardCallback callback) {
        if (ZeusStorageManager.getInstance().getBoolean("showMarketgift")) {
            CommentManager.getInstance().showCommentDialog(getActivity(), callback);
        } else {
            CommentManager.getInstance().jumpToMarket(callback);
        }
    }

    @Override
    public void callPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        startView("tel:" + phone);
    }

    @Override
    public String getChannelName() {
        return ZeusSDK.getInstance().getChannelName();
    }

    @Override
    public long getUserId() {
        return LoginManager.getUserId();
    }

    @Override
    public String getUserName() {
        return LoginManager.getUserName();
    }
}
