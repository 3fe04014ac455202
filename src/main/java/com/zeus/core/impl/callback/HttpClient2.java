/*
 * Static HTTP front end for the SDK. init stores the application context and looks up a network
 * service. Every get or post then checks connectivity, adds identity headers and hands the request
 * to that service, wrapping the caller's callback in LoggingCallback for posts or
 * LoggingRequestCallback for gets. Failures before sending come back through the same callback: -4
 * for no network and -1 for no service. URL helpers turn relative paths or configured aliases into
 * full https URLs. init must run before any request, because header building reads the stored
 * context.
 */
package com.zeus.core.impl.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.base.net.INetRequestService;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.internal.service.PersonalizedAdsManager;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.log.api.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc http client
 */
public final class HttpClient2 {

    static final String TAG = "com.zeus.core.impl.a.j.g";

    /**
     * Set by init to the application context, so the static field does not hold on to an activity.
     */
    private static Context context;
    /**
     * Stays null until init finds a matching service; requests then fail with -1.
     */
    static INetRequestService netService;

    /**
     * Both header strings are built on the first request and reused afterwards, so later changes
     * to app key, channel or version are not picked up.
     */
    private static String selfAgent;
    private static String customUa;

    public static String toFullUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            String host = SdkConfig.getHost();
            url = "https://" + (TextUtils.isEmpty(host) ? "api.gameservice.example" : host) + url;
        }
        return url;
    }

    /**
     * Writes into the caller's map when one is given, so a reused map keeps these headers. The
     * token is added for every URL except the login endpoint and a null URL.
     */
    private static Map<String, String> buildHeaders(String url, Map<String, String> headers) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        if (TextUtils.isEmpty(selfAgent)) {
            selfAgent = buildSelfAgent();
        }
        if (TextUtils.isEmpty(customUa)) {
            customUa = buildCustomUa();
        }
        headers.put("Self-Agent", selfAgent);
        headers.put("Custom-UA", customUa);
        if (url != null && !url.contains("/yunsdk/client/user/login")) {
            headers.put("token", LoginManager.getToken(context));
        }
        return headers;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();

        // If the looked-up service is not an INetRequestService, netService keeps its previous
        // value.
        IService service = PersonalizedAdsManager.getInstance().getService("net_request_service");
        LogUtils.d(TAG, "[http init] " + service);
        if (service instanceof INetRequestService) {
            netService = (INetRequestService) service;
        }
    }

    /**
     * 加载Bitmap
     *
     * @param url      图片url
     * @param callback 回调
     */
    public static void loadBitmap(String url, final Callback<Bitmap> callback) {
        ZeusSDK.getInstance().runOnMainThread(new ImageLoadTask(url, callback));
    }

    public static void get(String url, RequestCallback callback) {
        get(url, (Map<String, String>) null, callback);
    }

    public static void post(String url, String param, RequestCallback callback) {
        post(url, param, null, callback);
    }

    public static void post(String url, String param, Map<String, String> headers, RequestCallback callback) {
        doPost(url, param, headers, callback);
    }


    public static void get(String url, Map<String, String> headers, RequestCallback callback) {
        doGet(url, headers, callback);
    }

    /**
     * Resolves a config alias to a full URL; an empty alias, or an alias with no configured value,
     * yields an empty string.
     */
    public static String getUrl(String url) {
        return !TextUtils.isEmpty(url) ? lookupUrl(url) : "";
    }

    private static void doPost(String url, String param, Map<String, String> headers, RequestCallback callback) {
        // Connectivity is checked before the service, so with no network the caller gets -4 even
        // when the service is missing.
        if (!NetworkUtils.isNetworkConnected(context)) {
            String msg = "network is not connect";
            LogUtils.e(TAG, "[send request error] url=" + url + ",msg=" + msg);
            if (callback != null) {
                callback.onFailed(-4, "[request failed] " + msg + ".");
            }
            return;
        }
        if (netService != null) {
            netService.postRequest(url, param, buildHeaders(url, headers), new LoggingCallback(callback, url));
        } else {
            if (callback != null) {
                callback.onFailed(-1, "not found net service");
            }
            LogUtils.e(TAG, "[send request error] not found net service!");
        }
    }

    private static void doGet(String url, Map<String, String> headers, RequestCallback callback) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            String msg = "network is not connect";
            LogUtils.e(TAG, "[send request error] url=" + url + ",msg=" + msg);
            if (callback != null) {
                callback.onFailed(-4, "[request failed] " + msg + ".");
            }
            return;
        }
        if (netService != null) {
            netService.getRequest(url, buildHeaders(url, headers), new LoggingRequestCallback(callback, url));
        } else {
            LogUtils.e(TAG, "[send request error] not found net service!");
            if (callback != null) {
                callback.onFailed(-1, "not found net service");
            }
        }
    }

    private static String lookupUrl(String alias) {
        String url = SdkConfig.getParam(alias);
        return !TextUtils.isEmpty(url) ? toFullUrl(url) : "";
    }

    /**
     * buildHeaders gets a null URL here, which skips the token, so the token is added below using
     * the SDK's context instead of the stored one.
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = buildHeaders(null, null);
        headers.put("token", LoginManager.getToken(ZeusSDK.getInstance().getContext()));
        return headers;
    }

    /**
     * Nine fields are joined by "/" in a fixed order. The version step removes every "v" in the
     * name, so v2.3.1 becomes 2.3.1.
     */
    private static String buildCustomUa() {
        StringBuilder builder = new StringBuilder();
        // sdkName
        builder.append("AresSDK");
        builder.append("/");
        // appKey
        builder.append(SdkConfig.getAppKey());
        builder.append("/");
        // packageName
        builder.append(context.getPackageName());
        builder.append("/");
        // deviceId
        builder.append(UUIDUtils.getUUID(context));
        builder.append("/");
        // sdkVersion
        builder.append(ZeusSDK.getInstance().getSdkVersionName().replace("v", ""));
        builder.append("/");
        // payChannel
        builder.append(SdkConfig.getPayPlatform());
        builder.append("/");
        // appChannel
        builder.append(ZeusSDK.getInstance().getChannelId());
        builder.append("/");
        // appVersion
        builder.append(AppUtils.handleVersionName(AppUtils.getAppVersionName(context)));
        builder.append("/");
        // publish channel
        builder.append(SdkConfig.getPublishChannel());

        LogUtils.d(TAG, "[Custom-UA] " + builder.toString());
        return builder.toString();
    }

    /**
     * No separator follows the OS name: release 13 gives Android13/AresSDK/ followed by
     * manufacturer and model.
     */
    private static String buildSelfAgent() {
        StringBuilder builder = new StringBuilder();
        // os version
        builder.append("Android")
                .append(Build.VERSION.RELEASE)
                .append("/");
        // sdk name
        builder.append("AresSDK")
                .append("/");
        // manufacturer
        builder.append(Build.MANUFACTURER)
                .append("/");
        // model
        builder.append(Build.MODEL);
        LogUtils.d(TAG, "[Self-Agent] " + builder.toString());
        return builder.toString();
    }


}
