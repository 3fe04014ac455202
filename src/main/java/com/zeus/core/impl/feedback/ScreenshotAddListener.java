/*
 * Click handler for the add tile that opens the image picker while the adapter's item count, add
 * tile included, does not exceed maxCount. It needs an Activity, taking the view's context when it
 * is one and otherwise the platform's current activity, and it passes itself to
 * ScreenshotPickListener so the picked image goes into the same adapter.
 */
package com.zeus.core.impl.feedback;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zeus.core.api.ZeusPlatform;

class ScreenshotAddListener implements View.OnClickListener {

    final ScreenshotAdapter.ScreenshotHolder holder;

    final Context context;

    final ScreenshotInfo info;

    ScreenshotAddListener(ScreenshotAdapter.ScreenshotHolder holder, Context context,
                          ScreenshotInfo info) {
        this.holder = holder;
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Example: with maxCount 3, two screenshots plus the add tile give a count of 3, so
        // picking is still allowed.
        if (holder.adapter.getCount() <= holder.maxCount) {
            Activity activity;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = ZeusPlatform.getInstance().getActivity();
            }
            ImagePicker.pickImage(activity, new ScreenshotPickListener(this));
        }
    }
}
