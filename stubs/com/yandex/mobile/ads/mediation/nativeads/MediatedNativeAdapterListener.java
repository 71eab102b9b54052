package com.yandex.mobile.ads.mediation.nativeads;

import com.yandex.mobile.ads.mediation.base.AdRequestError;

/** Stand-in for the ad SDK's listener of a native ad adapter. */
public interface MediatedNativeAdapterListener {
    void onAdLoaded(MediatedNativeAd nativeAd);

    void onAdFailedToLoad(AdRequestError error);

    void onAdClicked();

    void onAdLeftApplication();
}
