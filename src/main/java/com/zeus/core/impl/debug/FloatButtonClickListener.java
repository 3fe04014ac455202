/*
 * Click listener for the floating debug button that logs the tap and opens a new DebugDialog on
 * the stored activity. Every tap builds a fresh dialog, so its checks are recomputed each time.
 */
package com.zeus.core.impl.debug;

import android.app.Activity;
import android.view.View;

import com.zeus.log.api.LogUtils;

final class FloatButtonClickListener implements View.OnClickListener {

    final Activity activity;

    FloatButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtils.d(DebugFloatButton.TAG, "[DragFloatActionButton] onClick");
        new DebugDialog(activity).show();
    }

}
