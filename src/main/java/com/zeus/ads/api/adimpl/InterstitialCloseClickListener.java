/*
 * Sends taps on the interstitial's close button to DefaultInterstitialAd.close, which hides the
 * dialog and reports the close.
 */
package com.zeus.ads.api.adimpl;

import android.view.View;

class InterstitialCloseClickListener implements View.OnClickListener {

    final DefaultInterstitialAd owner;

    InterstitialCloseClickListener(DefaultInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
