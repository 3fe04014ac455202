package com.zeus.abtesting.api;

import com.zeus.core.impl.base.net.RequestCallback;

public final class AbTestingApi {

    public static void requestConfig(String tag, RequestCallback callback) {
    }
}
