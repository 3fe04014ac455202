package com.zeus.core.impl.nativeinit;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.utils.NetworkUtils;

import java.util.TimerTask;

/**
 * 检查 native 库是否完成初始化, 平台已初始化而 native 未初始化时上报一次破解信息
 */
class PollTask extends TimerTask {
    private boolean reported;

    @Override
    public void run() {
        if (!reported && NativeInitPoller.isPlatformInit() && !NativeInitPoller.isNativeInit()) {
            // 离线时uploadCrackInfo不发请求, 下次轮询再报
            reported = NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext());
            ZeusApi.uploadCrackInfo(ZeusSDK.getInstance().getContext().getPackageName());
        }
    }
}
