/*
 * Row click handler that hands the tap back to the ListPopupWindow through performItemClick, using
 * the row position fixed at construction, so selection logic lives in the popup's item-click
 * listener.
 */
package com.zeus.core.impl.feedback;

import android.widget.ListPopupWindow;
import android.view.View;

class PopupClickListener implements View.OnClickListener {

    final PopupAdapter.PopupItemHolder holder;

    final ListPopupWindow popupWindow;

    final int position;

    PopupClickListener(PopupAdapter.PopupItemHolder holder,
                       ListPopupWindow popupWindow,
                       int position) {
        this.holder = holder;
        this.popupWindow = popupWindow;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A null popup makes the click do nothing.
        if (popupWindow != null) {
            popupWindow.performItemClick(position);
        }
    }
}
