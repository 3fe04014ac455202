package com.zeus.indulgence.api;

/**
 * 防沉迷时段限制回调：当前时段不允许未成年人/未实名用户游戏时通知游戏
 */
public interface OnIndulgenceTimeListener {

    void onTimeLimit();
}
