/*
 * Tracks foreground state in IndulgenceController.pendingPayFlag. Pause clears it. Resume sets it
 * and, one second later, posts ResumeCheckTask on the main thread to re-show a pending pay-limit
 * dialog.
 */
package com.zeus.indulgence.impl.limit;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

final class LifecycleListener extends ActivityLifecycleAdapter{

    @Override
    public void onPause() {
        // 1. 设置应用进入后台
        IndulgenceController.pendingPayFlag = false;
    }

    @Override
    public void onResume() {
        // 1. 设置应用进入前台
        IndulgenceController.pendingPayFlag = true;

        // 2. 1000ms 后再次检测是否需要显示支付限制对话框
        ZeusSDK.getInstance().runOnMainThread(new ResumeCheckTask(this), 1000);
    }
}
