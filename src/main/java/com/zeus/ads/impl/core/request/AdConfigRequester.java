package com.zeus.ads.impl.core.request;

import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.callback.HttpClient2;

/**
 * 广告服务器配置请求
 */
public final class AdConfigRequester {

    public static void requestPlatConfig(String url, RequestCallback callback) {
        HttpClient2.get(url, callback);
    }

    public static void requestSceneConfig(String url, RequestCallback callback) {
        HttpClient2.get(url, callback);
    }
}
