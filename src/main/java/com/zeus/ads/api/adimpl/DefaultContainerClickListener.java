/*
 * Forwards a click on a native ad's container view to the owner's adListener as a test-platform
 * click with the owner's scene; with no listener set the click is ignored.
 */
package com.zeus.ads.api.adimpl;

import android.view.View;

import com.zeus.ads.api.plugin.AdPlatform;

class DefaultContainerClickListener implements View.OnClickListener {

    final DefaultNativeAd owner;

    DefaultContainerClickListener(DefaultNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.adListener != null) {
            owner.adListener.onAdClick(AdPlatform.TEST, owner.adScene);
        }
    }
}
