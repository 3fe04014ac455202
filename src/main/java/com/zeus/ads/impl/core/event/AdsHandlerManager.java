/*
 * Lazily created process-wide singleton that runs Runnables on one background looper thread
 * through a Handler bound to it. startThread must be called first; until then, post and
 * postDelayed quietly drop the action.
 */
package com.zeus.ads.impl.core.event;

import android.os.Handler;

public class AdsHandlerManager {

    private static AdsHandlerManager instance;
    private AdsLooperThread looperThread;
    private Handler handler;

    public static AdsHandlerManager getInstance() {
        if (instance == null) {
            synchronized (AdsHandlerManager.class) {
                if (instance == null) {
                    instance = new AdsHandlerManager();
                }
            }
        }
        return instance;
    }

    private AdsHandlerManager() {

    }

    public void stopThread() {
        if (looperThread != null) {
            looperThread.stop();
        }
    }

    public void post(Runnable action) {
        if (handler != null) {
            handler.post(action);
        }
    }

    public void postDelayed(Runnable action, long delay) {
        if (handler != null) {
            handler.postDelayed(action, delay);
        }
    }

    public void startThread() {
        looperThread = new AdsLooperThread();
        looperThread.start();
        // getLooper on a started HandlerThread waits until its looper is ready, so the handler can
        // be bound right after start returns.
        handler = new Handler(looperThread.getLooper());
    }
}
