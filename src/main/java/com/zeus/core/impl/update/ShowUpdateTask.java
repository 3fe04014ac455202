package com.zeus.core.impl.update;

import com.zeus.core.api.ZeusPlatform;

/**
 * 在主线程显示版本更新弹窗
 */
final class ShowUpdateTask implements Runnable {

    final UpdateInfo updateInfo;

    ShowUpdateTask(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    @Override
    public void run() {
        UpdateManager.showUpdateDialog(ZeusPlatform.getInstance().getActivity(), updateInfo, null);
    }
}
