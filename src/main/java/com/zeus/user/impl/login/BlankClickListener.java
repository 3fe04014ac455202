/*
 * Click handler for a blank area of the phone login dialog; clicks are consumed and nothing
 * happens.
 */
package com.zeus.user.impl.login;

import android.view.View;

class BlankClickListener implements View.OnClickListener {
    final PhoneLoginDialog dialog;
    BlankClickListener(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {

    }
}
