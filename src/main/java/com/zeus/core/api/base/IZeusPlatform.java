package com.zeus.core.api.base;

import android.app.Activity;

public interface IZeusPlatform {

    String getZeusSdkVersionName();

    int getZeusSdkVersionCode();

    boolean isTestEnv();

    boolean isInit();

    Activity getActivity();

    void init(Activity activity);

    void init(Activity activity, OnZeusInitListener onZeusInitListener);

    long getStandardTime();

    void sensitiveWordsCheck(String content, ContentType contentType, OnSensitiveWordsCheckListener onSensitiveWordsCheckListener);

    void addPermission(String permission);

    boolean getSwitchState(String switchName);

    String getCustomParam();

    boolean isNeedPackage();

    boolean joinQQGroup(String key);

    boolean skipQQChat(String qq);

    void skipWeiChat(String wechatId);

    void showUserCenter(Activity activity);

    void exitGame();

    void exitGame(OnGameExitListener onGameExitListener);

    void exitGame(OnShowGameExitUI onShowGameExitUI);

    void setExitGameTipsText(String tips);

    void gotoMarket(OnRewardCallback callback);

    void callPhone(String phone);

    String getChannelName();

    long getUserId();

    String getUserName();
}
