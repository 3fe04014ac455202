package com.zeus.core.api.base;

/**
 * 渠道没有退出界面时，由游戏显示自己的退出界面
 */
public interface OnShowGameExitUI {

    void onShowGameExitUI();
}
