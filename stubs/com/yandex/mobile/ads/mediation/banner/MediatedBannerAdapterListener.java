package com.yandex.mobile.ads.mediation.banner;

import android.view.View;

import com.yandex.mobile.ads.mediation.base.AdRequestError;

/** Stand-in for the ad SDK's listener of a banner adapter. */
public interface MediatedBannerAdapterListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(AdRequestError error);

    void onAdClicked();

    void onAdLeftApplication();
}
