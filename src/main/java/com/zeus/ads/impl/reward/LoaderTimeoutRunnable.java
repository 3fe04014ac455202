/*
 * Posted by loadNextTask when the task queue is empty. It hands the accumulated results to the
 * listener and clears it, so only one report is made.
 */
package com.zeus.ads.impl.reward;

class LoaderTimeoutRunnable implements Runnable {

    final RewardVideoAdLoader loader;

    LoaderTimeoutRunnable(RewardVideoAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.listener != null) {
            loader.listener.onAllLoaded(loader.successList, loader.failedList, loader.resultMessage.toString());
            loader.listener = null;
        }
    }
}
