/*
 * Coordinates privacy-policy consent through static state shared with the other classes in this
 * package. requestPrivacyPolicy answers at once from the stored agreement, or queues the listener
 * and posts PrivacyDialogLauncher. showPrivacyPolicyDialog builds the dialog and sets showing.
 * PrivacyPolicyDialogCallback stores the answer, clears showing and drains pendingListeners. The
 * lifecycle listener sets resumed and lets PrivacyPolicyCheckTask request again if a dialog was
 * left showing.
 */
package com.zeus.policy.impl.privacy;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.zeus.abtesting.config.AbTestingManager;
import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.LogResult;
import com.zeus.core.impl.base.LogType;
import com.zeus.core.impl.internal.service.PersonalizedAdsManager;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.debug.DebugFloatButton;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.policy.api.OnPrivacyPolicyListener;
import com.zeus.policy.impl.privacy.dialog.PrivacyDetailDialog;
import com.zeus.policy.impl.privacy.dialog.PrivacyPolicyDialog;
import com.zeus.policy.impl.wifi.WifiMacHider;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPolicyManager {

    private static final String TAG = "com.zeus.policy.impl.a.f";
    /**
     * Kept in memory only, so each new process starts with false.
     */
    private static boolean customPolicy = false;
    /**
     * Guards notifyPolicyAgreed so its setup runs once per process. Unlike the stored agreement,
     * it is not saved.
     */
    private static boolean policyAgreed = false;

    /**
     * True from showPrivacyPolicyDialog until the dialog answers or PrivacyPolicyCheckTask clears
     * it. While it is true, requestPrivacyPolicy queues listeners without posting another
     * launcher.
     */
    static boolean showing = false;
    static boolean resumed = false;

    /**
     * Listeners waiting for the dialog's answer. A listener already in the list is not added
     * twice, and the list is cleared once they are notified.
     */
    static List<OnPrivacyPolicyListener> pendingListeners = new ArrayList<>();

    public static void showChildPrivacyPolicy(Activity activity) {
        showWebPage(activity, ZeusSDK.getInstance().getChildPrivacyPolicyUrl());
    }

    /**
     * If already agreed, onAccept runs at once. If not agreed and storage holds
     * privacy_policy_show as false, canShowPrivacyPolicy saves the agreement and returns false,
     * the second check then sees it agreed, and onAccept runs. If not agreed and there is a null
     * activity or no stored false flag, a null activity gives onRefuse. Otherwise the listener is
     * queued and, unless a dialog is showing, the launcher is posted after 1000 ms.
     */
    public static void requestPrivacyPolicy(Activity activity, OnPrivacyPolicyListener listener) {
        if (!isPrivacyPolicyAgreed()) {
            // canShowPrivacyPolicy is evaluated before the null check, so its saving of the
            // agreement happens even with a null activity.
            if (canShowPrivacyPolicy() && activity != null) {
                if (listener != null && !pendingListeners.contains(listener)) {
                    pendingListeners.add(listener);
                }
                if (showing) {
                    return;
                }
                ZeusSDK.getInstance().runOnMainThread(new PrivacyDialogLauncher(activity), 1000);
                return;
            } else if (!isPrivacyPolicyAgreed()) {
                if (listener != null) {
                    listener.onRefuse();
                }
                return;
            } else {
                if (listener != null) {
                    listener.onAccept();
                }
            }
        } else {
            if (listener != null) {
                listener.onAccept();
            }
        }
    }

    /**
     * Hooks the wifi info before showing. PrivacyPolicyDialogCallback unhooks it on agree.
     */
    public static void showPrivacyPolicyDialog(Activity activity, PrivacyPolicyEndCallback
            callback) {
        WifiMacHider.hookWifiInfo(activity);

        AnalyticsManager.getInstance().trackRawEvent("show_privacy_policy");

        PrivacyPolicyInfo policyInfo = new PrivacyPolicyInfo();
        policyInfo.setUserProtocolUrl(ZeusSDK.getInstance().getUserProtocolUrl());
        policyInfo.setPrivacyPolicyUrl(ZeusSDK.getInstance().getPrivacyPolicyUrl());
        policyInfo.setChildUserProtocolUrl(ZeusSDK.getInstance().getChildUserProtocolUrl());
        policyInfo.setChildPrivacyPolicyUrl(ZeusSDK.getInstance().getChildPrivacyPolicyUrl());
        policyInfo.setCompanyName(ZeusSDK.getInstance().getCompanyName());
        policyInfo.setShowCancel(false);

        PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(activity, policyInfo);
        privacyPolicyDialog.setCallback(new PrivacyPolicyDialogCallback(activity, callback));
        privacyPolicyDialog.show();

        // Set after show, so the lifecycle check and requestPrivacyPolicy see a dialog in
        // progress.
        showing = true;
    }

    private static void showWebPage(Activity activity, String url) {
        if (activity == null) {
            return;
        }
        // An empty URL also shows the no-network toast (无网络连接), because both cases share this
        // branch.
        if (TextUtils.isEmpty(url) || !NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "无网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        PrivacyDetailDialog detailDialog = new PrivacyDetailDialog(activity);
        detailDialog.loadUrl(url).show();
    }

    public static void showChildUserProtocol(Activity activity) {
        showWebPage(activity, ZeusSDK.getInstance().getChildUserProtocolUrl());
    }

    public static void showPrivacyPolicy(Activity activity) {
        showWebPage(activity, ZeusSDK.getInstance().getPrivacyPolicyUrl());
    }

    /**
     * Saves the choice in ZeusCache under core_privacy_policy_is_agree, the same key
     * isPrivacyPolicyAgreed reads.
     */
    public static void saveAgreement(boolean agree) {
        ZeusCache.getInstance().saveBoolean("core_privacy_policy_is_agree", agree);
        DebugLogManager.log(LogType.PRIVACY_POLICY, agree ? LogResult.OK : LogResult.ERROR, "agree=" + agree);
    }

    public static void registerLifecycleListener() {
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new
                PrivacyPolicyLifecycleListener());
    }

    /**
     * 显示第三方sdk链接页面
     */
    public static void showThirdSdkDetail(final Activity context) {
        showWebPage(context, ZeusSDK.getInstance().getThirdSdkDetailUrl());
    }


    public static void setCustomPolicy(boolean custom) {
        LogUtils.d(TAG, "[setIsCustomPolicy] " + custom);
        customPolicy = custom;
    }

    /**
     * 显示用户协议
     */
    public static void showUserProtocol(Activity activity) {
        showWebPage(activity, ZeusSDK.getInstance().getUserProtocolUrl());
    }

    public static boolean isPrivacyPolicyAgreed() {
        boolean isBooleanAgree = ZeusCache.getInstance().getBoolean("core_privacy_policy_is_agree");

        LogUtils.d(TAG, "[is agree privacy policy] " + isBooleanAgree);
        return isBooleanAgree;
    }

    public static boolean isCustomPolicy() {
        LogUtils.d(TAG, "[isIsCustomPolicy] " + customPolicy);
        return customPolicy;
    }

    /**
     * Runs the post-consent setup in order: personalized ads, default auth, flushing analytics
     * events, A/B testing init and config fetch, the network check timer, and, in debug mode, the
     * float button.
     */
    public static void notifyPolicyAgreed() {
        if (policyAgreed) {
            return;
        }
        policyAgreed = true;
        PersonalizedAdsManager.getInstance().onPrivacyPolicyAgree();
        LoginManager.applyDefaultAuth();
        AnalyticsManager.getInstance().flushEvents();
        AbTestingManager.getInstance().init(ZeusSDK.getInstance().getContext());
        AbTestingManager.getInstance().fetchConfig();
        NetworkUtils.startNetCheckTimer();
        if (ZeusSDK.getInstance().isDebugMode()) {
            DebugFloatButton.init(ZeusPlatform.getInstance().getActivity());
        }
    }

    /**
     * Returns true only when not yet agreed and the storage flag privacy_policy_show is absent or
     * true. A stored false is saved as agreement, so later calls see the policy as agreed.
     */
    private static boolean canShowPrivacyPolicy() {
        if (!isPrivacyPolicyAgreed()) {
            if (ZeusStorageManager.getInstance().containsKey("privacy_policy_show")
                    && !ZeusStorageManager.getInstance().getBoolean("privacy_policy_show")) {
                saveAgreement(true);
                return false;
            }
            LogUtils.d(TAG, "[can show privacy policy] " + true);
            return true;
        }
        return false;
    }

    /**
     * Called by PrivacyPolicyDialogCallback once the dialog is answered, before the pending
     * listeners.
     */
    public interface PrivacyPolicyEndCallback {
        void OnPrivacyPolicyEnd();
    }
}
