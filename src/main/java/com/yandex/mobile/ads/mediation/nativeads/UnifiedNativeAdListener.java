/*
 * Turns each loaded unified native ad into the ad SDK's MediatedNativeAd, built from three text
 * assets, after storing the ad in the holder. The caller supplies the holder, so whoever owns it
 * decides how long the ad stays referenced.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.yandex.mobile.ads.mediation.base.MediatedRequestParams;

/**
 * Keeps the loaded unified ad in the holder and hands its assets to the mediation listener as the
 * ad SDK's native ad.
 */
class UnifiedNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    @NonNull
    private final NativeAdHolder nativeAdHolder;
    @NonNull
    private final MediatedNativeAdapterListener listener;

    UnifiedNativeAdListener(@NonNull final NativeAdHolder nativeAdHolder,
                            @NonNull final MediatedRequestParams requestParams,
                            @NonNull final MediatedNativeAdapterListener listener) {
        this.nativeAdHolder = nativeAdHolder;
        this.listener = listener;
    }

    @Override
    public void onUnifiedNativeAdLoaded(@NonNull final UnifiedNativeAd unifiedNativeAd) {
        // The ad is stored before the listener is called, so it is already held when the listener
        // reacts. A later load replaces the earlier ad in the holder.
        nativeAdHolder.setUnifiedNativeAd(unifiedNativeAd);
        // Headline, body and call to action go in that order; the native test expects them printed
        // as "headline / body / action".
        listener.onAdLoaded(new MediatedNativeAd(unifiedNativeAd.getHeadline(),
                unifiedNativeAd.getBody(), unifiedNativeAd.getCallToAction()));
    }
}
