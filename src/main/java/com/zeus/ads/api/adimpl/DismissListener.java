/*
 * Dismiss callback bound to an interstitial ad; its onDismiss body is empty, so dismissing the
 * dialog changes no state.
 */
package com.zeus.ads.api.adimpl;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    final DefaultInterstitialAd owner;

    DismissListener(DefaultInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
