/*
 * Owns a single HandlerThread for ad work. start makes a new one only when none is alive, and stop
 * quits it and clears the reference so a later start builds a fresh thread.
 */
package com.zeus.ads.impl.core.event;

import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;

public class AdsLooperThread {

    private HandlerThread thread;

    public Looper getLooper() {
        return thread != null ? thread.getLooper() : null;
    }

    public void start() {
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread("ares-ads-thread");
            thread.start();
        }
    }

    public void stop() {
        try {
            if (thread != null) {
                // quitSafely only exists from API 18, so older devices use quit.
                if (Build.VERSION.SDK_INT >= 18) {
                    thread.quitSafely();
                } else {
                    thread.quit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        thread = null;
    }
}
