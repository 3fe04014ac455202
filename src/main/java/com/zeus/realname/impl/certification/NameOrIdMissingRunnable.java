/*
 * When run, reports failure code -1 with a message that the name or ID is null to the given
 * callback; a null callback means nothing happens.
 */
package com.zeus.realname.impl.certification;

import com.zeus.core.impl.base.net.Callback;

final class NameOrIdMissingRunnable implements Runnable {

    final Callback callback;

    NameOrIdMissingRunnable(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onFailed(-1, "name or id is null");
        }
    }
}
