package com.zeus.user.api;

import android.app.Activity;

import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.api.privilege.OnGameCenterLaunchListener;
import com.zeus.user.impl.ZeusUserImpl;

import java.util.List;

/**
 * 用户登录、账号及渠道用户功能
 */
public final class ZeusUser {

    private static final Object LOCK = new Object();
    private static ZeusUser sInstance;

    private final ZeusUserImpl mZeusUser = new ZeusUserImpl();

    private ZeusUser() {
    }

    public static ZeusUser getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusUser();
                }
            }
        }
        return sInstance;
    }

    public void login(Activity activity, OnLoginListener onLoginListener) {
        mZeusUser.login(activity, onLoginListener);
    }

    public void bindAccount(Activity activity, OnLoginListener onLoginListener) {
        mZeusUser.bindAccount(activity, onLoginListener);
    }

    public void switchAccount(Activity activity, OnLoginListener onLoginListener) {
        mZeusUser.switchAccount(activity, onLoginListener);
    }

    public void guestLogin(Activity activity, OnLoginListener onLoginListener) {
        mZeusUser.guestLogin(activity, onLoginListener);
    }

    public void logout(OnLogoutListener onLogoutListener) {
        mZeusUser.logout(onLogoutListener);
    }

    public void phoneLogin(String phone, String code, OnLoginListener onLoginListener) {
        mZeusUser.phoneLogin(phone, code, onLoginListener);
    }

    public void getSMSVerifyCode(String phone, OnSMSVerifyCodeListener onSMSVerifyCodeListener) {
        mZeusUser.getSMSVerifyCode(phone, onSMSVerifyCodeListener);
    }

    public boolean isSupportBindAccount() {
        return mZeusUser.isSupportBindAccount();
    }

    public void submitPlayerInfo(ExtraPlayerInfo extraPlayerInfo) {
        mZeusUser.submitPlayerInfo(extraPlayerInfo);
    }

    public void sendGameInfo(int type, String info) {
        mZeusUser.sendGameInfo(type, info);
    }

    public void addGameCenterLaunchListener(OnGameCenterLaunchListener listener) {
        mZeusUser.addGameCenterLaunchListener(listener);
    }

    public void launchGameCenter(Activity activity) {
        mZeusUser.launchGameCenter(activity);
    }

    public boolean isSupportGameLaunchPrivilege() {
        return mZeusUser.isSupportGameLaunchPrivilege();
    }

    public void getGiftBagList(String roleId, String serverId, OnGiftBagListener listener) {
        mZeusUser.getGiftBagList(roleId, serverId, listener);
    }

    public void giftBagSuccess(List<GiftBagInfo> list) {
        mZeusUser.giftBagSuccess(list);
    }

    public void giveGold(String accountId, int num, OnGiveGoldListener listener) {
        mZeusUser.giveGold(accountId, num, listener);
    }

    public void queryGold(String serverId, String roleId, OnQueryGoldListener listener) {
        mZeusUser.queryGold(serverId, roleId, listener);
    }

    public int getGiveGoldNum(String accountId) {
        return mZeusUser.getGiveGoldNum(accountId);
    }

    public void leisureGameSubject() {
        mZeusUser.leisureGameSubject();
    }

    public void gameForum() {
        mZeusUser.gameForum();
    }

    public void gameRecommend() {
        mZeusUser.gameRecommend();
    }
}
