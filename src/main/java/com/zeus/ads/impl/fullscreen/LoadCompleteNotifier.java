/*
 * Posted to the main thread by LoadTaskResultHandler after the last task succeeds. It passes the
 * loader's collected lists and message log to the callback once and clears it, so a later timeout
 * or notifier finds null and does nothing.
 */
package com.zeus.ads.impl.fullscreen;

class LoadCompleteNotifier implements Runnable {

    final LoadTaskResultHandler resultHandler;

    LoadCompleteNotifier(LoadTaskResultHandler loadTaskResultHandler) {
        this.resultHandler = loadTaskResultHandler;
    }

    @Override
    public void run() {
        if (resultHandler.loader.callback != null) {
            resultHandler.loader.callback.onAllLoaded(
                    resultHandler.loader.successList,
                    resultHandler.loader.failedList,
                    resultHandler.loader.messageLog.toString());
            resultHandler.loader.callback = null;
        }
    }

}
