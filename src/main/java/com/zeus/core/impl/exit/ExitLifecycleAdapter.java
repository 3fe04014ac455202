/*
 * Forwards pause and resume callbacks to the manager's current exit dialog, which freezes its
 * countdown while paused. When there is no dialog yet, both do nothing.
 */
package com.zeus.core.impl.exit;

import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

class ExitLifecycleAdapter extends ActivityLifecycleAdapter {

    final ExitDialogManager manager;

    ExitLifecycleAdapter(ExitDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPause() {
        if (manager.dialog != null) {
            manager.dialog.pause();
        }
    }

    @Override
    public void onResume() {
        if (manager.dialog != null) {
            manager.dialog.resume();
        }
    }
}
