package com.zeus.indulgence.api;

import com.zeus.indulgence.impl.limit.IndulgenceController;
import com.zeus.realname.impl.certification.RealNameManager;

/**
 * 防沉迷
 */
public final class ZeusIndulgence {

    private static final Object LOCK = new Object();
    private static ZeusIndulgence sInstance;

    private ZeusIndulgence() {
    }

    public static ZeusIndulgence getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusIndulgence();
                }
            }
        }
        return sInstance;
    }

    public void setPlayingGame(boolean isPlaying) {
        IndulgenceController.setTimeCheckActive(isPlaying);
    }

    public boolean isAdult() {
        return RealNameManager.isAdult();
    }

    public int getAge() {
        return RealNameManager.getAge();
    }

    public long getMaxPlayTime() {
        return IndulgenceController.getMaxPlayTime();
    }

    public float getPayAmountOfMonth() {
        return IndulgenceController.getMonthlyPaidAmount();
    }

    public float getPayBalanceOfMonth() {
        return IndulgenceController.getRemainingMonthlyAmount();
    }

    public float getMaxPayEveryTime() {
        return IndulgenceController.getSingleLimit();
    }

    public float getMaxPayAmountOfMonth() {
        return IndulgenceController.getMaxPayAmount();
    }

    public void setOnIndulgenceTimeListener(OnIndulgenceTimeListener listener) {
        IndulgenceController.setIndulgenceObserver(listener == null ? null : listener::onTimeLimit);
    }
}
