/*
 * Delivers the loader's success list, failed list and message to its listener, then clears the
 * listener so no later timeout or completion path reports again.
 */
package com.zeus.ads.impl.reward;

class LoaderFailureRunnable implements Runnable {

    final LoadTaskCallbackImpl callback;

    LoaderFailureRunnable(LoadTaskCallbackImpl callback) {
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
