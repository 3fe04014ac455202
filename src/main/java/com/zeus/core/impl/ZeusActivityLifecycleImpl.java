package com.zeus.core.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.IZeusActivityLifecycle;
import com.zeus.core.impl.base.LogResult;
import com.zeus.core.impl.base.LogType;
import com.zeus.core.impl.debug.DebugFloatButton;
import com.zeus.core.impl.feedback.ImagePicker;
import com.zeus.core.impl.permission.PermissionManager;
import com.zeus.user.impl.privilege.GameCenterLauncher;

/**
 * 游戏Activity生命周期的实现，由api层ZeusPlatform.Lifecycle通过类名反射创建
 */
public class ZeusActivityLifecycleImpl implements IZeusActivityLifecycle {

    private final ActivityLifecycleManager mManager = ActivityLifecycleManager.getInstance();

    @Override
    public void onCreate(Activity activity) {
        DebugLogManager.log(LogType.ACTIVITY_LIFECYCLE, LogResult.OK, "onCreate");
        GameCenterLauncher.checkStartFromGameCenter(activity.getIntent());
        mManager.onCreate(activity);
    }

    @Override
    public void onStart() {
        mManager.onStart();
    }

    @Override
    public void onResume() {
        DebugLogManager.log(LogType.ACTIVITY_LIFECYCLE, LogResult.OK, "onResume");
        mManager.onResume();
        DebugFloatButton.show(ZeusPlatform.getInstance().getActivity());
    }

    @Override
    public void onPause() {
        DebugLogManager.log(LogType.ACTIVITY_LIFECYCLE, LogResult.OK, "onPause");
        mManager.onPause();
        DebugFloatButton.hide(ZeusPlatform.getInstance().getActivity());
    }

    @Override
    public void onStop() {
        mManager.onStop();
    }

    @Override
    public boolean onBackPressed() {
        return mManager.onBackPressed();
    }

    @Override
    public void onDestroy() {
        mManager.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mManager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRestart() {
        mManager.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        GameCenterLauncher.checkStartFromGameCenter(intent);
        mManager.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImagePicker.onActivityResult(requestCode, resultCode, data);
        mManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImagePicker.onPermissionResult(requestCode, permissions, grantResults);
        mManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
