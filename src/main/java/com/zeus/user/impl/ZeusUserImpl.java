package com.zeus.user.impl;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.OnLogoutListener;
import com.zeus.user.api.OnSMSVerifyCodeListener;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.api.privilege.OnGameCenterLaunchListener;
import com.zeus.user.impl.channel.UserServiceManager;
import com.zeus.user.impl.ifc.OnGameRecommendCallback;
import com.zeus.user.impl.login.PhoneLoginHelper;
import com.zeus.user.impl.privilege.GameCenterLauncher;

import java.util.List;

/**
 * 用户模块实现
 */
public class ZeusUserImpl {

    private static final String TAG = ZeusUserImpl.class.getName();

    public void login(Activity activity, OnLoginListener listener) {
        ZeusSDK.getInstance().runOnMainThread(new LoginWithActivityTask(this, activity, listener));
    }

    public void bindAccount(Activity activity, OnLoginListener listener) {
        ZeusSDK.getInstance().runOnMainThread(new ActivityLoginTask(this, activity, listener));
    }

    public void switchAccount(Activity activity, OnLoginListener listener) {
        ZeusSDK.getInstance().runOnMainThread(new ActivityUserCenterTask(this, activity, listener));
    }

    public void guestLogin(Activity activity, OnLoginListener listener) {
        ZeusSDK.getInstance().runOnMainThread(new SecondaryLoginTask(this, activity, listener));
    }

    public void logout(OnLogoutListener listener) {
        ZeusSDK.getInstance().runOnMainThread(new LogoutTask(this, listener));
    }

    public void phoneLogin(String phone, String code, OnLoginListener listener) {
        PhoneLoginHelper.phoneLogin(phone, code, 0, new PhoneLoginCallback(this, listener));
    }

    public void getSMSVerifyCode(String phone, OnSMSVerifyCodeListener listener) {
        PhoneLoginHelper.sendSmsCode(phone, new SmsVerifyCallback(this, listener));
    }

    public boolean isSupportBindAccount() {
        return com.zeus.user.impl.callback.LoginManager.canBindAccount();
    }

    public void submitPlayerInfo(ExtraPlayerInfo info) {
        UserServiceManager.getInstance().submitPlayerInfo(info);
    }

    public void sendGameInfo(int type, String info) {
        UserServiceManager.getInstance().sendGameInfo(type, info);
    }

    public void leisureGameSubject() {
        UserServiceManager.getInstance().leisureGameSubject();
    }

    public void gameForum() {
        UserServiceManager.getInstance().gameForum();
    }

    public void gameRecommend() {
        UserServiceManager.getInstance().gameRecommend(new OnGameRecommendCallback() {
            @Override
            public void onResult(int code, String msg) {
                LogUtils.d(TAG, "[gameRecommend] code=" + code + ",msg=" + msg);
            }
        });
    }

    public void addGameCenterLaunchListener(OnGameCenterLaunchListener listener) {
        GameCenterLauncher.setLaunchListener(listener);
    }

    public void launchGameCenter(Activity activity) {
        GameCenterLauncher.launchGameCenter(activity);
    }

    public boolean isSupportGameLaunchPrivilege() {
        return GameCenterLauncher.shouldShowPrivilege();
    }

    public void giveGold(final String accountId, int num, final OnGiveGoldListener listener) {
        UserServiceManager.getInstance().giveGold(accountId, num, new OnGiveGoldListener() {
            @Override
            public void onSuccess(int gold) {
                ZeusCache.getInstance().saveInt("give_gold_num_" + accountId, getGiveGoldNum(accountId) + gold);
                if (listener != null) {
                    listener.onSuccess(gold);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (listener != null) {
                    listener.onFailed(code, msg);
                }
            }
        });
    }

    public void queryGold(String serverId, String roleId, OnQueryGoldListener listener) {
        UserServiceManager.getInstance().queryGold(serverId, roleId, listener);
    }

    public int getGiveGoldNum(String accountId) {
        return ZeusCache.getInstance().getInt("give_gold_num_" + accountId);
    }

    public void getGiftBagList(String roleId, String serverId, final OnGiftBagListener listener) {
        ZeusApi.loadGiftBagList(String.valueOf(LoginManager.getAccountId()), roleId, serverId, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                List<GiftBagInfo> list;
                try {
                    list = JSON.parseArray(data, GiftBagInfo.class);
                } catch (Exception e) {
                    onFailed(-1, "data error.");
                    return;
                }
                if (listener != null) {
                    listener.onSuccess(list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (listener != null) {
                    listener.onFailed(code, msg);
                }
            }
        });
    }

    public void giftBagSuccess(List<GiftBagInfo> list) {
        if (list == null) {
            return;
        }
        for (final GiftBagInfo info : list) {
            ZeusApi.confirmGiftBag(info.getReceiveNo(), new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.d(TAG, "[gift bag confirm success] " + info);
                }

                @Override
                public void onFailed(int code, String msg) {
                    LogUtils.e(TAG, "[gift bag confirm failed] code=" + code + ",msg=" + msg);
                }
            });
        }
    }
}
