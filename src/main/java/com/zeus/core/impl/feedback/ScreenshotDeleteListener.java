/*
 * Removes a picked screenshot from the adapter, recycles its bitmap, and puts the add tile back
 * when the remaining last entry is a screenshot rather than the placeholder.
 */
package com.zeus.core.impl.feedback;

import android.graphics.Bitmap;
import android.view.View;

class ScreenshotDeleteListener implements View.OnClickListener {

    final ScreenshotAdapter.ScreenshotHolder holder;

    final ScreenshotInfo info;

    ScreenshotDeleteListener(ScreenshotAdapter.ScreenshotHolder holder, ScreenshotInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View view) {

        holder.adapter.removeItem(info);

        // Recycled only after removal, so the adapter no longer holds the entry whose bitmap
        // becomes unusable.
        Bitmap bitmap = info.bitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }

        // A deletable last item means the placeholder was dropped earlier at the limit, so it is
        // appended again.
        ScreenshotInfo item = (ScreenshotInfo) holder.adapter.getItem(holder.adapter.getCount() - 1);
        if (item.showDelete) {
            holder.adapter.addItem(holder.info);
        }
    }
}
