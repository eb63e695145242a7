// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: told how an interstitial load ended.
// Here only onAdFailedToLoad is ever called (see InterstitialAd.load).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public InterstitialAdLoadCallback() {
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
