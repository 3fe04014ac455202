/*
 * Reports the loader's collected results to its listener once. Nulling the listener afterwards
 * makes any later report from the timeout or another runnable a no-op.
 */
package com.zeus.ads.impl.reward;

class LoaderSuccessRunnable implements Runnable {

    final LoadTaskCallbackImpl callback;

    LoaderSuccessRunnable(LoadTaskCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.loader.listener != null) {
            callback.loader.listener.onAllLoaded(callback.loader.successList, callback.loader.failedList, callback.loader.resultMessage.toString());
            callback.loader.listener = null;
        }
    }
}
