package com.zeus.ads.api.adimpl;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

    final DefaultInterstitialAd owner;

    CloseClickListener2(DefaultInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
