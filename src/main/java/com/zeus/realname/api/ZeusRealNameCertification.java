package com.zeus.realname.api;

import com.zeus.realname.impl.certification.RealNameManager;
import com.zeus.user.impl.channel.UserServiceManager;

/**
 * 实名认证
 */
public final class ZeusRealNameCertification {

    private static final Object LOCK = new Object();
    private static ZeusRealNameCertification sInstance;

    private ZeusRealNameCertification() {
    }

    public static ZeusRealNameCertification getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusRealNameCertification();
                }
            }
        }
        return sInstance;
    }

    public void realNameCertification(OnRealNameCertificationListener listener) {
        UserServiceManager.getInstance().realNameCertification(listener, true);
    }

    public void closeAutoShowRealNameCertification(boolean isClose) {
        RealNameManager.setBypassCertification(isClose);
    }

    public boolean isCloseAutoShowRealNameCertification() {
        return RealNameManager.isBypassCertification();
    }

    public boolean isRealNameCertification() {
        return RealNameManager.isCertified();
    }

    public void updateRealNameCertification(OnRealNameCertificationListener listener) {
        RealNameManager.startCertification(listener, true);
    }

    public void setOnRealNameCertificationRewardListener(OnRealNameCertificationRewardListener listener) {
        RealNameManager.registerRewardListener(listener);
    }
}
