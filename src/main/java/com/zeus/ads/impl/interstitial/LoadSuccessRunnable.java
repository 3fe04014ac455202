/*
 * Delivers the loader's lists and joined result log to its LoaderCallback, reached through a
 * LoadTaskCallback, and clears that callback so delivery happens at most once.
 */
package com.zeus.ads.impl.interstitial;

class LoadSuccessRunnable implements Runnable {
    final LoadTaskCallback callback;

    LoadSuccessRunnable(LoadTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (null != callback.loader.callback) {
            callback.loader.callback.onAllLoaded(callback.loader.successList,
                    callback.loader.failedList,
                    callback.loader.resultLog.toString());
            callback.loader.callback = null;
        }
    }
}
