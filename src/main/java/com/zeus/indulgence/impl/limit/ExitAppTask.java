/*
 * Runnable that ends the app through AppUtils.exitApp; ExitListener schedules it on the main
 * thread 500 ms after the exit action.
 */
package com.zeus.indulgence.impl.limit;

import com.zeus.core.impl.utils.AppUtils;

class ExitAppTask implements Runnable{

    final ExitListener owner;

    ExitAppTask(ExitListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.exitApp();
    }
}
