/*
 * Forwards each AdMob interstitial callback to the matching interstitial mediation listener
 * method. Opened becomes shown and closed becomes dismissed, and load-failure codes are converted
 * through AdapterHelper. It keeps no state beyond its two collaborators, so one instance can serve
 * every event of an ad.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.yandex.mobile.ads.mediation.base.AdapterHelper;

/**
 * Passes the AdMob interstitial's events on to the mediation listener.
 */
class InterstitialAdListener extends AdListener {
    @NonNull
    private final AdapterHelper adapterHelper;
    @NonNull
    private final MediatedInterstitialAdapterListener listener;

    InterstitialAdListener(@NonNull final AdapterHelper adapterHelper,
                           @NonNull final MediatedInterstitialAdapterListener listener) {
        this.adapterHelper = adapterHelper;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        listener.onInterstitialLoaded();
    }

    @Override
    public void onAdFailedToLoad(final int errorCode) {
        // A code such as 3 reaches the listener as the no-fill error, as the interstitial test
        // shows by calling this method directly.
        listener.onInterstitialFailedToLoad(adapterHelper.getAdRequestError(errorCode));
    }

    @Override
    public void onAdOpened() {
        listener.onInterstitialShown();
    }

    @Override
    public void onAdClicked() {
        listener.onInterstitialClicked();
    }

    @Override
    public void onAdLeftApplication() {
        listener.onInterstitialLeftApplication();
    }

    @Override
    public void onAdClosed() {
        listener.onInterstitialDismissed();
    }
}
