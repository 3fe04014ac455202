/*
 * Starts one image download when run. If HttpClient2.netService is present, it loads the URL and
 * routes the results through ImageLoadListener. Otherwise it fails the callback at once with -1 on
 * the current thread, not the main thread, and logs an error.
 */
package com.zeus.core.impl.callback;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.log.api.LogUtils;

final class ImageLoadTask implements Runnable {
    final String url;
    final Callback callback;

    ImageLoadTask(String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (HttpClient2.netService != null) {
            HttpClient2.netService.loadImage(url, new ImageLoadListener(this));
        } else {
            if (null != callback) {
                callback.onFailed(-1, "not found net service");
            }
            LogUtils.e(HttpClient2.TAG, "[send request error] not found net service!");
        }
    }
}
