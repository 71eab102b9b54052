/*
 * Creates every AdRequestError the adapters report. The static factories serve the adapters' own
 * checks, and getAdRequestError maps an AdMob error code onto the matching kind with a fixed
 * message.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;

/**
 * Creates the ad SDK's errors, and maps the AdMob error codes to them.
 */
public class AdapterHelper {

    @NonNull
    public static AdRequestError createInvalidRequestError(@Nullable final String message) {
        return new AdRequestError(AdRequestError.INVALID_REQUEST, message);
    }

    @NonNull
    public static AdRequestError createInternalError(@Nullable final String message) {
        return new AdRequestError(AdRequestError.INTERNAL_ERROR, message);
    }

    @NonNull
    public AdRequestError getAdRequestError(final int adMobErrorCode) {
        // Each case returns at once, so there is no fall-through. A code outside the three named
        // cases keeps its number in the message: 4 yields INTERNAL_ERROR with "AdMob error code
        // 4", as the banner test expects.
        switch (adMobErrorCode) {
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return createInvalidRequestError("Invalid request");
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return new AdRequestError(AdRequestError.NETWORK_ERROR, "Network error");
            case AdRequest.ERROR_CODE_NO_FILL:
                return new AdRequestError(AdRequestError.NO_FILL, "No fill");
            default:
                // ERROR_CODE_INTERNAL_ERROR and any code this adapter does not know.
                return createInternalError("AdMob error code " + adMobErrorCode);
        }
    }
}
