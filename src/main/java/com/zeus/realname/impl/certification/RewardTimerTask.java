/*
 * Timer task that grants the certification reward once. It acts only when pending is true, no
 * reward is cached, the user service supports certification, the user is certified and a reward
 * listener exists. It then posts RewardRunnable to the main thread, cancels the timers and caches
 * the reward flag so later checks fail.
 */
package com.zeus.realname.impl.certification;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.user.impl.channel.UserServiceManager;

import java.util.TimerTask;

final class RewardTimerTask extends TimerTask {

    @Override
    public void run() {

        boolean isReward = ZeusCache.getInstance().getBoolean("real_name_certification_reward");

        if (RealNameManager.pending && !isReward &&
                UserServiceManager.getInstance().isSupportRealNameCertification() &&
                RealNameManager.isCertified() && RealNameManager.rewardListener != null) {

            ZeusSDK.getInstance().runOnMainThread(new RewardRunnable(this));

            // 取消计时器
            RealNameManager.cancelTimers();

            // 记录此用户已奖励
            ZeusCache.getInstance().saveBoolean("real_name_certification_reward", true);
        }
    }
}
