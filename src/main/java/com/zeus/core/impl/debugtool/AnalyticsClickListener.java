/*
 * Opens an ErrorDetailsDialog for an analytics row that passed, showing its detail lines under a
 * title made of the row's label plus a fixed suffix.
 */
package com.zeus.core.impl.debugtool;

import android.view.View;

import com.zeus.core.impl.errordetail.ErrorDetailsDialog;

import java.util.List;

class AnalyticsClickListener implements View.OnClickListener {

    final DebugToolAdapter.StateViewHolder group;
    final List items;
    final CheckItem item;

    AnalyticsClickListener(DebugToolAdapter.StateViewHolder group, List items, CheckItem item) {
        this.group = group;
        this.items = items;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // No clear callback is passed, so the dialog hides its clear button.
        ErrorDetailsDialog dialog = new ErrorDetailsDialog(group.context, items, item.label + "统计参数");
        dialog.show();
    }
}
