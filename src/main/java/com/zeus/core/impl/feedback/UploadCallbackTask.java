/*
 * Delivers an upload batch's result: onSuccess with the URLs if at least one file uploaded,
 * otherwise onFailed with code -2 and 上传失败 (upload failed). Nothing happens if there is no
 * callback.
 */
package com.zeus.core.impl.feedback;

import java.util.List;

class UploadCallbackTask implements Runnable {
    final UploadTask uploadTask;
    final List urls;

    UploadCallbackTask(UploadTask uploadTask, List urls) {
        this.uploadTask = uploadTask;
        this.urls = urls;
    }

    @Override
    public void run() {
        if (urls.size() > 0) {
            if (uploadTask.callback != null) {
                uploadTask.callback.onSuccess(urls);
            }
        } else {
            if (uploadTask.callback != null) {
                uploadTask.callback.onFailed(-2, "上传失败");
            }
        }
    }
}
