package com.zeus.core.api.base;

public interface OnGameExitListener {

    void onGameExit();
}
