/*
 * Wraps a RequestCallback for one URL and passes success and failure through to the delegate when
 * one is present. It also reports every failure to CrashReporter, whether or not a delegate
 * exists.
 */
package com.zeus.core.impl.callback;

import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.errorreport.CrashReporter;

final class LoggingRequestCallback implements RequestCallback {
    final RequestCallback delegate;
    final String url;

    LoggingRequestCallback(RequestCallback delegate, String url) {
        this.delegate = delegate;
        this.url = url;
    }

    @Override
    public void onSuccess(String result) {
        if (delegate != null) {
            delegate.onSuccess(result);
        }
    }

    @Override
    public void onFailed(int code, String message) {
        if (delegate != null) {
            delegate.onFailed(code, message);
        }
        // The report is built after the delegate has run, so an exception thrown by the delegate
        // skips it. Example: url u, code 500 and message x give url=[u],code=[500],msg=[x].
        StringBuilder sb = new StringBuilder();
        sb.append("url=[").append(url).append("],")
                .append("code=[").append(code).append("],")
                .append("msg=[").append(message).append("]");
        CrashReporter.reportNetError(sb.toString());
    }
}
