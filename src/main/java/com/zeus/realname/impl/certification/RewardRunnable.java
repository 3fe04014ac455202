/*
 * Invokes the reward listener on the main thread, then sets it to null so the timer's non-null
 * check stops further rewards.
 */
package com.zeus.realname.impl.certification;

class RewardRunnable implements Runnable {

    final RewardTimerTask task;

    RewardRunnable(RewardTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        RealNameManager.rewardListener.OnRealNameCertificationReward();

        // 奖励发放完毕，删除回调监听
        RealNameManager.rewardListener = null;
    }
}
