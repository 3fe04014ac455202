/*
 * Posted by ChannelRealNameCallback after a successful channel certification: shows a short toast
 * using the SDK context, then passes the age reported by the plugin to the original request's
 * listener, if one was supplied.
 */
package com.zeus.user.impl.channel;

import android.content.Context;
import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;

class RealNameSuccessTask implements Runnable {

    final ChannelRealNameCallback callback;

    final int age;

    RealNameSuccessTask(ChannelRealNameCallback callback, int age) {
        this.callback = callback;
        this.age = age;
    }

    @Override
    public void run() {
        Context context = ZeusSDK.getInstance().getContext();
        Toast.makeText(context, "实名认证成功", Toast.LENGTH_SHORT).show();
        if (callback.task.listener != null) {
            callback.task.listener.onCertificationSuccess(age);
        }
    }
}
