package com.yandex.mobile.ads.mediation.interstitial;

import com.yandex.mobile.ads.mediation.base.AdRequestError;

/** Stand-in for the ad SDK's listener of an interstitial adapter. */
public interface MediatedInterstitialAdapterListener {
    void onInterstitialLoaded();

    void onInterstitialFailedToLoad(AdRequestError error);

    void onInterstitialShown();

    void onInterstitialClicked();

    void onInterstitialLeftApplication();

    void onInterstitialDismissed();
}
