/*
 * Uploads screenshots one at a time: each is saved to a file, posted to the zeus_upload_file
 * endpoint, then deleted. The returned URLs are collected and passed to UploadCallbackTask on the
 * main thread.
 */
package com.zeus.core.impl.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.callback.HttpClient2;
import com.zeus.log.api.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class UploadTask implements Runnable {
    final List files;
    final Context context;
    final ImagePicker.UploadCallback callback;

    UploadTask(List files, Context context, ImagePicker.UploadCallback callback) {
        this.files = files;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        List urls = new ArrayList();
        Iterator iterator = files.iterator();
        while (iterator.hasNext()) {
            ScreenshotInfo screenshotInfo = (ScreenshotInfo) iterator.next();
            File file = ImagePicker.saveBitmapToFile(context, screenshotInfo);
            // Items that fail to save or upload are skipped: three screenshots with one failure
            // give two URLs, which still counts as success.
            if (file != null) {
                String url = ImagePicker.uploadFile(HttpClient2.getUrl("zeus_upload_file"), file);
                // The file is deleted whether or not the upload returned a URL.
                file.delete();
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        }

        LogUtils.d(ImagePicker.TAG, "[image url] " + urls);
        ZeusSDK.getInstance().runOnMainThread(new UploadCallbackTask(this, urls));
    }
}
