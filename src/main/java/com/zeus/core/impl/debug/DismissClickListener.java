/*
 * Click listener that closes the DebugDialog it holds; the dialog attaches it to its close icon.
 */
package com.zeus.core.impl.debug;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final DebugDialog dialog;

    DismissClickListener(DebugDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
