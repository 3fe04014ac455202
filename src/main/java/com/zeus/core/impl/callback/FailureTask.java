/*
 * Carries an image-load failure code and message to the callback of the originating ImageLoadTask
 * when run, and does nothing if that callback is null.
 */
package com.zeus.core.impl.callback;

import com.zeus.core.impl.base.net.Callback;

class FailureTask implements Runnable {
    final ImageLoadListener holder;
    final int code;
    final String message;

    FailureTask(ImageLoadListener holder, int code, String message) {
        this.holder = holder;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        Callback callback = holder.task.callback;
        if (null != callback) {
            callback.onFailed(code, message);
        }
    }
}
