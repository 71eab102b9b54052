/*
 * Passes each AdMob banner callback on to the banner mediation listener. A load failure's integer
 * code is first turned into the ad SDK's error through AdapterHelper. The view given to the
 * constructor is the one handed over on load, so one instance serves exactly one AdView.
 */
package com.yandex.mobile.ads.mediation.banner;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.mediation.base.AdapterHelper;

/**
 * Passes the AdMob banner's events on to the mediation listener, with the loaded view.
 */
class AdViewListener extends AdListener {
    @NonNull
    private final AdView adView;
    @NonNull
    private final AdapterHelper adapterHelper;
    @NonNull
    private final MediatedBannerAdapterListener listener;

    AdViewListener(@NonNull final AdView adView, @NonNull final AdapterHelper adapterHelper,
                   @NonNull final MediatedBannerAdapterListener listener) {
        this.adView = adView;
        this.adapterHelper = adapterHelper;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        // This hands over the stored AdView, not a view from the event, so this listener must be
        // attached to that same view.
        listener.onAdLoaded(adView);
    }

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
