/*
 * Holds the SDK's process-wide configuration in static fields that init fills from assets files,
 * manifest meta-data, shared preferences and two channel readers. init resolves the channel tag
 * first, then loads the key-value defaults file into a ParamMap, derives the test and debug flags
 * from it, and reads meta-data and entry params. The getters read that ParamMap, and many cache
 * what they find in a static field. While the defaults file is missing or empty, useDefaults stays
 * true and several getters return fixed base-package values instead of configured ones. Until init
 * has run, params is null and the getters return their fallbacks.
 */
package com.zeus.core.impl.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.internal.channel.policy.PolicyUrls;
import com.zeus.core.impl.storage.PrefsUtils;
import com.zeus.core.impl.utils.FileUtils;
import com.zeus.log.api.LogUtils;

import java.util.Map;

/**
 * 平台框架参数配置类
 */
public class SdkConfig {

    private static final String logTag = "com.zeus.core.impl.a.d.b";
    // 分配的代表游戏的Appkey
    private static String appKey = "";
    /**
     * Stays 0 until getChannelId reads a nonzero ZEUS_CHANNEL value, which is then kept.
     */
    private static int channelId;
    // 原始游戏名称
    private static String gameName = "";
    // 服务器host
    private static String host = "";
    private static boolean testEnv;
    private static boolean debugMode;
    private static ParamMap params;
    private static Bundle metaData;
    private static String payCallbackUrl = "";
    // 游戏发布渠道名称
    private static String publishChannel = "";
    // 游戏打包渠道标记
    private static String channelTag = "";
    // 支付平台标签
    private static String payPlatform = "";
    // 支付SDK版本标签
    private static String payVersion = "";
    /**
     * Starts true and becomes false only when init finds a non-empty defaults file. While it is
     * true, getAppKey, getGameName, getHost, getChannelTag, getPayPlatform and getPublishChannel
     * overwrite their field with a fixed value on every call, and getChannelId returns 0.
     */
    private static boolean useDefaults = true;
    /**
     * Pairs from the "zeus_entry" assets file, read through getParam; null before init.
     */
    private static Map<String, String> entryParams;
    private static String packageName;
    private static String pkgToolVersionName;
    private static String publicKey;
    private static String privateKey;

    public static boolean isAdEnabled() {
        // True only when the key is present and its value equals "true" in any case; a missing key
        // or a null params gives false.
        return params != null && params.hasKey("ZEUS_SDK_ADD_AD") ? "true".equalsIgnoreCase(params.getString("ZEUS_SDK_ADD_AD")) : false;
    }

    public static boolean isPushEnabled() {
        return params != null && params.hasKey("ZEUS_SDK_ADD_PUSH") ? "true".equalsIgnoreCase(params.getString("ZEUS_SDK_ADD_PUSH")) : false;
    }

    public static boolean isSelfAdEnabled() {
        return params != null && params.hasKey("ZEUS_SDK_ADD_SELF_AD") ? "true".equalsIgnoreCase(params.getString("ZEUS_SDK_ADD_SELF_AD")) : false;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isExtraAuthEnabled() {
        return params != null && params.hasKey("ZEUS_SDK_EXTRA_AUTH") ? "true".equalsIgnoreCase(params.getString("ZEUS_SDK_EXTRA_AUTH")) : false;
    }

    public static boolean isUseDefaults() {
        return useDefaults;
    }

    public static boolean isServerOrder() {
        return params != null && params.hasKey("ZEUS_SDK_SERVER_ORDER") ? "true".equalsIgnoreCase(params.getString("ZEUS_SDK_SERVER_ORDER")) : false;
    }

    public static boolean isAccountLoginEnabled() {
        // Reads this flag the other way round: a missing key or null params gives true, and a
        // value of "true" gives false.
        return params != null && params.hasKey("ZEUS_SDK_ACCOUNT_LOGIN") ? !("true".equalsIgnoreCase(params.getString("ZEUS_SDK_ACCOUNT_LOGIN"))) : true;
    }

    public static boolean isTestEnv() {
        return testEnv;
    }

    public static boolean isOfficialHost() {
        String host = getHost();
        // A null or empty host counts as official, as does any host ending with the fixed suffix.
        return TextUtils.isEmpty(host) || host.endsWith("publisher.example");
    }

    /**
     * Must run after params and useDefaults are set, because getHost depends on both of them.
     */
    private static void initEnv() {
        String host = SdkConfig.getHost();
        // While defaults are in use, getHost returns a host beginning with "test", so a build
        // without a defaults file always gets testEnv and debugMode set to true. In that case
        // ZEUS_DEBUG is ignored.
        if (host != null && host.startsWith("test")) {
            testEnv = true;
            debugMode = true;
        } else {
            testEnv = false;
            // SDK调试模式开关
            if (params != null && params.hasKey("ZEUS_DEBUG")) {
                debugMode = "true".equalsIgnoreCase(params.getString("ZEUS_DEBUG"));
            } else {
                debugMode = false;
            }
        }
        LogUtils.d(logTag, "[isTestEnv] " + isTestEnv());
        LogUtils.d(logTag, "[isDebugMode] " + isDebugMode());
    }

    public static int getAppId() {
        return params != null && params.hasKey("ZEUS_APPID") ? params.getInt("ZEUS_APPID") : 0;
    }

    public static String getAppKey() {
        // While defaults are in use, appKey becomes the package name on each call. ZEUS_APPKEY is
        // read only when defaults are off and appKey is still empty, and the value is then kept.
        if (isUseDefaults()) {
            appKey = packageName;
        }
        if (TextUtils.isEmpty(appKey)) {
            if (params != null && params.hasKey("ZEUS_APPKEY")) {
                appKey = params.getString("ZEUS_APPKEY");
            }
        }
        return appKey;
    }


    public static String readMetaString(Context context, String key) {
        Bundle bundle = readMetaData(context);
        if (bundle != null) {
            if (bundle.containsKey(key)) {
                // The concatenation turns any stored meta value, such as an Integer or a Boolean,
                // into its string form.
                return bundle.get(key) + "";
            }
        }
        return null;
    }

    public static String getParam(String paramKey) {
        // An empty key, or a call before init, returns null.
        if (!TextUtils.isEmpty(paramKey) && entryParams != null) {
            return entryParams.get(paramKey);
        }
        return null;
    }

    public static void init(Context context) {
        LogUtils.i(logTag, "[init zeus platform params] " + ZeusSDK.getInstance().getSdkVersionName());
        packageName = context.getPackageName();
        // Reset on every init; it can only turn false further down, once the defaults file has
        // been read.
        SdkConfig.useDefaults = true;
        // 渠道标识符缓存
        if (TextUtils.isEmpty(channelTag)) {
            channelTag = PrefsUtils.getPref(context, "core_channel_tag_cache");
            LogUtils.i(logTag, "[cache channel tag] " + channelTag);
        }
        // 渠道标识符处理逻辑
        if (TextUtils.isEmpty(channelTag)) {
            // 获取HUME渠道号
            try {
                String humeChannel = HumeSDK.getChannel(context);
                LogUtils.i(logTag, "[csj channel tag] " + humeChannel);
                // A tag of 64 characters or more is dropped, and the next source is tried.
                if (!TextUtils.isEmpty(humeChannel) && humeChannel.length() < 64) {
                    channelTag = humeChannel;
                }
            } catch (NoClassDefFoundError e) {
                LogUtils.w(logTag, "[get csj channel tag] Couldn't find hume sdk:" + e.getMessage());
            } catch (Exception e) {
                LogUtils.w(logTag, "[get csj channel tag exception] " + e.getMessage());
            } catch (Throwable e) {
                LogUtils.w(logTag, "[get csj channel tag error] " + e.getMessage());
            }
            // 获取广点通渠道号
            if (TextUtils.isEmpty(channelTag)) {
                try {
                    String vasdollyChannel = ChannelReaderUtil.getChannel(context);
                    LogUtils.i(logTag, "[gdt channel tag] " + vasdollyChannel);
                    if (!TextUtils.isEmpty(vasdollyChannel) && vasdollyChannel.length() < 64) {
                        channelTag = vasdollyChannel;
                    }
                } catch (NoClassDefFoundError e) {
                    LogUtils.w(logTag, "[get gdt channel tag] Couldn't find vasdolly-helper sdk:" + e.getMessage());
                } catch (Exception e) {
                    LogUtils.w(logTag, "[get gdt channel tag exception] " + e.getMessage());
                } catch (Throwable e) {
                    LogUtils.w(logTag, "[get gdt channel tag error] " + e.getMessage());
                }
            }
            // 使用 assets 配置表渠道号
            if (TextUtils.isEmpty(channelTag)) {
                channelTag = FileUtils.parseAssetsFile(context, "zeus_channel_tag");
                LogUtils.i(logTag, "[default channel tag] " + channelTag);
            }
            // 缓存渠道标识符
            if (!TextUtils.isEmpty(channelTag)) {
                // The cache gets the trimmed tag, but the field keeps the untrimmed one until the
                // next launch reads it back from the cache.
                PrefsUtils.putPref(context, "core_channel_tag_cache", channelTag.trim());
            }
        }
        Map<String, String> configParams = FileUtils.parseAssetsKeyValueConfigFile(context, "zeus_base_default_params");
        // A non-empty defaults file switches off the fixed base-package values for the rest of the
        // process.
        if (configParams != null && !configParams.isEmpty()) {
            useDefaults = false;
        }
        // When the file could not be read, configParams may be null, and ParamMap then holds an
        // empty map, so params is never null after init.
        params = new ParamMap(configParams);
        // initEnv must come after params and useDefaults are set, since it reads both through
        // getHost.
        initEnv();
        metaData = readMetaData(context);
        entryParams = FileUtils.parseAssetsKeyValueConfigFile(context, "zeus_entry");
    }

    public static String getChannelTag() {
        // With defaults in use, "base_package" replaces whatever init resolved. Otherwise the
        // resolved tag wins, and ZEUS_GAME_PUBLISH_CHANNEL_TAG is read only when every source left
        // the tag empty; an empty config value gives "unknown".
        if (isUseDefaults()) {
            channelTag = "base_package";
        }
        if (TextUtils.isEmpty(channelTag)) {
            if (params != null && params.hasKey("ZEUS_GAME_PUBLISH_CHANNEL_TAG")) {
                String config = params.getString("ZEUS_GAME_PUBLISH_CHANNEL_TAG");
                channelTag = TextUtils.isEmpty(config) ? "unknown" : config.trim();
            }
        }
        return channelTag;
    }

    public static boolean isOfflineGame(Context context) {
        String offlineGame = readMetaString(context, "is_offline_game");
        // A missing meta value means offline. Only "false" in any case, e.g. a manifest boolean
        // false turned into "false", gives false.
        return TextUtils.isEmpty(offlineGame) || !"false".equalsIgnoreCase(offlineGame);
    }

    public static int getChannelId() {
        // With defaults in use, the channel id is always 0, whatever is configured.
        if (useDefaults) {
            return 0;
        } else {
            // A configured value of 0 is not cached, so ZEUS_CHANNEL is read again on each call.
            if (channelId == 0) {
                if (params != null && params.hasKey("ZEUS_CHANNEL")) {
                    channelId = params.getInt("ZEUS_CHANNEL");
                }
            }
            return channelId;
        }
    }

    private static Bundle readMetaData(Context context) {
        if (null != context) {
            try {
                PackageManager pm = context.getPackageManager();
                if (null != pm) {
                    ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (null != ai) {
                        Bundle bundle = ai.metaData;
                        if (null != bundle) {
                            return bundle;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.e(logTag, "NameNotFoundException:", e);
            }
        }
        // Never returns null: a null context, a missing package manager, absent meta-data or a
        // package lookup failure each give an empty Bundle.
        return new Bundle();
    }

    public static String getChildPrivacyPolicyUrl() {
        return params != null && params.hasKey("ZEUS_CHILD_PRIVACY_POLICY_URL") ? params.getString("ZEUS_CHILD_PRIVACY_POLICY_URL") : "http://www.publisher.example/service/publisher/privacy_children.html";
    }

    public static String getChildUserProtocolUrl() {
        return params != null && params.hasKey("ZEUS_CHILD_USER_PROTOCOL_URL") ? params.getString("ZEUS_CHILD_USER_PROTOCOL_URL") : "http://www.publisher.example/service/publisher/contract_children.html";
    }

    public static String getCompanyName() {
        // A non-empty value from PolicyUrls takes precedence over both the configured value and
        // the built-in default.
        if (!TextUtils.isEmpty(PolicyUrls.getCompanyName())) {
            return PolicyUrls.getCompanyName();
        }
        return params != null && params.hasKey("ZEUS_COMPANY_NAME") ? params.getString("ZEUS_COMPANY_NAME") : "示例发行商";
    }

    public static String getDevCustomParam() {
        return params != null && params.hasKey("ZEUS_DEV_CUSTOM_PARAM") ? params.getString("ZEUS_DEV_CUSTOM_PARAM") : null;
    }

    public static ParamMap getParams() {
        return params;
    }

    public static String getGameName() {
        if (isUseDefaults()) {
            gameName = packageName;
        }
        if (TextUtils.isEmpty(gameName)) {
            if (params != null && params.hasKey("ZEUS_GAME_NAME")) {
                gameName = params.getString("ZEUS_GAME_NAME");
            }
        }
        return gameName;
    }

    public static String getGameOrientation() {
        return params != null && params.hasKey("GAME_ORIENTATION") ? params.getString("GAME_ORIENTATION") : null;
    }

    public static String getPrivateKey() {
        // The key is read again only while the field is empty. A blank config value is stored as
        // "", so it is looked up again on the next call.
        if (TextUtils.isEmpty(privateKey)) {
            if (null != params && params.hasKey("ZEUS_GAME_PRIVATE_KEY")) {
                String config = params.getString("ZEUS_GAME_PRIVATE_KEY");
                privateKey = TextUtils.isEmpty(config) ? "" : config.trim();
            }
        }
        return privateKey;
    }

    public static String getPublicKey() {
        if (TextUtils.isEmpty(publicKey)) {
            if (null != params && params.hasKey("ZEUS_GAME_PUBLIC_KEY")) {
                String config = params.getString("ZEUS_GAME_PUBLIC_KEY");
                publicKey = TextUtils.isEmpty(config) ? "" : config.trim();
            }
        }
        return publicKey;
    }


    public static String getPublisher() {
        return params != null && params.hasKey("ZEUS_GAME_PUBLISHER") ? params.getString("ZEUS_GAME_PUBLISHER") : null;
    }

    public static String getHost() {
        if (isUseDefaults()) {
            // Any configured ZEUS_HOST is ignored while defaults are in use.
            host = "test.publisher.example";
        }
        if (TextUtils.isEmpty(host)) {
            if (params != null && params.hasKey("ZEUS_HOST")) {
                host = params.getString("ZEUS_HOST");
            }
        }
        return host;
    }

    public static String getMjbAppKey() {
        if (params != null && params.hasKey("ZEUS_MJB_APPKEY")) {
            return params.getString("ZEUS_MJB_APPKEY");
        }
        return "";
    }

    public static int getMjbChannelId() {
        if (params != null && params.hasKey("ZEUS_MJB_CHANNEL_ID")) {
            return params.getInt("ZEUS_MJB_CHANNEL_ID");
        }
        return 0;
    }

    public static boolean isMjbNewAccount() {
        if (params != null && params.hasKey("ZEUS_MJB_NEW_ACCOUNT")) {
            // Only the exact string "1" enables this; "true" gives false.
            return "1".equals(params.getString("ZEUS_MJB_NEW_ACCOUNT"));
        }
        return false;
    }

    public static String getCustomAppKey() {
        return params != null && params.hasKey("ZEUS_CUSTOM_APPKEY") ? params.getString("ZEUS_CUSTOM_APPKEY") : null;
    }

    public static boolean isCustomAppKeyEnabled() {
        // Needs both a present key and a value of "true" in any case.
        return params != null && params.hasKey("ZEUS_CUSTOM_APPKEY_ENABLE") && "true".equalsIgnoreCase(params.getString("ZEUS_CUSTOM_APPKEY_ENABLE"));
    }

    public static String getMjbPayCallbackUrl() {
        if (params != null && params.hasKey("ZEUS_MJB_PAY_CALLBACK_URL")) {
            return params.getString("ZEUS_MJB_PAY_CALLBACK_URL");
        }
        return "";
    }

    public static Bundle getMetaData() {
        return metaData;
    }

    public static String getPayCallbackUrl() {
        if (TextUtils.isEmpty(payCallbackUrl)) {
            payCallbackUrl = "http://" + SdkConfig.getHost() + "/yunsdk/paycallback/" + getPayPlatform()
                    + "/" + SdkConfig.getChannelId();
        }
        LogUtils.d(logTag, "[server callback url] " + payCallbackUrl);
        return payCallbackUrl;
    }

    public static String getPayPlatform() {
        if (isUseDefaults()) {
            // With defaults in use this is always "base_package". Otherwise an empty
            // ZEUS_PAY_PLATFORM value gives "unknown".
            payPlatform = "base_package";
        }
        if (TextUtils.isEmpty(payPlatform)) {
            if (params != null && params.hasKey("ZEUS_PAY_PLATFORM")) {
                String config = params.getString("ZEUS_PAY_PLATFORM");
                payPlatform = TextUtils.isEmpty(config) ? "unknown" : config.trim();
            }
        }
        return payPlatform;
    }

    public static String getPaySdkVersion() {
        if (TextUtils.isEmpty(payVersion)) {
            // This key is in lower camel case, unlike the ZEUS_ keys read elsewhere.
            if (params != null && params.hasKey("paySdkVersion")) {
                String config = params.getString("paySdkVersion");
                payVersion = TextUtils.isEmpty(config) ? "" : config.trim();
            }
        }
        return payVersion;
    }

    public static String getPkgToolVersionName() {
        if (TextUtils.isEmpty(pkgToolVersionName)) {
            if (params != null && params.hasKey("ZEUS_PKG_TOOL_VERSION_NAME")) {
                String config = params.getString("ZEUS_PKG_TOOL_VERSION_NAME");
                pkgToolVersionName = TextUtils.isEmpty(config) ? "" : config.trim();
            }
        }
        return pkgToolVersionName;
    }

    public static String getPrivacyPolicyPublisher() {
        return params != null && params.hasKey("ZEUS_PRIVACY_POLICY_PUBLISHER") ? params.getString("ZEUS_PRIVACY_POLICY_PUBLISHER") : null;
    }

    public static String getPrivacyPolicyUrl() {
        if (!TextUtils.isEmpty(PolicyUrls.getPrivacyPolicyUrl())) {
            return PolicyUrls.getPrivacyPolicyUrl();
        }
        return params != null && params.hasKey("ZEUS_PRIVACY_POLICY_URL") ? params.getString("ZEUS_PRIVACY_POLICY_URL") : "http://www.publisher.example/service/publisher/privacy.html";
    }

    public static String getPublishChannel() {
        if (isUseDefaults()) {
            // Follows the same rules as getPayPlatform: "base_package" with defaults in use, and
            // "unknown" for an empty configured value.
            publishChannel = "base_package";
        }
        if (TextUtils.isEmpty(publishChannel)) {
            if (null != params && params.hasKey("ZEUS_GAME_PUBLISH_CHANNEL")) {
                String config = params.getString("ZEUS_GAME_PUBLISH_CHANNEL");
                publishChannel = TextUtils.isEmpty(config) ? "unknown" : config.trim();
            }
        }
        return publishChannel;
    }

    public static String getThirdSdkDetailUrl() {
        return params != null && params.hasKey("ZEUS_THIRD_SDK_DETAIL_URL") ? params.getString("ZEUS_THIRD_SDK_DETAIL_URL") : "https://cdn.publishergame.example/publishers/docs/Third-party_SDK_list.html";
    }

    public static String getUserProtocolUrl() {
        if (!TextUtils.isEmpty(PolicyUrls.getUserProtocolUrl())) {
            return PolicyUrls.getUserProtocolUrl();
        }
        return params != null && params.hasKey("ZEUS_USER_PROTOCOL_URL") ? params.getString("ZEUS_USER_PROTOCOL_URL") : "http://www.publisher.example/service/publisher/contract.html";
    }

}
