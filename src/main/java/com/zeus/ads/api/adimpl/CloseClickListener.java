/*
 * Click handler for the close image; it makes the owning native ad dismiss itself.
 */
package com.zeus.ads.api.adimpl;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final DefaultNativeAd owner;

    CloseClickListener(DefaultNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
