/*
 * Receives the image chosen by ImagePicker and inserts it just before the last item, where the add
 * tile sits; an entry with an already listed path is ignored. Once the count exceeds maxCount the
 * add tile is removed: with maxCount 3, [s1, s2, add] becomes [s1, s2, s3, add], count 4, then
 * [s1, s2, s3].
 */
package com.zeus.core.impl.feedback;

import com.zeus.log.api.LogUtils;

import java.util.List;

class ScreenshotPickListener implements ImagePicker.PickCallback {

    final ScreenshotAddListener host;

    ScreenshotPickListener(ScreenshotAddListener host) {
        this.host = host;
    }

    @Override
    public void onPicked(ScreenshotInfo info) {
        LogUtils.d(ScreenshotAdapter.ScreenshotHolder.TAG, "[Screenshot Pick] " + info);
        if (info != null) {
            List<ScreenshotInfo> list = host.holder.adapter.getItems();
            if (list == null || !list.contains(info)) {
                host.holder.adapter.addItem(info,
                        Math.max(host.holder.adapter.getCount() - 1, 0));
                if (host.holder.adapter.getCount() > host.holder.maxCount) {
                    // host.info is the entry bound to the add tile, so only a non-deletable entry
                    // is removed here.
                    if (!host.info.showDelete) {
                        host.holder.adapter.removeItem(host.info);
                    }
                }
            }
        }
    }
}
