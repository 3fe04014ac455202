package com.zeus.realname.api;

/**
 * 实名认证奖励回调接口
 */

public interface OnRealNameCertificationRewardListener {

    void OnRealNameCertificationReward();

}
