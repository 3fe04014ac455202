/*
 * Interprets the JSON reply of a sensitive-words check for a wrapped RequestCallback. It keeps the
 * checked text and its ContentType so that a passing check hands back the original words and a
 * failing one can be reported to analytics. onSuccess maps code 1 to success, any other code to
 * -2, a null body to -1 and an exception to -3. onFailed forwards transport errors unchanged.
 */
package com.zeus.core.impl.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.api.base.ContentType;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class SensitiveWordsCallback implements RequestCallback {

    final RequestCallback callback;
    /**
     * Used as the success payload, so the caller gets back exactly the text it submitted.
     */
    final String words;
    final ContentType contentType;

    SensitiveWordsCallback(RequestCallback callback, String words, ContentType contentType) {
        this.callback = callback;
        this.words = words;
        this.contentType = contentType;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.d(LogTags.TAG, "[sensitive words check response] " + response);
        try {
            if (response != null) {
                JSONObject root = JSON.parseObject(response);
                int code = root.getIntValue("code");
                String msg = root.getString("msg");

                if (code == 1) {
                    if (callback != null) {
                        callback.onSuccess(words);
                    }
                } else if (code == 36001) {
                    // contentType must be non-null here, otherwise toString throws and the catch
                    // reports -3 instead of -2.
                    AnalyticsManager.getInstance().trackEventDetail("sensitive_words_check_failed", words, contentType.toString(), msg);
                    if (callback != null) {
                        callback.onFailed(-2, msg);
                    }
                } else {
                    AnalyticsManager.getInstance().trackEventDetail("sensitive_words_check_failed", words, contentType.toString(), msg);
                    if (callback != null) {
                        callback.onFailed(-2, msg);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFailed(-1, "response is null.");
                }
            }
        } catch (Exception e) {
            // Parse errors and exceptions from the wrapped callback both end here with a fixed
            // message.
            LogUtils.e(LogTags.TAG, "JSONException", e);
            if (callback != null) {
                callback.onFailed(-3, "json parse exception");
            }
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
