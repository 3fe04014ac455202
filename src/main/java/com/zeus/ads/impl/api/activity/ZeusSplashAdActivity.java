package com.zeus.ads.impl.api.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.splash.SplashAdManager;

/**
 * 开屏广告页: 在全屏容器中展示开屏广告, 广告关闭或失败后关闭本页, 回调仍转给游戏的监听器
 */
public class ZeusSplashAdActivity extends Activity implements ISplashAdListener {

    private ISplashAdListener gameListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        SplashAdManager manager = SplashAdManager.getInstance();
        gameListener = manager.getAdListener();
        manager.setAdListener(this);
        manager.show(this, container, 1, getIntent().getStringExtra("EXTRA_SPLASH_SCENE"));
    }

    @Override
    protected void onDestroy() {
        if (SplashAdManager.getInstance().getAdListener() == this) {
            SplashAdManager.getInstance().setAdListener(gameListener);
        }
        super.onDestroy();
    }

    @Override
    public void onAdLoaded() {
        if (gameListener != null) {
            gameListener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        if (gameListener != null) {
            gameListener.onAdError(code, msg);
        }
        finish();
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        if (gameListener != null) {
            gameListener.onAdShow(adPlatform, scene);
        }
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        if (gameListener != null) {
            gameListener.onAdClick(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        if (gameListener != null) {
            gameListener.onAdClose(adPlatform, scene);
        }
        finish();
    }
}
