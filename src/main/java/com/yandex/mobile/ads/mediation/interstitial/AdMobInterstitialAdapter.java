/*
 * Loads and shows an AdMob interstitial on behalf of the mediation layer. loadInterstitial checks
 * the ad unit id from the merged extras, creates an InterstitialAd, wires an
 * InterstitialAdListener around the shared AdapterHelper and starts the load. isLoaded and
 * showInterstitial then act on that stored instance, and onInvalidate detaches the SDK listener
 * when the adapter is discarded.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.yandex.mobile.ads.mediation.base.AdapterHelper;
import com.yandex.mobile.ads.mediation.base.AdapterInfoHolder;
import com.yandex.mobile.ads.mediation.base.AdRequestFactory;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedRequestParams;

import java.util.Map;

/**
 * Mediation adapter that loads and shows AdMob interstitial ads.
 */
public class AdMobInterstitialAdapter extends MediatedInterstitialAdapter {
    @NonNull
    private final AdapterHelper adapterHelper = new AdapterHelper();
    @NonNull
    private final AdapterInfoHolder infoHolder = new AdapterInfoHolder();
    /**
     * Replaced on every load that passes validation, and stays null if the ad unit id was empty.
     */
    @Nullable
    private InterstitialAd interstitialAd;

    AdMobInterstitialAdapter() {}

    @Override
    public boolean isLoaded() {
        // False before any valid load. Otherwise it is whatever the SDK reports for the current
        // instance.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void loadInterstitial(@NonNull final Context context,
                                 @NonNull final MediatedInterstitialAdapterListener listener,
                                 @NonNull final Map<String, Object> localExtras,
                                 @NonNull final Map<String, String> serverExtras) {
        try {
            MediatedRequestParams requestParams = new MediatedRequestParams(localExtras, serverExtras);
            final String adUnitId = requestParams.getAdUnitId();
            // Only the ad unit id is checked here. An empty or missing id yields an
            // invalid-request error and no ad object.
            if (!TextUtils.isEmpty(adUnitId)) {
                AdRequestFactory requestFactory = new AdRequestFactory(requestParams);
                final AdRequest adRequest = requestFactory.createAdRequest();
                interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(adUnitId);
                interstitialAd.setAdListener(new InterstitialAdListener(adapterHelper, listener));
                // Load the interstitial ad.
                interstitialAd.loadAd(adRequest);
            } else {
                listener.onInterstitialFailedToLoad(AdapterHelper.createInvalidRequestError("Invalid ad request parameters"));
            }
        } catch (Exception exception) {
            // Exceptions during setup become internal errors carrying the exception's message.
            listener.onInterstitialFailedToLoad(AdapterHelper.createInternalError(exception.getMessage()));
        }
    }

    @Override
    void onInvalidate() {
        if (interstitialAd != null) {
            // Only the listener is cleared, so callbacks stop reaching the mediation listener
            // while the instance stays referenced.
            interstitialAd.setAdListener(null);
        }
    }

    @Override
    public void showInterstitial() {
        // Does nothing when no valid load has happened.
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return AdapterInfoHolder.createAdapterInfo();
    }
}
