/*
 * Builds an AdMob request with AdRequest.Builder and sets no options, so every call returns a new
 * request of the same plain form.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the AdMob request for one mediated request.
 */
public class AdRequestFactory {

    public AdRequestFactory(@NonNull final MediatedRequestParams requestParams) {}

    @NonNull
    public AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }
}
