/*
 * Reports the ONLINE state to RealNameManager, but only while
 * IndulgenceController.isPlayAllowedNow returns true.
 */
package com.zeus.indulgence.impl.limit;

import com.zeus.realname.impl.certification.RealNameManager;
import com.zeus.realname.impl.certification.ReportState;

final class OnlineStatusTask implements Runnable {

    @Override
    public void run() {
        if (IndulgenceController.isPlayAllowedNow()) {
            RealNameManager.report(ReportState.ONLINE);
        }
    }
}
