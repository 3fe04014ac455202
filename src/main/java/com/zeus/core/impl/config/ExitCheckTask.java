package com.zeus.core.impl.config;

class ExitCheckTask implements Runnable {

    final ActivityTracker callbacks;

    ExitCheckTask(ActivityTracker callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        // only queries the foreground state, the result is not used
        ActivityStack.hasForegroundActivity();
    }
}
