/*
 * Handles the native loader's events other than content. Failure codes become the ad SDK's errors
 * through AdapterHelper, and clicks and leaving the app are forwarded unchanged.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.yandex.mobile.ads.mediation.base.AdapterHelper;

/**
 * Passes the AdMob native loader's failures and clicks on to the mediation listener; loaded ads
 * arrive through UnifiedNativeAdListener.
 */
class NativeAdListener extends AdListener {
    @NonNull
    private final AdapterHelper adapterHelper;
    @NonNull
    private final MediatedNativeAdapterListener listener;

    NativeAdListener(@NonNull final AdapterHelper adapterHelper,
                     @NonNull final MediatedNativeAdapterListener listener) {
        this.adapterHelper = adapterHelper;
        this.listener = listener;
    }

    /**
     * Only failure is reported from this class. A successful load reaches the mediation listener
     * through UnifiedNativeAdListener, so the two listeners together cover both outcomes of a
     * load.
     */
    @Override
    public void onAdFailedToLoad(final int errorCode) {
        listener.onAdFailedToLoad(adapterHelper.getAdRequestError(errorCode));
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public void onAdLeftApplication() {
        listener.onAdLeftApplication();
    }
}
