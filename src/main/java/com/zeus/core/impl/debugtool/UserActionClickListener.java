/*
 * Opens the login log dialog for a failing LOGIN row; passing a UserActionCallback makes the
 * dialog show its clear button, which also empties LoginLogCache.
 */
package com.zeus.core.impl.debugtool;

import android.view.View;

import com.zeus.core.impl.errordetail.ErrorDetailsDialog;

import java.util.List;

class UserActionClickListener implements View.OnClickListener {

    final DebugToolAdapter.StateViewHolder group;
    final List items;

    UserActionClickListener(DebugToolAdapter.StateViewHolder group, List items) {
        this.group = group;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // Uses the context saved in the row's holder; the dialog has no title, so the layout's
        // default title stays.
        ErrorDetailsDialog dialog = new ErrorDetailsDialog(group.context, items, new UserActionCallback(this));
        dialog.show();
    }
}
