/*
 * Keeps static, process-wide records of activities, filled by the ActivityTracker callbacks that
 * register installs. It holds weak references keyed by hash code, names of activities between
 * resume and stop or destroy, and the hash of the last resumed activity. finishAll walks the
 * references, finishes live activities and empties the map. The two query methods read the other
 * two records.
 */
package com.zeus.core.impl.config;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ActivityStack {

    static final String TAG = "com.zeus.core.impl.a.a.c";

    /**
     * Keyed and valued by the activity's toString(); an entry exists from onActivityResumed until
     * onActivityStopped or onActivityDestroyed.
     */
    static Map<String, String> activityNames = new HashMap<>();
    /**
     * Weak references let tracked activities be garbage-collected; because keys are hashCode
     * values, two activities with equal hashes share one entry.
     */
    static Map<Integer, WeakReference<Activity>> activityRefs = new HashMap<>();

    /**
     * Set on every resume and never cleared on pause, stop or destroy, so it keeps the last
     * resumed activity's hash.
     */
    static int currentActivityHash;

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /**
     * Finish the whole application
     */
    public static void finishAll() {
        int size = activityRefs.size();
        try {
            if (size > 0) {
                LogUtils.d(TAG, "[exitApp] " + activityRefs.size());
                Iterator<Map.Entry<Integer, WeakReference<Activity>>> it = activityRefs.entrySet().iterator();
                while (it.hasNext()) {
                    WeakReference<Activity> ref = it.next().getValue();
                    if (ref != null) {
                        Activity activity = ref.get();
                        // Activity.isDestroyed exists only from API 17, so older devices check
                        // isFinishing alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { //4.2以上
                            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                activity.finish();
                            }
                        } else {
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                    //移除该条目的弱引用对象
                    it.remove();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Check if there is a Activity in foreground.
     *
     * @return true if the sdk is in foreground, false otherwise
     */
    public static boolean hasForegroundActivity() {
        return activityNames.size() > 0;
    }

    /**
     * Returns false when the platform holds no activity; otherwise compares its hash with the last
     * resumed one.
     */
    public static boolean isCurrentActivityTop() {
        return (ZeusPlatform.getInstance().getActivity() != null
                && ZeusPlatform.getInstance().getActivity().hashCode() == currentActivityHash);
    }

}
