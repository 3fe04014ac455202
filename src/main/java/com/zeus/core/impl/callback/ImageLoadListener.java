/*
 * Receives image-load results from the net service and reposts each one as a Runnable through
 * ZeusSDK.runOnMainThread. Success then reaches the task's callback through BitmapSuccessTask, and
 * failure through FailureTask.
 */
package com.zeus.core.impl.callback;

import android.graphics.Bitmap;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.LoadImageListener;

class ImageLoadListener implements LoadImageListener {
    final ImageLoadTask task;

    ImageLoadListener(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        ZeusSDK.getInstance().runOnMainThread(new BitmapSuccessTask(this, bitmap));
    }

    @Override
    public void onFailed(int code, String message) {
        ZeusSDK.getInstance().runOnMainThread(new FailureTask(this, code, message));
    }
}
