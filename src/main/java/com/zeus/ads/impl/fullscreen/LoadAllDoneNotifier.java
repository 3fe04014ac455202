/*
 * Runnable that hands the loader's success list, failed list and message log to its callback, then
 * nulls the callback so the results are delivered at most once.
 */
package com.zeus.ads.impl.fullscreen;

class LoadAllDoneNotifier implements Runnable {

    final FullScreenVideoAdLoader loader;

    LoadAllDoneNotifier(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        this.loader = fullScreenVideoAdLoader;
    }

    @Override
    public void run() {
        if (loader.callback != null) {
            loader.callback.onAllLoaded(loader.successList, loader.failedList, loader.messageLog.toString());
            loader.callback = null;
        }
    }

}
