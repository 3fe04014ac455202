/*
 * Posted by ChannelRealNameCallback after a failed channel certification: shows a short toast
 * using the SDK context, then gives the original request's listener code -1, if one was supplied.
 */
package com.zeus.user.impl.channel;

import android.content.Context;
import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;

class RealNameFailureTask implements Runnable {

    final ChannelRealNameCallback callback;

    RealNameFailureTask(ChannelRealNameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Context context = ZeusSDK.getInstance().getContext();
        Toast.makeText(context, "实名认证失败", Toast.LENGTH_SHORT).show();
        if (callback.task.listener != null) {
            callback.task.listener.onCertificationFailed(-1);
        }
    }
}
