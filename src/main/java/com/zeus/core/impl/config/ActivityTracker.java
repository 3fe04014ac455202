/*
 * Lifecycle callbacks that feed ActivityStack's shared records. Created activities are stored as
 * weak references, and resumed ones become current and join the foreground names. Stopped or
 * destroyed ones leave the names, and destroyed ones are also dropped from the references. Each
 * stop schedules an ExitCheckTask on the main thread five seconds later.
 */
package com.zeus.core.impl.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;

final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        LogUtils.d(ActivityStack.TAG, "[onActivityCreated] " + activity);
        // Only the first activity seen for a given hash is stored; a later one with the same hash
        // is not added.
        if (!ActivityStack.activityRefs.containsKey(activity.hashCode())) {
            ActivityStack.activityRefs.put(activity.hashCode(), new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        LogUtils.d(ActivityStack.TAG, "[onActivityDestroyed] " + activity);
        // Both records are cleared so finishAll no longer visits this activity.
        ActivityStack.activityNames.remove(activity.toString());
        ActivityStack.activityRefs.remove(activity.hashCode());
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        LogUtils.d(ActivityStack.TAG, "[onActivityPaused] " + activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        LogUtils.d(ActivityStack.TAG, "[onActivityResumed] " + activity);
        ActivityStack.currentActivityHash = activity.hashCode();
        ActivityStack.activityNames.put(activity.toString(), activity.toString());
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        LogUtils.d(ActivityStack.TAG, "[onActivitySaveInstanceState] " + activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        LogUtils.d(ActivityStack.TAG, "[onActivityStarted] " + activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        LogUtils.d(ActivityStack.TAG, "[onActivityStopped] " + activity);
        ActivityStack.activityNames.remove(activity.toString());
        // Every stop schedules its own check, so several quick stops queue several checks.
        ZeusSDK.getInstance().runOnMainThread(new ExitCheckTask(this), 5000); //延迟5秒检查，单位毫秒
    }
}
