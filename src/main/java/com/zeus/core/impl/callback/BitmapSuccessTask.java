/*
 * Delivers a loaded bitmap to the caller's callback when run. It reads the callback from the
 * originating ImageLoadTask and skips delivery when that callback is null.
 */
package com.zeus.core.impl.callback;

import android.graphics.Bitmap;

import com.zeus.core.impl.base.net.Callback;

class BitmapSuccessTask implements Runnable {
    final ImageLoadListener holder;
    final Bitmap bitmap;

    BitmapSuccessTask(ImageLoadListener holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Callback callback = holder.task.callback;
        if (null != callback) {
            callback.onSuccess(bitmap);
        }
    }
}
