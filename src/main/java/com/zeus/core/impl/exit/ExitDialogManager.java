/*
 * Creates and shows the exit dialog for an activity, reusing the existing dialog across calls so
 * that repeated refreshes do not stack dialogs. The activity is held weakly. The constructor
 * registers a lifecycle adapter that pauses and resumes the current dialog's countdown.
 */
package com.zeus.core.impl.exit;

import android.app.Activity;
import android.os.Build;

import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.config.ActivityStack;

import java.lang.ref.WeakReference;

public class ExitDialogManager {
    private int state = 0;
    private WeakReference<Activity> activityRef;
    ExitDialog dialog;

    public ExitDialogManager(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ExitLifecycleAdapter(this));
    }

    private int defaultState() {
        return 0;
    }

    private void showDialog(Activity activity, final int state) {
        // A missing or finishing activity leaves dialog unchanged, possibly still null;
        // isDestroyed exists only from API 17.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return;
        }
        this.state = state;
        switch (state) {
            case 1:
                break;
            case 0:
            default:
                dialog = new ExitDialog(activity);
                break;
        }
    }

    public void refreshDialog(Activity activity) {
        // The activity given at construction wins while it is still alive; the argument is used
        // only when it is not.
        if (activityRef != null && activityRef.get() != null) {
            activity = activityRef.get();
        }
        if (activity == null) {
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        if (dialog == null) {
            showDialog(activity, defaultState());
        } else {
            // A stored state other than the default makes the old dialog get cancelled and
            // replaced by a new default one.
            if (state != defaultState()) {
                dialog.cancel();
                dialog = null;
                showDialog(activity, defaultState());
            }
        }
        // Even a newly created dialog is shown only when some activity is in the foreground and
        // the dialog is not already showing.
        if (ActivityStack.hasForegroundActivity()) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
