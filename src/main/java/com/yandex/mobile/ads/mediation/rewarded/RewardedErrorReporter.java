/*
 * Two paths lead to the same listener method. The static one serves the adapter's own checks and
 * always reports an invalid request with the given message. The instance one maps AdMob codes
 * through its own AdapterHelper.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.mediation.base.AdapterHelper;

/**
 * Reports the rewarded adapter's load failures: its own as invalid requests, AdMob's by their
 * error codes.
 */
class RewardedErrorReporter {
    /**
     * Only the instance method uses this helper. The static path needs none because
     * AdapterHelper's error factories are static.
     */
    @NonNull
    private final AdapterHelper adapterHelper = new AdapterHelper();

    static void reportError(@Nullable final String message,
                            @NonNull final MediatedRewardedAdapterListener listener) {
        listener.onRewardedAdFailedToLoad(AdapterHelper.createInvalidRequestError(message));
    }

    void reportAdMobError(final int adMobErrorCode, @NonNull final MediatedRewardedAdapterListener listener) {
        listener.onRewardedAdFailedToLoad(adapterHelper.getAdRequestError(adMobErrorCode));
    }
}
