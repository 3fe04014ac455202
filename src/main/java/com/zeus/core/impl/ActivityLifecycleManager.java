package com.zeus.core.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 游戏Activity生命周期分发到各模块的监听
 */
public class ActivityLifecycleManager {
    private static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();
    private final List<ActivityLifecycleAdapter> listeners = new CopyOnWriteArrayList<>();

    public static ActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void addActivityLifecycleListener(ActivityLifecycleAdapter listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void onCreate(Activity activity) {
        for (ActivityLifecycleAdapter l : listeners) {
            l.onCreate(activity);
        }
    }

    public void onStart() {
        for (ActivityLifecycleAdapter l : listeners) {
            l.onStart();
        }
    }

    public void onResume() {
        for (ActivityLifecycleAdapter l : listeners) {
            l.onResume();
        }
    }

    public void onPause() {
        for (ActivityLifecycleAdapter l : listeners) {
            l.onPause();
        }
    }

    public void onStop() {
        for (ActivityLifecycleAdapter l : listeners) {
            l.onStop();
        }
    }

    public boolean onBackPressed() {
        boolean handled = false;
        for (ActivityLifecycleAdapter l : listeners) {
            handled |= l.onBackPressed();
        }
        return handled;
    }

    public void onDestroy() {
        for (ActivityLifecycleAdapter l : listeners) {
            l.onDestroy();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (ActivityLifecycleAdapter l : listeners) {
            l.onConfigurationChanged(newConfig);
        }
    }

    public void onRestart() {
        for (ActivityLifecycleAdapter l : listeners) {
            l.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityLifecycleAdapter l : listeners) {
            l.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityLifecycleAdapter l : listeners) {
            l.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityLifecycleAdapter l : listeners) {
            l.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
