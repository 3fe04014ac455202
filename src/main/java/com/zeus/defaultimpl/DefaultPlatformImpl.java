package com.zeus.defaultimpl;

import android.app.Activity;
import android.util.Log;

import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.IZeusPlatform;
import com.zeus.core.api.base.OnGameExitListener;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;
import com.zeus.core.api.base.OnShowGameExitUI;
import com.zeus.core.api.base.OnZeusInitListener;

/**
 * 找不到core.impl实现时使用的空实现
 */
public class DefaultPlatformImpl implements IZeusPlatform {

    private static final String TAG = DefaultPlatformImpl.class.getName();

    public DefaultPlatformImpl() {
        Log.w(TAG, "com.zeus.core.impl.ZeusPlatformImpl not found, zeus core module is missing.");
    }

    @Override
    public String getZeusSdkVersionName() {
        return null;
    }

    @Override
    public int getZeusSdkVersionCode() {
        return 0;
    }

    @Override
    public boolean isTestEnv() {
        return false;
    }

    @Override
    public boolean isInit() {
        return false;
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void init(Activity activity) {
    }

    @Override
    public void init(Activity activity, OnZeusInitListener onZeusInitListener) {
    }

    @Override
    public long getStandardTime() {
        return 0;
    }

    @Override
    public void sensitiveWordsCheck(String content, ContentType contentType, OnSensitiveWordsCheckListener onSensitiveWordsCheckListener) {
    }

    @Override
    public void addPermission(String permission) {
    }

    @Override
    public boolean getSwitchState(String switchName) {
        return false;
    }

    @Override
    public String getCustomParam() {
        return null;
    }

    @Override
    public boolean isNeedPackage() {
        return true;
    }

    @Override
    public boolean joinQQGroup(String key) {
        return false;
    }

    @Override
    public boolean skipQQChat(String qq) {
        return false;
    }

    @Override
    public void skipWeiChat(String wechatId) {
    }

    @Override
    public void showUserCenter(Activity activity) {
    }

    @Override
    public void exitGame() {
    }

    @Override
    public void exitGame(OnGameExitListener onGameExitListener) {
    }

    @Override
    public void exitGame(OnShowGameExitUI onShowGameExitUI) {
    }

    @Override
    public void setExitGameTipsText(String tips) {
    }

    @Override
    public void gotoMarket(OnRewardCallback callback) {
    }

    @Override
    public void callPhone(String phone) {
    }

    @Override
    public String getChannelName() {
        return null;
    }

    @Override
    public long getUserId() {
        return 0;
    }

    @Override
    public String getUserName() {
        return null;
    }
}
