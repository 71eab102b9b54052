/*
 * Holds a single strong reference to the latest native ad. Each set replaces the previous ad, and
 * passing null drops it.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Keeps the unified native ad of one load referenced while the ad SDK shows it.
 */
class NativeAdHolder {
    @Nullable
    private UnifiedNativeAd unifiedNativeAd;

    void setUnifiedNativeAd(@Nullable final UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }
}
