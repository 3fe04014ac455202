/*
 * Reports a click on an interstitial's container view to the owner's listener as a test-platform
 * click tagged with the owner's current scene, doing nothing without a listener.
 */
package com.zeus.ads.api.adimpl;

import android.view.View;

import com.zeus.ads.api.plugin.AdPlatform;

class ContainerClickListener implements View.OnClickListener {

    final DefaultInterstitialAd owner;

    ContainerClickListener(DefaultInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (owner.listener == null) {
            return;
        }

        owner.listener.onAdClick(AdPlatform.TEST, owner.adScene);
    }
}
