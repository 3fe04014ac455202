package com.zeus.user.impl.ifc;

import com.zeus.core.impl.base.IService;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;

/**
 * 渠道用户插件接口，注册名 user_service
 */
public interface IUserService extends IService {

    void login(OnChannelLoginListener listener);

    void logout(OnChannelLogoutListener listener);

    void switchAccount(OnChannelLoginListener listener);

    void exit();

    void gameComment();

    void gameForum();

    void gameUpdate();

    void gameRecommend(OnGameRecommendCallback callback);

    void leisureGameSubject();

    void reportGameState(int state);

    void sendGameInfo(int type, String info);

    void submitPlayerInfo(ExtraPlayerInfo info);

    void realNameCertification(OnChannelRealNameCertificationListener listener);

    void giveGold(String userId, int gold, OnGiveGoldListener listener);

    void queryGold(String userId, String orderId, OnQueryGoldListener listener);

    boolean isSupportMethod(String method);
}
