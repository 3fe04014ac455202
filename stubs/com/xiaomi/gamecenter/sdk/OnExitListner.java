// Stand-in for the Xiaomi game-center SDK (com.xiaomi.gamecenter.sdk): exit listener (the SDK's own spelling).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {

    void onExit(int code);
}
