package com.zeus.user.impl.ifc;

import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;

/**
 * 没有渠道用户插件时使用的默认实现
 */
public class DefaultUserService implements IUserService {

    @Override
    public void login(OnChannelLoginListener listener) {
        if (listener != null) {
            listener.onLoginFailed(302, "not support");
        }
    }

    @Override
    public void logout(OnChannelLogoutListener listener) {
        if (listener != null) {
            listener.onLogoutSuccess();
        }
    }

    @Override
    public void switchAccount(OnChannelLoginListener listener) {
        login(listener);
    }

    @Override
    public void exit() {
    }

    @Override
    public void gameComment() {
    }

    @Override
    public void gameForum() {
    }

    @Override
    public void gameUpdate() {
    }

    @Override
    public void gameRecommend(OnGameRecommendCallback callback) {
    }

    @Override
    public void leisureGameSubject() {
    }

    @Override
    public void reportGameState(int state) {
    }

    @Override
    public void sendGameInfo(int type, String info) {
    }

    @Override
    public void submitPlayerInfo(ExtraPlayerInfo info) {
    }

    @Override
    public void realNameCertification(OnChannelRealNameCertificationListener listener) {
        if (listener != null) {
            listener.onCertificationFailed();
        }
    }

    @Override
    public void giveGold(String userId, int gold, OnGiveGoldListener listener) {
        if (listener != null) {
            listener.onFailed(-2, "not support");
        }
    }

    @Override
    public void queryGold(String userId, String orderId, OnQueryGoldListener listener) {
        if (listener != null) {
            listener.onFailed(-2, "not support");
        }
    }

    @Override
    public boolean isSupportMethod(String method) {
        // SDK自己的实名认证和防沉迷
        return "realNameCertification".equals(method) || "selfRealNameCertification".equals(method)
                || "openIndulgence".equals(method);
    }
}
