/*
 * Reports a finished download to each registered service by calling the generic download event
 * with the fixed name "download_finish" and the stored download id.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

class DownloadFinishTask implements Runnable {
    final AnalyticsManager owner;
    final String downloadId;

    DownloadFinishTask(AnalyticsManager owner, String downloadId) {
        this.owner = owner;
        this.downloadId = downloadId;
    }

    @Override
    public void run() {
        // A null or empty service list means nothing is sent.
        if (owner.services != null && owner.services.size() > 0) {
            for (IAnalyticsService s : owner.services) {
                s.downloadEvent("download_finish", downloadId);
            }
        }
    }
}
