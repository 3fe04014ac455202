package com.zeus.core.impl.proxy;

import com.zeus.core.impl.callback.HttpClient2;

public class RequestProxy {
    public static String getUrlByKey(String key) {
        return HttpClient2.getUrl(key);
    }
}
