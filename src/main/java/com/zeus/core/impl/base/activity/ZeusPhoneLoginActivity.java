package com.zeus.core.impl.base.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zeus.core.impl.login.LoginManager;

/**
 * 手机号登录弹窗的宿主页面，弹窗结束后由 PhoneLoginCallback 关闭
 */
public class ZeusPhoneLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.loginByPhone(this);
    }
}
