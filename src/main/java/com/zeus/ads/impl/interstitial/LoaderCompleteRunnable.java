/*
 * Delivers the loader's lists and result log to its LoaderCallback once, for the case where
 * loadNext finds the task queue empty.
 */
package com.zeus.ads.impl.interstitial;

class LoaderCompleteRunnable implements Runnable {
    final InterstitialAdLoader loader;

    LoaderCompleteRunnable(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (null != loader.callback) {
            loader.callback.onAllLoaded(loader.successList, loader.failedList, loader.resultLog.toString());
            loader.callback = null;
        }
    }
}
